/*
 * Returns the NonCancellableRideWarningViewModel class name after a not-null check that never
 * fails, because the name method returns a constant string.
 */
package com.teltanix.driver.tripCancellationWarning.assistedCancelWarning;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class NonCancellableRideWarningViewModelKey implements EnvironmentProvider {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(NonCancellableRideWarningViewModelName.viewModelClassName());
    }
}
