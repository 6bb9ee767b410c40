/*
 * Converts meters to miles or feet by fixed multiplication factors, passing a null distance
 * through as null.
 */
package app.assets;

public class DistanceUnits {

    public static Double metersToMiles(Double meters) {
        if (meters == null) {
            return null;
        }
        return meters * 0.000621371d;
    }

    public static Double metersToFeet(Double meters) {
        if (meters == null) {
            return null;
        }
        return meters * 3.28084d;
    }
}
