package com.teltanix.driver.signUp.documents.requiredDocuments;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class RequiredDocumentsViewModelKey implements EnvironmentProvider {
  /**
   * @return The view model key derived from its class name
   */
  public static String getViewModelKey() {
    // The key depends only on the name string, so renaming the view model changes it.
    return Preconditions.checkNotNullFromProvides(RequiredDocumentsViewModelName.getViewModelClassName());
  }
}
