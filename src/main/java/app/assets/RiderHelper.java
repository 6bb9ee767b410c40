/*
 * Derives rider information from a trip listing. getRouteWaypoints turns the planned route's legs
 * into an ordered list of distinct waypoints, and getUniquePassengers gathers the passengers on
 * those waypoints without repeats. The counting and formatting methods build a localized summary
 * of the rider count, joined to the booster-seat count when there are any. Waypoints are resolved
 * by id against the listing's own waypoint list, so a leg whose ids match no listed waypoint adds
 * nothing.
 */
package app.assets;

import android.content.Context;
import android.content.res.Resources;

import androidx.collection.ArraySet;

import app.resources.PluralIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.cylevik.client.data.Leg;
import us.cylevik.client.data.Passenger;
import us.cylevik.client.data.PlannedRoute;
import us.cylevik.client.data.TripListing;
import us.cylevik.client.data.Waypoint;

public class RiderHelper {

    public static int countTripBoosterSeats(TripListing listing) {
        return countBoosterSeats(getUniquePassengers(listing));
    }

    public static int countBoosterSeats(List<Passenger> passengers) {
        int boosterCount = 0;
        for (int i = 0; i < passengers.size(); i++) {
            // Boolean.TRUE.equals treats a null booster flag as no booster.
            if (Boolean.TRUE.equals(passengers.get(i).getBoosterSeat())) {
                boosterCount++;
            }
        }
        return boosterCount;
    }

    public static List<Passenger> getUniquePassengers(TripListing listing) {
        // A passenger listed at several waypoints is kept once, with equality decided by
        // Passenger's equals and hashCode.
        Set<Passenger> passengers = new ArraySet<>();
        for (Waypoint waypoint : getRouteWaypoints(listing)) {
            if (waypoint != null && waypoint.getPassengers() != null) {
                passengers.addAll(waypoint.getPassengers());
            }
        }
        return new ArrayList<>(passengers);
    }

    public static String formatRiderSummary(TripListing listing, Context context) {
        if (listing == null) {
            return "";
        }
        int boosters = countTripBoosterSeats(listing);
        int riders = getUniquePassengers(listing).size();

        if (boosters <= 0) {
            boosters = 0;
        }

        if (riders <= 0) {
            riders = 0;
        }

        // Returns the empty string when there are neither riders nor boosters.
        if (boosters > 0 || riders > 0) {
            return formatRiderCounts(riders, boosters, context);
        }

        return "";
    }

    public static String formatRiderCounts(int riders, int boosters, Context context) {
        if (context == null) {
            return "";
        }

        Resources res = context.getResources();
        // getQuantityString picks the plural form for the count and also passes the count as the
        // format argument.
        String riderSummary = res.getQuantityString(PluralIds.riders, riders, riders);

        // With no boosters only the rider text is returned. Otherwise, as with 3 riders and 1
        // booster, the two plural strings are joined by " • ".
        if (boosters == 0) {
            return riderSummary;
        } else {
            String boosterSummary = res.getQuantityString(PluralIds.boosters, boosters, boosters);
            return String.format("%s \u2022 %s", riderSummary, boosterSummary);
        }
    }

    /**
     * Unlike getRouteWaypoints, this returns null rather than an empty list for a null listing.
     */
    public static List<Waypoint> getRouteWaypointsSafe(TripListing listing) {
        if (listing == null) {
            return null;
        } else {
            return getRouteWaypoints(listing);
        }
    }

    public static List<Waypoint> getRouteWaypoints(TripListing listing) {
        if (listing == null) {
            return new ArrayList<>();
        }
        final PlannedRoute route = listing.getPlannedRoute();
        if (route == null) {
            return new ArrayList<>();
        }
        final List<Leg> legs = route.getLegs();
        // Waypoints are keyed by id in insertion order: legs A to B and B to C give A, B, C,
        // because putting B again keeps its first position.
        final Map<Integer, Waypoint> waypointMap = new LinkedHashMap<>();
        if (legs != null && legs.size() > 0) {
            for (Leg leg : legs) {
                final Waypoint start = findWaypointById(listing, leg.getStartWaypointId());
                if (start != null) {
                    waypointMap.put(start.getId(), start);
                }

                final Waypoint end = findWaypointById(listing, leg.getEndWaypointId());
                if (end != null) {
                    waypointMap.put(end.getId(), end);
                }
            }
            final List<Waypoint> values = new ArrayList<>(waypointMap.values());
            return values;
        }
        return new ArrayList<>();
    }


    public static Waypoint findWaypointById(final TripListing listing, final Integer id) {
        // Compares each waypoint's id to id with equals and returns the first match, or null if
        // none matches. The listing must not be null.
        final List<Waypoint> waypoints = listing.getWaypoints();
        if (waypoints == null) {
            return null;
        }
        for (Waypoint waypoint : waypoints) {
            if (waypoint.getId().equals(id)) {
                return waypoint;
            }
        }
        return null;
    }

}
