/*
 * Static key lookup for the drop-off view model; the class holds no state, so callers need no
 * instance.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/**
 * The key is RiderDropOffViewModelName's string, checked non-null.
 */
public final class RiderDropOffViewModelKeyProvider implements EnvironmentProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(RiderDropOffViewModelName.getViewModelName());
    }
}
