/*
 * Supplies the contact-info ViewModel class name as a key, run through Dagger's provides-method
 * null check, which a literal always passes.
 */
package com.teltanix.driver.signUp.contactInfo;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpContactInfoViewModelKeyProvider implements EnvironmentProvider {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SignUpContactInfoViewModelKey.viewModelClassName());
  }
}
