package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.DriveState;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;

/**
 * Deals with the stored state of a drive that was in progress when the process stopped: finds it,
 * resumes the drive on process start, or saves it as a complete trip.
 */
public class PartialTripFixer {
    private static final String TAG = "PartialTripFixer";

    private final DataStore dataStore;
    private final GallevoPreferences preferences;
    private final long startupTimestamp;

    public PartialTripFixer(Context context, DataStore dataStore, GallevoPreferences preferences,
                            GallevoScheduler scheduler, long startupTimestamp) {
        this.dataStore = dataStore;
        this.preferences = preferences;
        this.startupTimestamp = startupTimestamp;
    }

    /** The newest drive state stored before the trip manager started, or null. */
    public static PartialTrip getLastValidPartialTrip(DataStore dataStore, long startupTimestamp) {
        ArrayList<PartialTrip> partialTrips = dataStore.getDataPointsOrdered(
                PartialTrip.class, 0, startupTimestamp, 1, DataStore.SortOrder.DESC);
        return partialTrips.isEmpty() ? null : partialTrips.get(0);
    }

    /**
     * Resumes a drive left in progress when the process starts again. False when the SDK is not
     * set up, so there is nothing to handle.
     */
    public static boolean handlePartialTripOnProcessStart(Context context) {
        TrackerCore trackerCore = TrackerCore.getInstance(context);
        if (trackerCore == null) {
            return false;
        }
        if (trackerCore.getPreferences().hasExistingPartialTrip()
                && trackerCore.getVehicleManager() == null) {
            GallevoLogger.logDebugTagged(TAG, "handlePartialTripOnProcessStart",
                    "Resuming the drive in progress");
            trackerCore.startTrip(DriveState.PARTIAL_TRIP, null, null);
        }
        return true;
    }

    /** How long the drive went without data before this start (ms); -1 when it has no data. */
    public Long getAutoStartOffset(PartialTrip partialTrip) {
        return partialTrip.timestampEnd > 0 ? startupTimestamp - partialTrip.timestampEnd : -1L;
    }

    /** The time from the drive's start to this start (ms). */
    public Long computeEndDelay(PartialTrip partialTrip) {
        return startupTimestamp - partialTrip.timestamp;
    }

    /** Saves the drive as a trip that ended with its last data, and drops the stored state. */
    public void savePartialTripAsComplete(PartialTrip partialTrip) {
        Trip trip = partialTrip.toTrip();
        if (trip.timestampEnd < trip.timestamp) {
            trip.timestampEnd = trip.timestamp;
        }
        trip.tripEndDecisionTimestamp = ClockUtil.currentTimeMillis();
        dataStore.saveTrip(trip);
        dataStore.deleteDataPoints(PartialTrip.class, 0, partialTrip.timestamp, -1);
        preferences.setPartialTripExists(false);
    }
}
