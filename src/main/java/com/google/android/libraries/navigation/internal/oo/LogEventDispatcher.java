/*
 * Takes a builder from LogEventBuilder.enqueue and returns an os.w_2 result for it.
 */
package com.google.android.libraries.navigation.internal.oo;

public interface LogEventDispatcher {
    com.google.android.libraries.navigation.internal.os.w_2<com.google.android.libraries.navigation.internal.os.ag_2> dispatch(LogEventBuilder logEventBuilder);
}
