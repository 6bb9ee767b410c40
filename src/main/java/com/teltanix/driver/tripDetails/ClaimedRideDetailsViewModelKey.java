/*
 * Returns ClaimedRideDetailsViewModel's class name; the not-null check never fails because the
 * source is a string literal.
 */
package com.teltanix.driver.tripDetails;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class ClaimedRideDetailsViewModelKey implements EnvironmentProvider {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(ClaimedRideDetailsViewModelName.viewModelClassName());
    }
}
