/*
 * Supplies the sign-up container ViewModel class name as a key. The name first passes Dagger's
 * check that a provided value is not null.
 */
package com.teltanix.driver.signUp.container;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpContainerViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SignUpContainerViewModelClassName.getClassName());
  }
}
