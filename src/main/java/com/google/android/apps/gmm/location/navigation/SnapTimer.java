package com.google.android.apps.gmm.location.navigation;

import android.os.SystemClock;

import com.google.android.libraries.navigation.internal.es.ae_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

/**
 * Measures snapping time on the calling thread's CPU clock, not wall time. A start value of zero
 * means "not started".
 */
public final class SnapTimer {
    private long startTimeMillis = 0L;

    /**
     * Start timing the duration for snapping the current location.
     */
    public final void start() {
        bi_2.LOCATION_DISPATCHER.a(true);
        // currentThreadTimeMillis only counts this thread's running time, so time spent blocked or
        // sleeping is not included.
        startTimeMillis = SystemClock.currentThreadTimeMillis();
    }

    /**
     * Records on the location how many milliseconds passed since the last call to {@link #start}.
     */
    public final void recordSnappingDuration(com.google.android.libraries.navigation.internal.es.j_2.a_2 location) {
        if (startTimeMillis <= 0) {
            com.google.android.libraries.navigation.internal.lo.o_2.b("Cannot get snapping duration without starting timing.");
            return;
        }

        bi_2.LOCATION_DISPATCHER.a(true);
        long snappingDuration = SystemClock.currentThreadTimeMillis() - startTimeMillis;
        // Cleared before recording, so each start yields at most one recorded duration; a second
        // call without start only logs.
        startTimeMillis = 0;

        if (snappingDuration < 0) {
            com.google.android.libraries.navigation.internal.lo.o_2.b("Negative snapping duration.");
            return;
        }

        ae_2.d(location, snappingDuration);
    }
}
