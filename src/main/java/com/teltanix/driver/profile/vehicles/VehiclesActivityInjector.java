/*
 * Injection hook that the activity component is cast to, for VehiclesActivity.
 */
package com.teltanix.driver.profile.vehicles;

public interface VehiclesActivityInjector {
    void injectVehiclesActivity(VehiclesActivity activity);
}
