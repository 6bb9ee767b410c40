package com.teltanix.driver.rideFlow.contactSupport;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ContactSupportViewModelKeyProvider implements EnvironmentProvider {

  /** Provides the view model's key, derived from its fully qualified class name. */
  public static String getViewModelKey() {
    // Uses the literal name from ContactSupportViewModelKey, which must stay in step with the view
    // model class.
    return Preconditions.checkNotNullFromProvides(ContactSupportViewModelKey.getViewModelClassName());
  }
}
