/*
 * Holds the fully qualified class name string that serves as the pick-up view model key.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp;

public final class RiderPickUpViewModelName {
    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModel";
    }
}
