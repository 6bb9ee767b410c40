// Stand-in for the Navigation SDK's DisplayOptions (the Navigation SDK is not served).
package com.google.android.libraries.navigation;

public class DisplayOptions {
    private boolean showStopSigns;
    private boolean showTrafficLights;

    public DisplayOptions showStopSigns(boolean show) {
        this.showStopSigns = show;
        return this;
    }

    public DisplayOptions showTrafficLights(boolean show) {
        this.showTrafficLights = show;
        return this;
    }
}
