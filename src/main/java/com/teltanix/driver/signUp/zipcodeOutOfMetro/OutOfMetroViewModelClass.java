/*
 * Supplies the fully qualified ViewModel class name as a plain string.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro;

public final class OutOfMetroViewModelClass {
  public static String viewModelClassName() {
    return "com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroViewModel";
  }
}
