/*
 * Contract the activity's component is cast to so that it can inject RiderPickUpActivity.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp;

public interface RiderPickUpEntryPoint {
    void inject(RiderPickUpActivity riderPickUpActivity);
}
