/*
 * Returns the fully qualified SettingsViewModel class name as a constant.
 */
package com.teltanix.driver.profile.settings;

public final class SettingsViewModelName {
  public static String getClassName() {
    return "com.teltanix.driver.profile.settings.SettingsViewModel";
  }
}
