/*
 * Holds the fully qualified class name of the drop-off container's view model.
 */
package com.teltanix.driver.rideFlow.dropOff.container;

public final class DropOffRiderActivityViewModelName {
  public static String name() {
    return "com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel";
  }
}
