// Stand-in for the Navigation SDK's RouteSegment (the Navigation SDK is not served): the leg to one
// destination waypoint, as a straight line between known positions.
package com.google.android.libraries.navigation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteSegment {
    private final LatLng start;
    private final Waypoint destinationWaypoint;

    RouteSegment(LatLng start, Waypoint destinationWaypoint) {
        this.start = start;
        this.destinationWaypoint = destinationWaypoint;
    }

    public Waypoint getDestinationWaypoint() {
        return destinationWaypoint;
    }

    public LatLng getDestinationLatLng() {
        return destinationWaypoint.getPosition();
    }

    public List<LatLng> getLatLngs() {
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(start);
        }
        if (destinationWaypoint.getPosition() != null) {
            points.add(destinationWaypoint.getPosition());
        }
        return points;
    }
}
