package com.google.android.libraries.navigation.internal.audiofocus;

/**
 * Int focus states numbered from one: GRANTED is 1, NONE is 2, PAUSED is 3.
 */
public final class FocusState {
    // Focus was granted.
    public static final int GRANTED;
    public static final int NONE;
    // Focus was granted while the media route is being switched.
    public static final int PAUSED;
    private static final int[] VALUES;

    static {
        GRANTED = 1;
        NONE = 2;
        PAUSED = 3;
        VALUES = values();
    }

    private static int[] values() {
        return new int[]{GRANTED, NONE, PAUSED};
    }
}
