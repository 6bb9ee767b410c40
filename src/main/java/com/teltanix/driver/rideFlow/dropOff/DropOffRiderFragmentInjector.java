/*
 * Declares the call that fills a DropOffRiderFragment's injected members.
 */
package com.teltanix.driver.rideFlow.dropOff;

public interface DropOffRiderFragmentInjector {
  void inject(DropOffRiderFragment dropOffRiderFragment);

}
