/*
 * Maps a builder to a replacement, or to null to drop the event.
 */
package com.google.android.libraries.navigation.internal.oo;

public interface LogEventTransformer {
    LogEventBuilder transform(LogEventBuilder logEventBuilder);
}
