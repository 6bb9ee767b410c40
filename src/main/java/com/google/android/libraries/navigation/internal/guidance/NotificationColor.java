/*
 * Holds a mutable notification color read from an application color resource and keeps that first
 * value as the default, so resetColor() can restore it after color is overwritten.
 */
package com.google.android.libraries.navigation.internal.guidance;

import android.app.Application;

/**
 * Holds the notification color and its default.
 */
public class NotificationColor {

    public int color;
    private final int defaultColor;

    private NotificationColor(int color) {
        this.defaultColor = color;
        this.color = color;
    }

    NotificationColor(Application application) {
        this(application.getResources().getColor(com.google.android.libraries.navigation.internal.s.b_2.p));
    }

    public final void resetColor() {
        color = defaultColor;
    }
}
