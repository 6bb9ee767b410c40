/*
 * Holds the view model's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.serviceableAreas;

public final class ServiceableAreasViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasViewModel";
  }
}
