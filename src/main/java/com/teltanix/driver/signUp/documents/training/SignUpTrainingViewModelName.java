package com.teltanix.driver.signUp.documents.training;

public final class SignUpTrainingViewModelName {
  /**
   * @return The fully qualified class name of the view model
   */
  public static String getViewModelClassName() {
    // Must match the view model's fully qualified name exactly, because the key is derived from
    // it.
    return "com.teltanix.driver.signUp.documents.training.SignUpTrainingViewModel";
  }
}
