package com.teltanix.driver.profile.ssn;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class SsnCollectionViewModelKeyProvider implements EnvironmentProvider {
  /**
   * Returns ClassNameLookup's result for the SsnCollectionViewModel class name.
   */
  public static String getKey() {
    return ClassNameLookup.lookup(SsnCollectionViewModelName.getClassName());
  }
}
