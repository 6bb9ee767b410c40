/*
 * Returns the drop-off view model's fully qualified class name as a key, after Dagger's
 * provides-method null check.
 */
package com.teltanix.driver.rideFlow.dropOff;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class DropOffRiderViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DropOffRiderViewModelName.name());
  }
}
