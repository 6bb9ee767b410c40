/*
 * A single trail point copied from a GPS fix. It uploads through DataPoint's reflective map
 * without its speed-limit flag, and it can also be written as a JSONObject with latitude,
 * longitude, timestamp and course.
 */
package com.gallevo.sdk.data;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TripTrail extends DataPoint {
    public double latitude;
    public double longitude;
    public int course;
    public boolean isSpeedLimitPoint;

    public static TripTrail getTripTrailPoint(GPS gps) {
        TripTrail tripTrailPoint = new TripTrail();
        tripTrailPoint.timestamp = gps.timestamp;
        tripTrailPoint.latitude = gps.latitude;
        tripTrailPoint.longitude = gps.longitude;
        // Course is truncated toward zero, so 359.9 becomes 359, and isSpeedLimitPoint stays
        // false.
        tripTrailPoint.course = (int) gps.course;

        return tripTrailPoint;
    }

    @Override
    public Map<String, Object> asMapForUpload() {
        Map<String, Object> map = super.asMapForUpload();
        // The speed-limit flag stays local and is not uploaded.
        map.remove("isSpeedLimitPoint");
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TripTrail)) {
            return false;
        }

        TripTrail other = (TripTrail) o;
        // Also requires DataPoint's timestamp match.
        return super.equals(other) && other.latitude == latitude && other.longitude == longitude
            && other.course == course && other.isSpeedLimitPoint == isSpeedLimitPoint;
    }

    @Override
    public int hashCode() {
        // XORs the component hashes; this covers the same fields equals checks.
        return super.hashCode() ^ Double.valueOf(latitude).hashCode() ^
            Double.valueOf(longitude).hashCode() ^ Integer.valueOf(course).hashCode() ^
            Boolean.valueOf(isSpeedLimitPoint).hashCode();
    }

    @Override
    public int uploadSizeBytes() {
        // Fixed estimate of 28 bytes per point.
        return 24 + 4;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("timestamp", timestamp);
            json.put("course", course);
            return json;
        } catch (JSONException e) {
            // Returns null when org.json rejects a value, for example a NaN or infinite
            // coordinate, so callers must check for null.
            return null;
        }
    }
}
