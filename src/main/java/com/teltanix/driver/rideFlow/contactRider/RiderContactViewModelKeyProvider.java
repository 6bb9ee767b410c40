package com.teltanix.driver.rideFlow.contactRider;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class RiderContactViewModelKeyProvider implements EnvironmentProvider {

  /** Provides the view model's key, derived from its fully qualified class name. */
  public static String getViewModelKey() {
    // Uses the literal name from RiderContactViewModelKey, which must stay in step with the view
    // model class.
    return Preconditions.checkNotNullFromProvides(RiderContactViewModelKey.getViewModelClassName());
  }
}
