/*
 * Returns the SignUpAvailabilityViewModel's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.availability;

public final class SignUpAvailabilityViewModelKey {
  public static String viewModelClassName() {
    return "com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModel";
  }
}
