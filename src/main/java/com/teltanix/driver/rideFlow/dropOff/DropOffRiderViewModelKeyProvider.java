package com.teltanix.driver.rideFlow.dropOff;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class DropOffRiderViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    // The key is whatever ClassNameLookup maps the view-model name to.
    return ClassNameLookup.lookup(DropOffRiderViewModelName.name());
  }
}
