/*
 * Declares the call that fills a DropOffRiderActivity's injected members.
 */
package com.teltanix.driver.rideFlow.dropOff.container;

public interface DropOffRiderActivityInjector {
  void inject(DropOffRiderActivity dropOffRiderActivity);

}
