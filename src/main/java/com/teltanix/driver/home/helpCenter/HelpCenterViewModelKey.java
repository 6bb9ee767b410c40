package com.teltanix.driver.home.helpCenter;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class HelpCenterViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through Preconditions.checkNotNullFromProvides.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(HelpCenterViewModelName.viewModelName());
  }
}
