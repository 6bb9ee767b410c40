/*
 * Tracker contract queried through a context for enabled, running and startable state, with start
 * and stop hooks.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

public interface TripTracker {

    boolean isEnabled(Context context);

    boolean isRunning(Context context);

    void onStart(Context context);

    void onStop(Context context);

    boolean canStart(Context context);
}
