package com.teltanix.driver.rideFlow.copyAddress;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class CopyNavAddressViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    // The key is whatever ClassNameLookup maps the view-model name to.
    return ClassNameLookup.lookup(CopyNavAddressViewModelName.name());
  }
}
