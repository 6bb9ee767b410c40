// Stand-in for the Navigation SDK's NightModeChangedEvent (the Navigation SDK is not served).
package com.google.android.libraries.navigation;

public class NightModeChangedEvent {
    private final boolean inNightMode;

    NightModeChangedEvent(boolean inNightMode) {
        this.inNightMode = inNightMode;
    }

    public boolean inNightMode() {
        return inNightMode;
    }
}
