/*
 * Declares the call that fills a PrileDexActivity's injected members.
 */
package com.teltanix.driver.rideFlow.navContainer;

public interface NavFlowActivityInjector {
  void inject(PrileDexActivity navFlowActivity);

}
