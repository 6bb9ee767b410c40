/*
 * Contract the activity's component is cast to so that it can inject ApprovedRemovalActivity.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved;

public interface ApprovedRemovalEntryPoint {
    void inject(ApprovedRemovalActivity approvedRemovalActivity);
}
