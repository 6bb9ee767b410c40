/*
 * Returns the view model's fully qualified class name, checked by Dagger, which throws if it is
 * null.
 */
package com.teltanix.driver.signUp.requirements;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpRequirementsViewModelKeyProvider implements EnvironmentProvider {
  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(SignUpRequirementsViewModelName.getViewModelName());
  }
}
