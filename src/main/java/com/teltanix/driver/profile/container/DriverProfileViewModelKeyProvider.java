package com.teltanix.driver.profile.container;

import providers.EnvironmentProvider;

import lookup.ClassNameLookup;

public final class DriverProfileViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key is whatever ClassNameLookup returns for the ViewModel class name.
   */
  public static String getKey() {
    return ClassNameLookup.lookup(DriverProfileViewModelName.getClassName());
  }
}
