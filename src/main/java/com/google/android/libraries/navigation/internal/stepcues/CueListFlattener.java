/*
 * Turns the cue pairs that a StepCueSource gives for two signs into sign groups. Each pair is
 * converted in the source's order, and an immutable copy of the result is returned.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.guidancemodel.Sign;

import java.util.ArrayList;

public final class CueListFlattener {
    public static ImmutableList flattenCuePairs(StepCueSource stepCueSource, Sign start, Sign end) {
        ArrayList arrayList = new ArrayList<>();
        for (CuePair stepCue : stepCueSource.getCuePairs(start, end)) {
            arrayList.add(stepCue.toStepCue());
        }
        return ImmutableList.copyOf(arrayList);
    }
}
