/*
 * Static key lookup for the pick-up view model; nothing is stored, so callers need no instance.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/**
 * The key is RiderPickUpViewModelName's string, checked non-null.
 */
public final class RiderPickUpViewModelKeyProvider implements EnvironmentProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(RiderPickUpViewModelName.getViewModelName());
    }
}
