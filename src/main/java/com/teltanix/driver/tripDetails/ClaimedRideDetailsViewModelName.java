/*
 * Fully qualified ClaimedRideDetailsViewModel class name that ClaimedRideDetailsViewModelKey
 * returns.
 */
package com.teltanix.driver.tripDetails;

public final class ClaimedRideDetailsViewModelName {
    public static String viewModelClassName() {
        return "com.teltanix.driver.tripDetails.ClaimedRideDetailsViewModel";
    }
}
