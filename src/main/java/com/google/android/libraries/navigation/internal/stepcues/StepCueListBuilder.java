/*
 * Turns a primary and a secondary sign into ranked pairs of shortened signs, each later made into
 * a sign group. Each sign is cut into prefixes of its contents, shortest first. getCuePairs
 * combines start prefixes, alone or with end prefixes. It skips a start prefix made only of badges
 * or exit numbers unless it is the full sign. Pairs are added from short to long and the list is
 * reversed at the end, so the fullest pairing comes first.
 */
package com.google.android.libraries.navigation.internal.stepcues;

import com.google.android.libraries.navigation.internal.collect.ImmutableList;
import com.google.android.libraries.navigation.internal.collect.ImmutableListBuilder;
import com.google.android.libraries.navigation.internal.guidancemodel.Sign;
import com.google.android.libraries.navigation.internal.uq.SignBuilder;
import com.google.android.libraries.navigation.internal.uq.SignComponent;
import com.google.android.libraries.navigation.internal.uq.SignComponentType;
import com.google.android.libraries.navigation.internal.uq.SignContent;
import com.google.android.libraries.navigation.internal.uq.SignGroup;

import java.util.ArrayList;
import java.util.List;

public final class StepCueListBuilder implements StepCueSource {
    @Override
    public final ImmutableList<SignGroup> getCueLists(Sign start, Sign end) {
        // Delegates to the flattener, which calls back into getCuePairs on this object.
        return CueListFlattener.flattenCuePairs(this, start, end);
    }

    @Override
    public final ImmutableList<CuePair> getCuePairs(Sign start, Sign end) {
        ImmutableList<Sign> startList = buildPrefixes(start);
        ImmutableList<Sign> endList = buildPrefixes(end);
        // A sign with no contents stands in for the missing half of a pair.
        Sign empty = Sign.builder().build();
        ImmutableListBuilder builder = ImmutableList.builder();
        // With no start contents, every pair has an empty start. For example, end prefixes e1, e2
        // give (empty, e2), (empty, e1) after reversal.
        if (startList.isEmpty()) {
            int size = endList.size();
            for (int i = 0; i < size; i++) {
                builder.add(new CuePair(empty, endList.get(i)));
            }
            return ((ImmutableList) builder.build()).reverse();
        }
        // The shortest start prefix appears alone unless it is badge-only and a longer prefix
        // exists.
        if (!isBadgeOnly(startList, 0)) {
            builder.add(new CuePair(startList.get(0), empty));
        }
        if (startList.size() == 1) {
            int size2 = endList.size();
            for (int i3 = 0; i3 < size2; i3++) {
                builder.add(new CuePair(startList.get(0), endList.get(i3)));
            }
            return ((ImmutableList) builder.build()).reverse();
        }
        // For example, start prefixes s1, s2, s3 and end prefixes e1, e2 with nothing badge-only
        // add (s1, empty), (s2, empty), (s2, e1), then (s3, e1), (s3, e2) in the loop. After
        // reversal, (s3, e2) comes first.
        if (startList.size() >= 2 && !isBadgeOnly(startList, 1)) {
            builder.add(new CuePair(startList.get(1), empty));
            if (!endList.isEmpty()) {
                builder.add(new CuePair(startList.get(1), endList.get(0)));
            }
        }
        // With exactly two start prefixes, s2 is the last one and is never badge-only. (s2, e1)
        // was already added above, so this loop starts at the second end prefix.
        if (startList.size() == 2) {
            for (int i4 = 1; i4 < endList.size(); i4++) {
                builder.add(new CuePair(startList.get(1), endList.get(i4)));
            }
            return ((ImmutableList) builder.build()).reverse();
        }
        int i5 = 2;
        while (i5 < startList.size()) {
            if (!isBadgeOnly(startList, i5)) {
                // A start prefix is added unpaired only when there is no end sign or nothing has
                // been added yet.
                if (endList.isEmpty() || ((ImmutableList) builder.build()).isEmpty()) {
                    builder.add(new CuePair(startList.get(i5), empty));
                }
                int size3 = endList.size();
                for (int i6 = 0; i6 < size3; i6++) {
                    builder.add(new CuePair(startList.get(i5), endList.get(i6)));
                }
            }
            i5++;
        }
        return ((ImmutableList) builder.build()).reverse();
    }

    // Builds one sign for each leading run of the sign's contents, dropping the last content each time.
    private static ImmutableList<Sign> buildPrefixes(Sign sign) {
        ImmutableListBuilder builder = ImmutableList.builder();
        List<SignContent> contents = new ArrayList<>(sign.getSignContents());
        // Every prefix keeps the full sign's style, theme, variant and format; only the contents
        // shrink.
        SignBuilder signBuilder = Sign.builder().setStyle(sign.getStyle()).setTheme(sign.getTheme()).setVariant(sign.getVariant()).setFormat(sign.getFormat());
        while (!contents.isEmpty()) {
            builder.add(signBuilder.setSignContents(ImmutableList.copyOf(contents)).build());
            contents.remove(contents.size() - 1);
        }
        // Reversed so that index 0 holds the one-content prefix and the last index the full sign.
        // For example, contents A, B, C give [A], [A, B], [A, B, C].
        return ((ImmutableList) builder.build()).reverse();
    }

    // True when every content of the sign at the index starts with a road badge or exit number; the last sign never counts.
    private static boolean isBadgeOnly(List<Sign> list, int i) {
        if (i >= list.size() - 1) {
            return false;
        }
        ImmutableList<SignContent> contents = list.get(i).getSignContents();
        int size = contents.size();
        for (int j = 0; j < size; j++) {
            // Only the first component of each content decides its type.
            SignComponentType type = ((SignComponent) contents.get(j).getSigns().get(0)).getType();
            if (!(type == SignComponentType.ROAD_BADGE || type == SignComponentType.EXIT_NUMBER)) {
                return false;
            }
        }
        return true;
    }

}
