/*
 * Decides whether the current clock time should be stored in preferences under key k_2.bA by
 * comparing it with the last stored timestamp. getState only reads; to persist the time, a caller
 * passes its result to saveState.
 */
package com.google.android.libraries.navigation.internal.restriction;

import com.google.android.libraries.navigation.internal.config.f_2;
import com.google.android.libraries.navigation.internal.config.k_2;
import com.google.android.libraries.navigation.internal.qh.b_2;

import java.util.Calendar;
import java.util.TimeZone;

public final class RestrictionTracker {

    private final f_2 preferences;

    private final b_2 clock;

    public RestrictionTracker(f_2 preferences, b_2 clock) {
        this.preferences = preferences;
        this.clock = clock;
    }

    public final RestrictionState getState() {
        long lastTimestamp = this.preferences.a(k_2.bA, 0L);
        long now = this.clock.b();
        boolean shouldSave = true;
        // A stored 0, the default when nothing was saved, counts as a first run, so isNewMonth and
        // shouldSave both stay true.
        boolean isNewMonth = lastTimestamp == 0;
        if (!isNewMonth) {
            // Dates are compared by calendar fields in the America/Los_Angeles time zone.
            TimeZone timeZone = TimeZone.getTimeZone("America/Los_Angeles");
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(lastTimestamp);
            Calendar calendar2 = Calendar.getInstance(timeZone);
            calendar2.setTimeInMillis(now);
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. With a last save on Mar 5, a now
            // of Mar 5 skips saving and Mar 6 saves. Apr 5 saves with isNewMonth true, because the
            // day check only runs within the same month.
            isNewMonth = !(calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2));
            if (!isNewMonth && calendar.get(5) == calendar2.get(5)) {
                shouldSave = false;
            }
        }
        return new RestrictionState(shouldSave, isNewMonth, now);
    }

    public final void saveState(RestrictionState state) {
        this.preferences.b(k_2.bA, state.timestamp);
    }
}
