/*
 * Feeds a trip's high-frequency GPS points into a SignDetectionManager that is created only when
 * map grid data for a point's location first loads. Until then, points are held in a 120-point
 * buffer. Each new grid is fetched once; a successful fetch starts the tracker if needed, adds the
 * grid data, replays the buffered points and clears the buffer. A failed fetch drops the grid so a
 * later point can request it again. A fetch that completes after stop, or arrives without data,
 * stops the detector, and stop ends the tracker's trip and records whether transit was seen.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cpp.JDataSource;
import com.gallevo.sdk.data.BaseGrid;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.manager.SdkScheduler;
import com.gallevo.sdk.manager.SignDetectionManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.SlidingPointBuffer;

import java.util.ArrayList;
import java.util.List;

public class TransitDetector {
    private final SdkScheduler dataManager;

    // Points received before the detector is started are replayed once grid data arrives.
    private final SlidingPointBuffer<HighFreqGps> highFreqGpsBuffer = new SlidingPointBuffer<>(120, HighFreqGps.class);

    /**
     * Grids already requested or loaded; the contains check relies on GisGrid's equality to stop
     * repeat fetches for the same area.
     */
    private final List<GisGrid> gisCandidates = new ArrayList<>();

    private Context context;

    private JDataSource jDataSource;

    private SignDetectionManager transitTracker;

    /**
     * Set only in stop, from the tracker, so it stays false until stop runs with a tracker
     * present.
     */
    private boolean transitDetected;

    /**
     * Starts true in the constructor and becomes false only in stop; once false, new points and
     * late fetch results are ignored.
     */
    private boolean active;

    private DataStore settings;

    private long tripStartTime;

    public boolean isTransitDetected() {
        return this.transitDetected;
    }

    public TransitDetector(DataStore settings, SdkScheduler dataManager, long tripStartTime, Context context) {
        this.settings = settings;
        this.context = context;
        this.active = true;
        this.dataManager = dataManager;
        this.tripStartTime = tripStartTime;
    }

    /**
     * Ends the tracker's trip at the current time with the given point and the DriveTimeout
     * reason, and reads the transit result before shutdown. Safe to call repeatedly, because the
     * tracker is null after the first call.
     */
    public void stop(HighFreqGps gps) {
        if (this.transitTracker != null) {
            this.transitTracker.endTrip(ClockUtil.currentTimeMillis(), gps, TripEndReason.DriveTimeout);
            this.transitDetected = this.transitTracker.isTransitDetected();
            this.transitTracker.shutdown();
        }
        this.transitTracker = null;
        this.active = false;
        this.jDataSource = null;
        this.gisCandidates.clear();
    }

    public void onHighFreqGps(final HighFreqGps gps) {
        if (this.active) {
            if (this.transitTracker != null) {
                this.transitTracker.addHighFreqGps(gps);
            } else {
                this.highFreqGpsBuffer.add(gps);
            }
            final GisGrid candidate = new GisGrid(gps);
            if (!this.gisCandidates.contains(candidate)) {
                // The grid is recorded before its fetch completes, so later points in the same
                // grid do not start a second fetch while this one is pending.
                this.gisCandidates.add(candidate);
                String sdkKey = GallevoPreferences.getInstance(this.context).getGallevoConfiguration().getSdkKey();
                candidate.fetch(this.context, this.settings.getGridStore(), this.dataManager, sdkKey, new BaseGrid.ResultCallback() {

                    @Override
                    public void onComplete(boolean isDataFetched) {
                        if (isDataFetched) {
                            TransitDetector.onGridFetch(TransitDetector.this, candidate, gps);
                        } else {
                            // Removing the failed grid lets the next point that falls in it start
                            // a new fetch.
                            TransitDetector.this.gisCandidates.remove(candidate);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs as the fetch callback. When the detector is still active and the grid has data, it
     * feeds the tracker; otherwise it stops the whole detector, not just this grid.
     */
    static void onGridFetch(TransitDetector transitDetector, GisGrid candidate, HighFreqGps gps) {
        if (transitDetector.active && candidate.gisData != null) {
            if (transitDetector.transitTracker == null) {
                transitDetector.jDataSource = new JDataSource(transitDetector.settings);
                transitDetector.transitTracker = SignDetectionManager.create(transitDetector.settings, transitDetector.dataManager, transitDetector.context);
                transitDetector.transitTracker.setDataSource(transitDetector.jDataSource);
                // The trip starts at the time given to the constructor, not at fetch time, so the
                // tracker's timing lines up with the trip even when grid data arrives late.
                transitDetector.transitTracker.startTrip(transitDetector.tripStartTime, TripStartTrigger.Auto, null, false, false, false);
                GallevoLogger.logDebugTagged("TransitDetector", "onGridFetch", "Transit detector started", new Object[0]);
            }
            // beginGisUpdate is called before every addGisData, including for grids loaded after
            // the tracker already exists.
            transitDetector.transitTracker.beginGisUpdate();
            transitDetector.transitTracker.addGisData(candidate.gisData);
            GallevoLogger.logDebugTagged("TransitDetector", "onGridFetch", "Gis data added to transit detector", new Object[0]);
            // Buffered points are replayed only after the GIS data is added, so the tracker has
            // map data when it processes them.
            for (HighFreqGps bufferedGps : transitDetector.highFreqGpsBuffer.getPoints()) {
                transitDetector.transitTracker.addHighFreqGps(bufferedGps);
            }
        } else {
            GallevoLogger.logDebugTagged("TransitDetector", "onGridFetch", "Either transit is disabled or Gis data not added to transit detector", new Object[0]);
            transitDetector.stop(gps);
        }
        // Cleared on both branches. Once the tracker exists, new points bypass the buffer, so each
        // point is replayed at most once.
        transitDetector.highFreqGpsBuffer.clear();
    }
}
