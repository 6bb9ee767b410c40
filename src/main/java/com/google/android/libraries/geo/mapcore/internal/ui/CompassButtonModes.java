/*
 * Holds three integer mode constants, 1 to 3, and a private array listing them in ascending order.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

public final class CompassButtonModes {
    public static final int FIRST_MODE = 1;
    public static final int SECOND_MODE = 2;
    public static final int THIRD_MODE = 3;
    private static final int[] ALL_MODES = createAllModes();

    private static final int[] createAllModes() {
        return new int[]{FIRST_MODE, SECOND_MODE, THIRD_MODE};
    }
}
