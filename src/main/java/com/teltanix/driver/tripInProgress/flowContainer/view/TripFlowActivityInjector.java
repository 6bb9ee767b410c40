/*
 * Injection call that Hilt_TripFlowActivity makes once, on its component cast to this type.
 */
package com.teltanix.driver.tripInProgress.flowContainer.view;

public interface TripFlowActivityInjector {
    void injectTripFlowActivity(TripFlowActivity activity);
}
