/*
 * Contract the activity's component is cast to so that it can inject RiderDropOffActivity.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff;

public interface RiderDropOffEntryPoint {
    void inject(RiderDropOffActivity riderDropOffActivity);
}
