/*
 * Runs the tracker's check whenever a(int) is called. It stores the current time only when
 * shouldSave is set, so later calls on the same Los Angeles calendar day write nothing.
 */
package com.google.android.libraries.navigation.internal.restriction;

import com.google.android.libraries.navigation.internal.uc.v_2;

public final class RestrictionUpdater implements v_2 {

    private final com.google.android.libraries.navigation.internal.uz.b_2 source;

    private final RestrictionTracker tracker;

    public RestrictionUpdater(com.google.android.libraries.navigation.internal.uz.b_2 source, RestrictionTracker tracker) {
        this.source = source;
        this.tracker = tracker;
    }

    @Override // com.google.android.libraries.navigation.internal.uc.v_2
    public final boolean a() {
        return false;
    }

    @Override // com.google.android.libraries.navigation.internal.uc.v_2
    public final void a(int value) {
        // The int argument is ignored, and isNewMonth is not consulted here; only shouldSave
        // decides whether to save.
        RestrictionTracker restrictionTracker = this.tracker;
        RestrictionState state = restrictionTracker.getState();
        if (state.shouldSave) {
            restrictionTracker.saveState(state);
        }
    }
}
