/*
 * Returns the fully qualified name of AddExperienceViewModel as a constant string, passed through
 * checkNotNullFromProvides before it is returned.
 */
package com.teltanix.driver.signUp.experienceAdd;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class AddExperienceViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(AddExperienceViewModelName.getClassName());
  }
}
