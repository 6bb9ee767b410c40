package com.google.android.libraries.navigation.internal.audiofocus;

/**
 * Callbacks from a RouteController around switching to the default media route and back.
 */
public interface FocusListener {
    /** Called when voice output can begin, either right away or once the default route is selected. */
    void onStart();
    /** Called once the previously selected route has been restored. */
    void onStop();
}
