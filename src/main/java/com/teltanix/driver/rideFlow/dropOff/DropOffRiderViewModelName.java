/*
 * Holds the fully qualified class name of the drop-off view model.
 */
package com.teltanix.driver.rideFlow.dropOff;

public final class DropOffRiderViewModelName {
  public static String name() {
    return "com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModel";
  }
}
