// Part of the Navigation SDK stand-in (the Navigation SDK is not served): the navigator. It takes the
// destinations, works out time and distance to each from coordinates (great-circle distance from the
// device's last known position to the first waypoint, then from waypoint to waypoint, at a plain
// average speed; -1 from the first waypoint whose position is unknown on), and while guidance runs it
// follows the device's location and reports arrival within ARRIVAL_RADIUS_METERS of the next waypoint.
package com.google.android.libraries.navigation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the destinations in a list whose head is the next waypoint, which is dropped on arrival.
 * Estimates are recomputed on each call rather than cached. Location updates drive both the
 * arrival check and the remaining-time listeners. Unlike the Navigation SDK, there is no road
 * routing, traffic or rerouting.
 */
final class LocalNavigator implements Navigator {
    /** A plain average driving speed, 40 km/h. */
    static final double AVERAGE_SPEED_METERS_PER_SECOND = 40_000.0 / 3600.0;
    static final double ARRIVAL_RADIUS_METERS = 50.0;
    private static final double EARTH_RADIUS_METERS = 6_371_000.0;

    private final Context context;
    private final List<Waypoint> destinations = new ArrayList<>();
    private final List<ArrivalListener> arrivalListeners = new CopyOnWriteArrayList<>();
    private final Map<RemainingTimeOrDistanceChangedListener, int[]> remainingListeners = new LinkedHashMap<>();
    private final Map<RemainingTimeOrDistanceChangedListener, TimeAndDistance> lastReported = new LinkedHashMap<>();
    private boolean guidanceRunning;
    private int audioGuidance;
    private Location lastLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    LocalNavigator(Context context) {
        this.context = context.getApplicationContext();
    }

    boolean belongsTo(Context app) {
        return context == app.getApplicationContext();
    }

    @Override
    public ListenableResultFuture<RouteStatus> setDestination(Waypoint destination, RoutingOptions routingOptions,
            DisplayOptions displayOptions) {
        return setDestinations(destination == null ? Collections.emptyList() : Collections.singletonList(destination),
                routingOptions, displayOptions);
    }

    @Override
    public ListenableResultFuture<RouteStatus> setDestinations(List<Waypoint> waypoints, RoutingOptions routingOptions,
            DisplayOptions displayOptions) {
        ListenableResultFuture<RouteStatus> result = new ListenableResultFuture<>();
        // The old route is dropped before the empty check, so an empty list also clears it. The
        // routing and display options are ignored. OK is given at once with no routing request,
        // where the SDK can also report route errors such as network failure.
        destinations.clear();
        if (waypoints == null || waypoints.isEmpty()) {
            result.complete(RouteStatus.NO_WAYPOINTS_ERROR);
            return result;
        }
        destinations.addAll(waypoints);
        lastReported.clear();
        result.complete(RouteStatus.OK);
        return result;
    }

    @Override
    public void clearDestinations() {
        stopGuidance();
        destinations.clear();
        lastReported.clear();
    }

    @Override
    public void startGuidance() {
        if (destinations.isEmpty() || guidanceRunning) {
            return;
        }
        guidanceRunning = true;
        LocationManager locationManager = locationManager();
        // Guidance counts as running even with no location service, and then no arrival or
        // remaining-time callback ever follows.
        if (locationManager == null) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            try {
                locationManager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: this provider gives no positions
            }
        }
    }

    @Override
    public void stopGuidance() {
        if (!guidanceRunning) {
            return;
        }
        guidanceRunning = false;
        LocationManager locationManager = locationManager();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public boolean isGuidanceRunning() {
        return guidanceRunning;
    }

    @Override
    public void setAudioGuidance(int guidance) {
        // The value is stored but never read, so nothing is spoken.
        audioGuidance = guidance;
    }

    @Override
    public RouteSegment getCurrentRouteSegment() {
        List<RouteSegment> segments = getRouteSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    @Override
    public List<RouteSegment> getRouteSegments() {
        List<RouteSegment> segments = new ArrayList<>();
        LatLng start = currentPosition();
        for (Waypoint waypoint : destinations) {
            segments.add(new RouteSegment(start, waypoint));
            start = waypoint.getPosition();
        }
        return segments;
    }

    @Override
    public TimeAndDistance getCurrentTimeAndDistance() {
        List<TimeAndDistance> list = getTimeAndDistanceList();
        return list.isEmpty() ? new TimeAndDistance(-1, -1) : list.get(0);
    }

    /** Time and distance to each remaining waypoint, counted from the device along the waypoints. */
    @Override
    public List<TimeAndDistance> getTimeAndDistanceList() {
        List<TimeAndDistance> list = new ArrayList<>();
        LatLng from = currentPosition();
        double meters = 0;
        boolean known = from != null;
        for (Waypoint waypoint : destinations) {
            LatLng to = waypoint.getPosition();
            if (known && to != null) {
                meters += distanceMeters(from, to);
                list.add(new TimeAndDistance((int) Math.round(meters / AVERAGE_SPEED_METERS_PER_SECOND),
                        (int) Math.round(meters)));
                from = to;
            } else {
                known = false;
                list.add(new TimeAndDistance(-1, -1));
            }
        }
        return list;
    }

    @Override
    public void addArrivalListener(ArrivalListener listener) {
        if (listener != null) {
            arrivalListeners.add(listener);
        }
    }

    @Override
    public void removeArrivalListener(ArrivalListener listener) {
        arrivalListeners.remove(listener);
    }

    @Override
    public void addRemainingTimeOrDistanceChangedListener(int timeChangeThresholdSeconds,
            int distanceChangeThresholdMeters, RemainingTimeOrDistanceChangedListener listener) {
        if (listener != null) {
            remainingListeners.put(listener, new int[] {timeChangeThresholdSeconds, distanceChangeThresholdMeters});
        }
    }

    @Override
    public void removeRemainingTimeOrDistanceChangedListener(RemainingTimeOrDistanceChangedListener listener) {
        remainingListeners.remove(listener);
        lastReported.remove(listener);
    }

    @Override
    public void cleanup() {
        stopGuidance();
        destinations.clear();
        arrivalListeners.clear();
        remainingListeners.clear();
        lastReported.clear();
    }

    private void onLocation(Location location) {
        lastLocation = location;
        if (!destinations.isEmpty()) {
            Waypoint next = destinations.get(0);
            LatLng position = next.getPosition();
            if (position != null && distanceMeters(new LatLng(location.getLatitude(), location.getLongitude()),
                    position) <= ARRIVAL_RADIUS_METERS) {
                destinations.remove(0);
                ArrivalEvent event = new ArrivalEvent(next, destinations.isEmpty());
                for (ArrivalListener listener : arrivalListeners) {
                    listener.onArrival(event);
                }
            }
        }
        notifyRemainingChanged();
    }

    /** Calls each listener whose time or distance to the next waypoint moved by its threshold. */
    private void notifyRemainingChanged() {
        TimeAndDistance current = getCurrentTimeAndDistance();
        // Listeners hear only on location updates during guidance, not on a timer or after
        // setDestinations; a threshold of 0 fires on every update.
        for (Map.Entry<RemainingTimeOrDistanceChangedListener, int[]> entry : new ArrayList<>(remainingListeners.entrySet())) {
            TimeAndDistance last = lastReported.get(entry.getKey());
            boolean changed = last == null
                    || Math.abs(current.getSeconds() - last.getSeconds()) >= entry.getValue()[0]
                    || Math.abs(current.getMeters() - last.getMeters()) >= entry.getValue()[1];
            if (changed) {
                lastReported.put(entry.getKey(), current);
                entry.getKey().onRemainingTimeOrDistanceChanged();
            }
        }
    }

    private LatLng currentPosition() {
        Location location = lastLocation;
        if (location == null) {
            location = lastKnownLocation();
        }
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = locationManager();
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: no position from it
            }
        }
        return best;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Great-circle (haversine) distance. */
    static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
