/*
 * Static arithmetic helpers with no state.
 */
package com.google.android.libraries.navigation.internal.restriction;

import com.google.android.libraries.navigation.internal.aft.ab_2;

public final class DistanceUnits {
    public static float adjustByPercent(float percent, int value) {
        // Scales value to (100 + percent) percent of itself; for example, percent 10 and value 50
        // give 110 * 50 / 100 = 55.
        return ((percent + 100.0f) * value) / 100.0f;
    }

    public static int addLargeOffset(int value, ab_2.a_2 units) {
        // Any units other than MILES, including null, get the larger offset.
        return value + (units == ab_2.a_2.MILES ? 10 : 20);
    }

    public static int addSmallOffset(int value, ab_2.a_2 units) {
        return value + (units == ab_2.a_2.MILES ? 5 : 10);
    }
}
