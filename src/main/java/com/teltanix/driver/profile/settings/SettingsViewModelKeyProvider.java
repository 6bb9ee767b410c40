package com.teltanix.driver.profile.settings;

import lookup.ClassNameLookup;

import providers.EnvironmentProvider;

public final class SettingsViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key is whatever ClassNameLookup returns for the SettingsViewModel class name.
   */
  public static String getKey() {
    return ClassNameLookup.lookup(SettingsViewModelName.getClassName());
  }
}
