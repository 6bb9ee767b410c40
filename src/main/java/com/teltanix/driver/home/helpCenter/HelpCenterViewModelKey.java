package com.teltanix.driver.home.helpCenter;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class HelpCenterViewModelKey implements EnvironmentProvider {
  /**
   * Key comes from passing the view model name through ClassNameLookup.lookup.
   */
  public static String viewModelKey() {
    return ClassNameLookup.lookup(HelpCenterViewModelName.viewModelName());
  }
}
