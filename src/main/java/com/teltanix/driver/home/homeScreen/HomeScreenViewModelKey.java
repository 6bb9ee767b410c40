package com.teltanix.driver.home.homeScreen;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class HomeScreenViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through Preconditions.checkNotNullFromProvides.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(HomeScreenViewModelName.viewModelName());
  }
}
