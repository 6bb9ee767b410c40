/*
 * Returns the copy-address view model's fully qualified class name as a key, passed through
 * Dagger's provides-method null check.
 */
package com.teltanix.driver.rideFlow.copyAddress;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class CopyNavAddressViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CopyNavAddressViewModelName.name());
  }
}
