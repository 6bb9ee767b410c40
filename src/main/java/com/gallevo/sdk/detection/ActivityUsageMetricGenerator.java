/*
 * Computes a metric of how many recognized activity points were stored in the last day, split into
 * those inside trips and those outside. Only toJson does real work: it queries the shared data
 * store each time it runs, so no counts are kept between calls. open and handleIntent do nothing,
 * and the blob id list and snapshot component are fixed.
 */
package com.gallevo.sdk.detection;

import android.content.Intent;

import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUsageMetricGenerator extends TripDataSource {
    private static final List<String> metricKeys = Collections.singletonList("recognized_activity_usage");
    private DataStore dataStore;

    @Override
    public void open() {
    }

    public ActivityUsageMetricGenerator(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public List<String> getBlobIds() {
        return metricKeys;
    }

    @Override
    public InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.RecognizedActivityUsage;
    }

    @Override
    public JSONObject toJson() {
        long endTimeStamp = ClockUtil.currentTimeMillis();
        // The window is the 24 hours (86400000 ms) ending now, and -1 is passed as the limit to
        // every query in this method.
        List<RecognizedActivity> outOfTripActivities = this.dataStore.getDataPointsAscending(RecognizedActivity.class, endTimeStamp - 86400000L, endTimeStamp, -1);
        int inTripActivities = 0;
        // In-trip points are counted by querying activities over each trip's own start and end
        // range.
        Iterator<Trip> trips = this.dataStore.getDataPointsAscending(Trip.class, endTimeStamp - 86400000L, endTimeStamp, -1).iterator();
        while (trips.hasNext()) {
            Trip trip = trips.next();
            inTripActivities += this.dataStore.getDataPointsAscending(RecognizedActivity.class, trip.timestamp, trip.timestampEnd, -1).size();
        }
        try {
            JSONObject aggregatedUsage = new JSONObject();
            aggregatedUsage.put("InTripNumPoints", inTripActivities);
            // The out-of-trip count is derived by subtraction, e.g. 50 activities in the day with
            // 12 inside trips gives 38.
            aggregatedUsage.put("OutOfTripNumPoints", outOfTripActivities.size() - inTripActivities);
            return aggregatedUsage;
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged("ActivityUsageMetricGenerator", "finalizeMetric", "Error creating Recognized Activity Usage Metric in finalize: %s", new Object[]{e.getMessage()});
            // If the JSON build fails, null is returned instead of a partial object.
            return null;
        }
    }
}
