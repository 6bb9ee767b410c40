/*
 * Injection entry point that Hilt_DorvaNexActivity casts its generated component to.
 */
package com.teltanix.driver.rideFlow.dorvaNex;

public interface RiderNotesActivityComponent {
  void inject(DorvaNexActivity activity);
}
