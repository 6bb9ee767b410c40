package com.teltanix.driver.signUp.email;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface SignUpEmailFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectSignUpEmailFragment(SignUpEmailFragment fragment);
}
