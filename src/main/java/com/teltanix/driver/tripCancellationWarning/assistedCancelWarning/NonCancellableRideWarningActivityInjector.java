/*
 * Injection call that Hilt_NonCancellableRideWarningActivity makes once, on its component cast to
 * this type.
 */
package com.teltanix.driver.tripCancellationWarning.assistedCancelWarning;

public interface NonCancellableRideWarningActivityInjector {
    void injectNonCancellableRideWarningActivity(NonCancellableRideWarningActivity activity);
}
