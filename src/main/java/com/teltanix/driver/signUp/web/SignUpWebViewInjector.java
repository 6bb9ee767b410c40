/*
 * Injection entry point that the activity's component is cast to.
 */
package com.teltanix.driver.signUp.web;

public interface SignUpWebViewInjector {
  void injectSignUpWebViewActivity(SignUpWebViewActivity signUpWebViewActivity);
}
