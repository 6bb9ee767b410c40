package com.teltanix.driver.profile.vehicles;

import providers.EnvironmentProvider;

import lookup.ClassNameLookup;

public final class VehiclesViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key comes from ClassNameLookup applied to the VehiclesViewModel class name.
   */
  public static String getKey() {
    return ClassNameLookup.lookup(VehiclesViewModelName.getClassName());
  }
}
