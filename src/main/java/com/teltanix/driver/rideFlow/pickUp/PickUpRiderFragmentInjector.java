/*
 * Declares the call that fills a PickUpRiderFragment's injected members.
 */
package com.teltanix.driver.rideFlow.pickUp;

public interface PickUpRiderFragmentInjector {
  void inject(PickUpRiderFragment pickUpRiderFragment);

}
