/*
 * Holds the view model's fully qualified class name as a fixed string.
 */
package com.teltanix.driver.signUp.phoneNumberCode;

public final class PhoneNumberCodeViewModelName {
  public static String getViewModelName() {
    return "com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeViewModel";
  }
}
