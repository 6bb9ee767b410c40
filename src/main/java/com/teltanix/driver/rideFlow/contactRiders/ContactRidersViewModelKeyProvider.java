package com.teltanix.driver.rideFlow.contactRiders;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ContactRidersViewModelKeyProvider implements EnvironmentProvider {

  /** Provides the view model's key, derived from its fully qualified class name. */
  public static String getViewModelKey() {
    // Uses the literal name from ContactRidersViewModelKey, which must stay in step with the view
    // model class.
    return Preconditions.checkNotNullFromProvides(ContactRidersViewModelKey.getViewModelClassName());
  }
}
