/*
 * Returns the fully qualified name of SignUpEmailViewModel as a constant string, passed through
 * checkNotNullFromProvides before it is returned.
 */
package com.teltanix.driver.signUp.email;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpEmailViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(SignUpEmailViewModelName.getClassName());
  }
}
