/*
 * Method Hilt_PickUpRiderActivity calls, after a cast, to inject a PickUpRiderActivity.
 */
package com.teltanix.driver.rideFlow.pickUp.container;

public interface PickUpRiderActivityComponent {
  void inject(PickUpRiderActivity activity);
}
