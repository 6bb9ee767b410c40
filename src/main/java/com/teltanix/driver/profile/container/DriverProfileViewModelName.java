/*
 * Returns the fully qualified DriverProfileViewModel class name as a constant.
 */
package com.teltanix.driver.profile.container;

public final class DriverProfileViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.container.DriverProfileViewModel";
  }
}
