// Stand-in for the Navigation SDK's TimeAndDistance (the Navigation SDK is not served): time and distance
// to a waypoint; -1 where unknown.
package com.google.android.libraries.navigation;

public class TimeAndDistance {
    private final int seconds;
    private final int meters;
    private final int delaySeverity;

    public TimeAndDistance(int seconds, int meters) {
        this(seconds, meters, 0);
    }

    public TimeAndDistance(int seconds, int meters, int delaySeverity) {
        this.seconds = seconds;
        this.meters = meters;
        this.delaySeverity = delaySeverity;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getMeters() {
        return meters;
    }

    public int getDelaySeverity() {
        return delaySeverity;
    }
}
