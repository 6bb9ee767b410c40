/*
 * Returns the fully qualified name of PhoneNumberViewModel as a constant string, passed through
 * checkNotNullFromProvides before it is returned.
 */
package com.teltanix.driver.signUp.phoneNumber;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class PhoneNumberViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(PhoneNumberViewModelName.getClassName());
  }
}
