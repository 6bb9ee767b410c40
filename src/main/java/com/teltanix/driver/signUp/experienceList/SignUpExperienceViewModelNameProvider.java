/*
 * Returns the fully qualified name of SignUpExperienceViewModel as a constant string, passed
 * through checkNotNullFromProvides before it is returned.
 */
package com.teltanix.driver.signUp.experienceList;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SignUpExperienceViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(SignUpExperienceViewModelName.getClassName());
  }
}
