/*
 * Injection hook that the activity component is cast to, for DriverProfileActivity.
 */
package com.teltanix.driver.profile.container;

public interface DriverProfileActivityInjector {
    void injectDriverProfileActivity(DriverProfileActivity activity);
}
