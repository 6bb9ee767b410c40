package com.teltanix.driver.signUp.experienceList;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface SignUpExperienceFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectSignUpExperienceFragment(SignUpExperienceFragment fragment);
}
