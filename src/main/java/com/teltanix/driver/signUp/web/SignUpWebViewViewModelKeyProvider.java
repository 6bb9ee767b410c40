/*
 * Returns the ViewModel class name as its key, passing it through a non-null check that throws on
 * null.
 */
package com.teltanix.driver.signUp.web;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpWebViewViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SignUpWebViewViewModelClass.viewModelClassName());
  }
}
