package com.teltanix.driver.home.homeScreen;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class HomeScreenViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through ClassNameLookup.lookup.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(HomeScreenViewModelName.viewModelName());
  }
}
