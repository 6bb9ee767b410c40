/*
 * Reads stored data points for an event type over time windows, using the session config to pick
 * the data class and to stamp trip summaries. fetchDataPoints serves one window and turns trips
 * into summaries, while fetchDataPointsBatch walks several windows under a shared point cap. Both
 * go through isHighFreqGpsEnabled to swap the high-frequency GPS class in for GPS.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.utilities.DataClassRegistry;
import com.gallevo.sdk.utilities.TimeRange;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataPointFetcher {
    private final DataStore store;
    private final SdkConfig session;

    public DataPointFetcher(DataStore store, SdkConfig session) {
        this.store = store;
        this.session = session;
    }

    public List<? extends DataPoint> fetchDataPoints(EventType eventType, long minTimestamp, long maxTimestamp, int limit) {
        // Trip and TripSummary requests both return summaries built from Trip rows, not the raw
        // trips.
        if (eventType == EventType.TripSummary || eventType == EventType.Trip) {
            ArrayList<DataPoint> tripSummaries = new ArrayList<>();
            for (Trip trip : this.store.getDataPointsAscending(Trip.class, minTimestamp, maxTimestamp, limit)) {
                // Trips arrive oldest first, so the loop stops at the first trip that is not
                // ANALYZED, and later trips are left out even if they are analyzed.
                if (trip.state != Trip.TripState.ANALYZED) {
                    break;
                }
                TripSummary t = GallevoSdkUtils.buildTripSummary(trip, this.store);
                // Each summary carries the session's upload mode and experiment id.
                t.summaryOnly = this.session.upload.summaryOnly;
                t.experimentId = this.session.experimentId;
                tripSummaries.add(t);
            }
            return tripSummaries;
        }
        boolean gpsListEnabled = isHighFreqGpsEnabled(eventType);
        if (gpsListEnabled) {
            List points = this.store.getDataPointsAscending(HighFreqGps.class, minTimestamp, maxTimestamp, limit);
            return points;
        } else if (DataClassRegistry.toDataClass(eventType) != null) {
            return this.store.getDataPointsAscending(DataClassRegistry.toDataClass(eventType), minTimestamp, maxTimestamp, limit);
        } else {
            // For a type with no registered data class the caller gets an empty list.
            new IllegalStateException("Unable to fetch data points of unknown type: " + eventType.name());
            return Collections.emptyList();
        }
    }

    public List<? extends DataPoint> fetchDataPointsBatch(EventType eventType, List<TimeRange> ranges) {
        // The override runs before the null check, so GPS with the high-frequency flag set gets a
        // class even when the registry gives none.
        Class<? extends DataPoint> dataClass = DataClassRegistry.toDataClass(eventType);
        if (isHighFreqGpsEnabled(eventType)) {
            dataClass = HighFreqGps.class;
        }
        if (dataClass == null) {
            return Collections.emptyList();
        }
        ArrayList<DataPoint> dataPoints = new ArrayList<>();
        int i = 0;
        Iterator<TimeRange> it = ranges.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TimeRange range = it.next();
            // Thread.interrupted clears the flag, and an interrupt drops every point already
            // gathered.
            if (Thread.interrupted()) {
                return Collections.emptyList();
            }
            // At most 10000 points are fetched across all ranges
            List points = this.store.getDataPointsAscending(dataClass, range.start, range.end, 10000 - i);
            // The limit passed is the budget left, e.g. 7000 points from the first range means the
            // next range asks for at most 3000.
            dataPoints.addAll(points);
            i += points.size();
            if (i >= 10000) {
                break;
            }
        }
        return dataPoints;
    }

    private boolean isHighFreqGpsEnabled(EventType eventType) {
        // Boolean.TRUE.equals treats a missing flag as off.
        return EventType.GPS.equals(eventType) && Boolean.TRUE.equals(this.session.misc.enableHighFreqGpsAndroid);
    }
}
