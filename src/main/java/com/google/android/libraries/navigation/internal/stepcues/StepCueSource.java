/*
 * Declares two views of cue pairing: the raw start and end sign pairs, and the sign groups made
 * from them.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.guidancemodel.Sign;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

public interface StepCueSource {
    ImmutableList<SignGroup> getCueLists(Sign start, Sign end);

    ImmutableList<CuePair> getCuePairs(Sign start, Sign end);
}
