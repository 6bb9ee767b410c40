/*
 * Returns the view model's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.signUpForAlerts;

public final class SignUpForAlertsViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModel";
  }
}
