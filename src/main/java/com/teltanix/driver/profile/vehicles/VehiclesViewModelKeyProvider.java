/*
 * Returns the vehicles ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.vehicles;

import provider.EnvironmentProvider;

import dagger.internal.Preconditions;

public final class VehiclesViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(VehiclesViewModelName.getClassName());
  }
}
