package com.teltanix.driver.tripDetails;

/**
 * Called only from injectActivity, and at most once per activity instance.
 */
public interface ClaimedRideDetailsActivityInjector {
    void injectClaimedRideDetailsActivity(IxsaToDetailsActivity activity);
}
