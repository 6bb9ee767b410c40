/*
 * Immutable result of RestrictionTracker.getState; the package-private constructor keeps creation
 * inside this package.
 */
package com.google.android.libraries.navigation.internal.restriction;

public final class RestrictionState {

    public final boolean shouldSave;

    public final boolean isNewMonth;
    /**
     * Clock time at which getState built this state; saveState stores this value.
     */
    public final long timestamp;

    RestrictionState(boolean shouldSave, boolean isNewMonth, long timestamp) {
        this.shouldSave = shouldSave;
        this.isNewMonth = isNewMonth;
        this.timestamp = timestamp;
    }
}
