/*
 * Injection call that Hilt_TripDetailsActivity makes once, on its component cast to this type.
 */
package com.teltanix.driver.tripDetails.old.view;

public interface TripDetailsActivityInjector {
    void injectTripDetailsActivity(TripDetailsActivity activity);
}
