/*
 * Formats a planned route distance, stored in meters, as miles with two decimals; for example,
 * 1609.34 meters gives "1.00 mi".
 */
package app.assets;

import java.text.DecimalFormat;

import us.cylevik.client.data.TripListing;

public class DistanceFormatter {

    public static String formatDistance(TripListing listing) {
        float distMeters = listing.getPlannedRoute().getTotalDistance();
        double distMiles = distMeters * 0.000621371;

        DecimalFormat dMile = new DecimalFormat("#0.00");
        return (dMile.format(distMiles) + " mi");
    }
}
