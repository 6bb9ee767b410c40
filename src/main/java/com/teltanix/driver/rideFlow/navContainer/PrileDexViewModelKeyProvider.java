package com.teltanix.driver.rideFlow.navContainer;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class PrileDexViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    // The key is whatever ClassNameLookup maps the view-model name to.
    return ClassNameLookup.lookup(PrileDexViewModelName.name());
  }
}
