/*
 * Returns the nav-flow view model's fully qualified class name as a key, after Dagger's
 * provides-method null check.
 */
package com.teltanix.driver.rideFlow.navContainer;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class NavFlowViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(NavFlowViewModelName.name());
  }
}
