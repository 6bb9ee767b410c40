package com.teltanix.driver.profile.qualifications;

import providers.EnvironmentProvider;

import lookup.ClassNameLookup;

public final class QualificationsViewModelKeyProvider implements EnvironmentProvider {
  /**
   * The key comes from ClassNameLookup applied to the QualificationsViewModel class name.
   */
  public static String getKey() {
    return ClassNameLookup.lookup(QualificationsViewModelName.getClassName());
  }
}
