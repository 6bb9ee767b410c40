/*
 * Returns the fully qualified VehiclesViewModel class name as a constant.
 */
package com.teltanix.driver.profile.vehicles;

public final class VehiclesViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.vehicles.VehiclesViewModel";
  }
}
