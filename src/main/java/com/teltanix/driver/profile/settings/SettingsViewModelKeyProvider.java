/*
 * Returns the settings ViewModel's class name as a key, after Dagger's non-null check.
 */
package com.teltanix.driver.profile.settings;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class SettingsViewModelKeyProvider implements EnvironmentProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getClassName());
  }
}
