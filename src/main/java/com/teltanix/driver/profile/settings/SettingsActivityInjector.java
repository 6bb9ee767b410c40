/*
 * Injection hook that the activity component is cast to, for SettingsActivity.
 */
package com.teltanix.driver.profile.settings;

public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
