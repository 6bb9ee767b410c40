/*
 * Runs post-trip analysis over stored trips as a Runnable. run builds a trip tagger from the
 * driver id and data store, then analyzes the trips stored between the trip-summary upload
 * watermark and now, in ascending order. Trips already marked ANALYZED are skipped, and each other
 * trip goes through a new PostTripAnalyzer. The loop stops at the first failure or once the
 * coroutine Job is cancelled.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import java.util.List;
import kotlinx.coroutines.Job;

public class TripAnalyzerTask implements Runnable {

    private Context context;
    private DataStore dataStore;
    private Job job;

    public TripAnalyzerTask(Context context, DataStore dataStore, Job job) {
        this.context = context;
        this.dataStore = dataStore;
        this.job = job;
    }

    @Override
    public void run() {
        GallevoPreferences prefs = GallevoPreferences.getInstance(context);
        // Network state is captured once here, and that single value is passed for every trip in
        // this run.
        DeviceState deviceState = DeviceState.capture(context, prefs.getSdkConfig().upload);

        // Build tagger
        TripClassificationProvider provider = new TripClassificationProvider(
                context,
                prefs.getDriverId(),
                dataStore
        );
        TripTagger tagger = provider.createTripPipeline();

        EmptyMarker emptyMarker = new EmptyMarker();

        // The range starts at the upload watermark for trip summaries, which keeps earlier trips
        // out of this pass.
        long to = dataStore.getOrCreateClientSnapshot().getUploadWatermark(EventType.TripSummary);
        analyzeTrips(dataStore, to, ClockUtil.currentTimeMillis(), deviceState.networkConnected, tagger, emptyMarker, job);
    }

    /**
     * Analyzes the trips fetched from the data store.
     */
    private void analyzeTrips(
            DataStore store,
            long from,
            long to,
            boolean isNetworkAvailable,
            TripTagger tagger,
            EmptyMarker emptyMarker,
            Job job) {
        int count = -1;

        List<Trip> trips = store.getDataPointsAscending(Trip.class, from, to, count);
        for (Trip trip : trips) {
            // Cancellation is checked here before each trip, so stopping takes effect between
            // trips.
            if (job.isCancelled()) {
                break;
            }
            if (trip.state == Trip.TripState.ANALYZED) {
                continue;
            }
            boolean success = (new PostTripAnalyzer()).analyzeTrip(
                    context, dataStore, trip, isNetworkAvailable, tagger, emptyMarker, job);
            if (!success) {
                GallevoLogger.logDebugTagged(
                        "TripAnalyzerTask", "analyzeTrips",
                        "Post trip analysis failed for trip: %d", trip.timestamp);
                // Stopping at the first failure means later trips are not analyzed ahead of the
                // failed one in this run. They are left for a later run.
                break;
            } else {
                GallevoLogger.logDebugTagged(
                        "TripAnalyzerTask", "analyzeTrips",
                        "Post trip analysis succeeded for trip: %d", trip.timestamp);
            }
        }
    }
}
