/*
 * Declares the call that fills a CopyNavAddressActivity's injected members.
 */
package com.teltanix.driver.rideFlow.copyAddress;

public interface CopyNavAddressActivityInjector {
  void inject(CopyNavAddressActivity copyNavAddressActivity);

}
