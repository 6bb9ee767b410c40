/*
 * Returns the view model's fully qualified class name after Dagger's null check, which throws on
 * null.
 */
package com.teltanix.driver.signUp.phoneNumberCode;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class PhoneNumberCodeViewModelKeyProvider implements EnvironmentProvider {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(PhoneNumberCodeViewModelName.getViewModelName());
  }
}
