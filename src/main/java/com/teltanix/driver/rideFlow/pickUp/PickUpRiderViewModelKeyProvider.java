/*
 * Returns the pick-up view model's fully qualified class name as a key, after Dagger's
 * provides-method null check.
 */
package com.teltanix.driver.rideFlow.pickUp;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class PickUpRiderViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PickUpRiderViewModelName.name());
  }
}
