/*
 * Static key lookup for the approved-removal view model; the class holds no state, so callers need
 * no instance.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

/**
 * The key is ApprovedRemovalViewModelName's string, checked non-null.
 */
public final class ApprovedRemovalViewModelKeyProvider implements EnvironmentProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ApprovedRemovalViewModelName.getViewModelName());
    }
}
