/*
 * Injection entry point that the activity's component is cast to.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService;

public interface OutOfServiceInjector {
  void injectOutOfServiceActivity(OutOfServiceActivity outOfServiceActivity);
}
