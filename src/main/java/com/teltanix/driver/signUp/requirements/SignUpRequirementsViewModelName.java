/*
 * Supplies the view model's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.requirements;

public final class SignUpRequirementsViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModel";
  }
}
