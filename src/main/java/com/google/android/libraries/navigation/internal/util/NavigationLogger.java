package com.google.android.libraries.navigation.internal.util;

import android.util.Log;

/**
 * Writes messages to the Android log under the SDK's tag.
 */
public final class NavigationLogger {

    public static void logWithLevel(int priority, String message) {
        // priority is an android.util.Log level, and every message shares this tag.
        Log.println(priority, "Google Navigation SDK", message);
    }
}
