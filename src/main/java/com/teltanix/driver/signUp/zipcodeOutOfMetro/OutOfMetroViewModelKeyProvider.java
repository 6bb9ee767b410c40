/*
 * Returns the ViewModel class name as its key, passing it through a non-null check that throws on
 * null.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class OutOfMetroViewModelKeyProvider implements EnvironmentProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(OutOfMetroViewModelClass.viewModelClassName());
  }
}
