/*
 * Holds a start sign and an end sign and converts them into one sign group. The group's cues are
 * the converted start sign followed by the converted end sign.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.cueconvert.SignConverter;
import com.google.android.libraries.navigation.internal.guidancemodel.Sign;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

public final class CuePair {
    private final Sign start;
    private final Sign end;

    public CuePair(Sign start, Sign end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The order is fixed: start becomes the first cue and end the second. StepCueListBuilder
     * passes a sign with no contents for whichever half is missing.
     */
    public final SignGroup toStepCue() {
        return SignGroup.builder().setCues(ImmutableList.of(SignConverter.convert(this.start), SignConverter.convert(this.end))).build();
    }
}
