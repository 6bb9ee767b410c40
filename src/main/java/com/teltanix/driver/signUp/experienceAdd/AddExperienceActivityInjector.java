package com.teltanix.driver.signUp.experienceAdd;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface AddExperienceActivityInjector {
  /** Injects dependencies into the target type. */
  void injectAddExperienceActivity(AddExperienceActivity activity);
}
