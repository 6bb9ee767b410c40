/*
 * Supplies the fully qualified ViewModel class name as a plain string value.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService;

public final class OutOfServiceViewModelClass {
  public static String viewModelClassName() {
    return "com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceViewModel";
  }
}
