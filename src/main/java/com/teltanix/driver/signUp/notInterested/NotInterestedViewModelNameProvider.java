/*
 * Returns the fully qualified name of NotInterestedViewModel as a constant string, passed through
 * checkNotNullFromProvides before it is returned.
 */
package com.teltanix.driver.signUp.notInterested;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class NotInterestedViewModelNameProvider implements EnvironmentProvider {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(NotInterestedViewModelName.getClassName());
  }
}
