package com.teltanix.driver.rideFlow.pickUp;

import lookup.ClassNameLookup;

import provider.EnvironmentProvider;

public final class PickUpRiderViewModelKeyProvider implements EnvironmentProvider {
  public static String viewModelKey() {
    // The key is whatever ClassNameLookup maps the view-model name to.
    return ClassNameLookup.lookup(PickUpRiderViewModelName.name());
  }
}
