// Stand-in for the Navigation SDK's ArrivalEvent (the Navigation SDK is not served).
package com.google.android.libraries.navigation;

public class ArrivalEvent {
    private final Waypoint waypoint;
    private final boolean finalDestination;

    ArrivalEvent(Waypoint waypoint, boolean finalDestination) {
        this.waypoint = waypoint;
        this.finalDestination = finalDestination;
    }

    public Waypoint getWaypoint() {
        return waypoint;
    }

    public boolean isFinalDestination() {
        return finalDestination;
    }
}
