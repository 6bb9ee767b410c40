package com.teltanix.driver.signUp.documents.training;

/**
 * Injects dependencies into a {@link SignUpTrainingOverviewFragment}.
 */
public interface SignUpTrainingOverviewInjector {
  /**
   * The generated component is cast to this type and called once per fragment.
   */
  void injectSignUpTrainingOverviewFragment(SignUpTrainingOverviewFragment unsafeCastedPlaceHolder);
}
