/*
 * Exposes PickUpRiderViewModelKey's class name as a key, checked non-null the way Dagger checks
 * provides-method results.
 */
package com.teltanix.driver.rideFlow.pickUp.container;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class PickUpRiderViewModelKeyProvider implements EnvironmentProvider {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PickUpRiderViewModelKey.viewModelClassName());
  }
}
