/*
 * Entry point through which the activity component fills SignUpContainerActivity's injected
 * members.
 */
package com.teltanix.driver.signUp.container;

public interface SignUpContainerInjector {
  void injectSignUpContainerActivity(SignUpContainerActivity activity);
}
