/*
 * Supplies the fully qualified ViewModel class name as a plain string.
 */
package com.teltanix.driver.signUp.web;

public final class SignUpWebViewViewModelClass {
  public static String viewModelClassName() {
    return "com.teltanix.driver.signUp.web.SignUpWebViewViewModel";
  }
}
