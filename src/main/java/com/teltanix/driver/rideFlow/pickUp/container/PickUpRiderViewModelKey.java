/*
 * Gives the fully qualified class name of PickUpRiderContainerViewModel as a constant string.
 */
package com.teltanix.driver.rideFlow.pickUp.container;

public final class PickUpRiderViewModelKey {
  public static String viewModelClassName() {
    return "com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModel";
  }
}
