package com.teltanix.driver.signUp.experienceList;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface QuaveVoFragmentInjector {
  /** Injects dependencies into the target type. */
  void injectQuaveVoFragment(QuaveVoFragment fragment);
}
