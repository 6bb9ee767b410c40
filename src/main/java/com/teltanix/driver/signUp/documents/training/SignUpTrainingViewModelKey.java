package com.teltanix.driver.signUp.documents.training;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpTrainingViewModelKey implements EnvironmentProvider {
  /**
   * @return The view model key derived from its class name
   */
  public static String getViewModelKey() {
    // The key depends only on the name string, so renaming the view model changes it.
    return Preconditions.checkNotNullFromProvides(SignUpTrainingViewModelName.getViewModelClassName());
  }
}
