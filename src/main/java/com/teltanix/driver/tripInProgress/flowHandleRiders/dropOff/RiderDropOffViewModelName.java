/*
 * Holds the fully qualified class name string that serves as the drop-off view model key.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff;

public final class RiderDropOffViewModelName {
    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModel";
    }
}
