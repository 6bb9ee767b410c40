// Stand-in for the Navigation SDK's Navigator interface (the Navigation SDK is not served); the stand-in
// navigator is LocalNavigator.
package com.google.android.libraries.navigation;

import java.util.List;

public interface Navigator {

    enum RouteStatus {
        OK,
        NO_ROUTE_FOUND,
        NETWORK_ERROR,
        ROUTE_CANCELED,
        LOCATION_UNKNOWN,
        WAYPOINT_ERROR,
        NO_WAYPOINTS_ERROR
    }

    interface ArrivalListener {
        void onArrival(ArrivalEvent arrivalEvent);
    }

    interface RemainingTimeOrDistanceChangedListener {
        void onRemainingTimeOrDistanceChanged();
    }

    ListenableResultFuture<RouteStatus> setDestination(Waypoint destination, RoutingOptions routingOptions,
            DisplayOptions displayOptions);

    ListenableResultFuture<RouteStatus> setDestinations(List<Waypoint> destinations, RoutingOptions routingOptions,
            DisplayOptions displayOptions);

    void clearDestinations();

    void startGuidance();

    void stopGuidance();

    boolean isGuidanceRunning();

    void setAudioGuidance(int guidance);

    RouteSegment getCurrentRouteSegment();

    List<RouteSegment> getRouteSegments();

    TimeAndDistance getCurrentTimeAndDistance();

    List<TimeAndDistance> getTimeAndDistanceList();

    void addArrivalListener(ArrivalListener listener);

    void removeArrivalListener(ArrivalListener listener);

    void addRemainingTimeOrDistanceChangedListener(int timeChangeThresholdSeconds, int distanceChangeThresholdMeters,
            RemainingTimeOrDistanceChangedListener listener);

    void removeRemainingTimeOrDistanceChangedListener(RemainingTimeOrDistanceChangedListener listener);

    void cleanup();
}
