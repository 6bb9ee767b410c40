/*
 * Returns the ViewModel class name as its key, passing it through a non-null check that throws on
 * a null name.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class OutOfServiceViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(OutOfServiceViewModelClass.viewModelClassName());
  }
}
