/*
 * Holds the fully qualified class name of the copy-address view model.
 */
package com.teltanix.driver.rideFlow.copyAddress;

public final class CopyNavAddressViewModelName {
  public static String name() {
    return "com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModel";
  }
}
