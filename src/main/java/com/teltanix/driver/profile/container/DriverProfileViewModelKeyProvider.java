/*
 * Returns the driver profile ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.container;

import provider.EnvironmentProvider;

import dagger.internal.Preconditions;

public final class DriverProfileViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(DriverProfileViewModelName.getClassName());
  }
}
