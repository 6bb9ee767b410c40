/*
 * Returns SignUpContactInfoViewModel's fully qualified class name as a constant.
 */
package com.teltanix.driver.signUp.contactInfo;

public final class SignUpContactInfoViewModelKey {
  public static String viewModelClassName() {
    return "com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModel";
  }
}
