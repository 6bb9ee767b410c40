package com.teltanix.driver.signUp.notInterested;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface NotInterestedActivityInjector {
  /** Injects dependencies into the target type. */
  void injectNotInterestedActivity(NotInterestedActivity activity);
}
