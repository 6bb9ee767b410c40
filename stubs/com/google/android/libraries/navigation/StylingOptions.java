// Stand-in for the Navigation SDK's StylingOptions (the Navigation SDK is not served): the theme colours
// of the navigation header.
package com.google.android.libraries.navigation;

public class StylingOptions {
    Integer primaryDayModeThemeColor;
    Integer secondaryDayModeThemeColor;
    Integer primaryNightModeThemeColor;
    Integer secondaryNightModeThemeColor;

    public StylingOptions primaryDayModeThemeColor(int color) {
        primaryDayModeThemeColor = color;
        return this;
    }

    public StylingOptions secondaryDayModeThemeColor(int color) {
        secondaryDayModeThemeColor = color;
        return this;
    }

    public StylingOptions primaryNightModeThemeColor(int color) {
        primaryNightModeThemeColor = color;
        return this;
    }

    public StylingOptions secondaryNightModeThemeColor(int color) {
        secondaryNightModeThemeColor = color;
        return this;
    }
}
