/*
 * Contract for a route switcher that reports start and stop to its listener.
 */
package com.google.android.libraries.navigation.internal.audiofocus;

public interface RouteController {
    int getVolume();
    void setListener(FocusListener listener);
    void start();
    boolean canStart();
    boolean resume();
}
