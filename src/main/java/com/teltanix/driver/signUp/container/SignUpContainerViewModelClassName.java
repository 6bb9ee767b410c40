/*
 * Returns the fully qualified sign-up container ViewModel class name as a plain string.
 */
package com.teltanix.driver.signUp.container;

public final class SignUpContainerViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.driver.signUp.container.SignUpContainerViewModel";
  }
}
