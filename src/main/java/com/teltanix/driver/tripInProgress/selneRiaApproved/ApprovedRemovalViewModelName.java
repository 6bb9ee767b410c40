/*
 * Holds the fully qualified class name string that serves as the approved-removal view model key.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved;

public final class ApprovedRemovalViewModelName {
    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModel";
    }
}
