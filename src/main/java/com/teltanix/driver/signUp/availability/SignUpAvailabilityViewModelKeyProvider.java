/*
 * Supplies SignUpAvailabilityViewModelKey's class name as a key through Dagger's provides-method
 * null check; a string literal is never null.
 */
package com.teltanix.driver.signUp.availability;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpAvailabilityViewModelKeyProvider implements EnvironmentProvider {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SignUpAvailabilityViewModelKey.viewModelClassName());
  }
}
