/*
 * Declares a guidance segment's builder contract, its integer kind constants and a factory that
 * presets defaults.
 */
package com.google.android.libraries.navigation.internal.uq;

public abstract class GuidanceSegment {

    public static abstract class GuidanceSegmentBuilder {
        public abstract GuidanceSegmentBuilder setKind(int kind);

        public abstract GuidanceSegmentBuilder setRoute(Route route);

        public abstract GuidanceSegmentBuilder setLabel(String label);
    }

    public static final class SegmentKind {
        /**
         * Kinds are plain ints from 1 through 6 and are passed to setKind.
         */
        public static final int KIND_ONE = 1;
        public static final int KIND_TWO = 2;
        public static final int KIND_THREE = 3;
        public static final int KIND_FOUR = 4;
        public static final int KIND_FIVE = 5;
        public static final int KIND_SIX = 6;
        /**
         * Holds the six kinds in ascending order and is built once when the class loads.
         */
        private static final int[] values = createValues();

        private static int[] createValues() {
            return new int[]{KIND_ONE, KIND_TWO, KIND_THREE, KIND_FOUR, KIND_FIVE, KIND_SIX};
        }
    }

    public static GuidanceSegmentBuilder builder() {
        // Presets kind to KIND_ONE and the label to an empty string; the route gets no default
        // here.
        return new AutoValue_GuidanceSegment_Builder().setKind(SegmentKind.KIND_ONE).setLabel("");
    }
}
