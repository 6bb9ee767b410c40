/*
 * Holds the fully qualified class name of the pick-up view model.
 */
package com.teltanix.driver.rideFlow.pickUp;

public final class PickUpRiderViewModelName {
  public static String name() {
    return "com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModel";
  }
}
