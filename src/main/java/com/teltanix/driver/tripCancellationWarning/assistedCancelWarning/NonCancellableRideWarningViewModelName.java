/*
 * Fully qualified NonCancellableRideWarningViewModel class name, which
 * NonCancellableRideWarningViewModelKey returns as its key.
 */
package com.teltanix.driver.tripCancellationWarning.assistedCancelWarning;

public final class NonCancellableRideWarningViewModelName {
    public static String viewModelClassName() {
        return "com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModel";
    }
}
