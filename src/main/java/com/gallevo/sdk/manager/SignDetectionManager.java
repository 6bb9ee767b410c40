package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.CStringList;
import com.gallevo.sdk.cdetectorlib.CTripFeatures;
import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.TravelMode;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK side of the trip processor: follows one trip from startTrip to endTrip, takes its sensor
 * data, keeps the event detectors started for it and the feature states, and measures the trip
 * from its GPS fixes. The detectors' models belong to the native detector library; without it no
 * event is raised, no feature is listed and the trip is classified as a drive.
 */
public class SignDetectionManager {
    private static final String TAG = "SignDetectionManager";
    /** Below this speed (m/s) a GPS interval counts as idle. */
    private static final double IDLE_SPEED_MPS = 1.0;

    private final DataStore dataStore;
    private final GallevoScheduler scheduler;
    private final Context context;

    private final Map<String, Boolean> detectors = new HashMap<>();
    private final Map<String, Long> detectorStarts = new HashMap<>();
    private final Map<String, Boolean> featureStates = new HashMap<>();
    private final CTripFeatures tripFeatures = new CTripFeatures();
    private final AccidentEventHandler accidentEventHandler;

    private String detectorId;
    private boolean enabled = true;
    private String tag = "";
    private boolean tripInProgress;
    private long tripStartTimestamp = -1;
    private long lastDataTimestamp = -1;
    private boolean replaying;
    private boolean walkingDetected;
    private boolean pgrTracking;
    private GPS lastGps;
    private double distanceMeters;
    private long nonIdleTimeMillis;
    private String stopSignData;

    private SignDetectionManager(DataStore dataStore, GallevoScheduler scheduler, Context context) {
        this.dataStore = dataStore;
        this.scheduler = scheduler;
        this.context = context;
        this.accidentEventHandler = new AccidentEventHandler(dataStore, scheduler, context);
    }

    public static SignDetectionManager create(DataStore dataStore, GallevoScheduler scheduler,
                                              Context context) {
        return new SignDetectionManager(dataStore, scheduler, context);
    }

    /** Runs this processor for one detector only (as the stop sign detector does). */
    public void initialize(String detectorId, boolean enabled, String tag) {
        this.detectorId = detectorId;
        this.enabled = enabled;
        this.tag = tag;
        if (detectorId != null && !detectorId.isEmpty()) {
            detectors.put(detectorId, enabled);
        }
    }

    public synchronized void startTrip(long timestamp, TripStartTrigger reason, Object autoStartSettings,
                                       boolean isAutoStart, boolean recordTrail, boolean featureEnabled) {
        GallevoLogger.logDebugTagged(TAG, "startTrip", "Trip start at %d, reason %s", timestamp, reason);
        tripInProgress = true;
        tripStartTimestamp = timestamp;
        lastDataTimestamp = timestamp;
        lastGps = null;
        distanceMeters = 0;
        nonIdleTimeMillis = 0;
        walkingDetected = false;
    }

    /** Ends the trip at timestamp and returns its travel mode. */
    public synchronized TravelMode endTrip(long timestamp, HighFreqGps lastGps, TripEndReason reason) {
        if (lastGps != null) {
            processGps(lastGps);
        }
        GallevoLogger.logDebugTagged(TAG, "endTrip", "Trip end at %d, reason %s", timestamp, reason);
        tripInProgress = false;
        return TravelMode.Drive;
    }

    /** Releases the trip and every detector. */
    public synchronized void stop() {
        tripInProgress = false;
        detectors.clear();
        detectorStarts.clear();
        stopSignData = null;
    }

    /** Drops the stop sign data added so far. */
    public synchronized void reset() {
        stopSignData = null;
    }

    public synchronized void addStopSignData(String data, int length) {
        stopSignData = data.substring(0, Math.min(length, data.length()));
    }

    public synchronized boolean isTripInProgress() {
        return tripInProgress;
    }

    public synchronized long getLastDataTimestamp() {
        return lastDataTimestamp;
    }

    /** A trip is uploaded once it holds data past its start. */
    public synchronized boolean shouldUpload() {
        return lastDataTimestamp > tripStartTimestamp;
    }

    public synchronized double getDistance() {
        return distanceMeters;
    }

    public synchronized void processGps(GPS gps) {
        if (!tripInProgress || !enabled) {
            return;
        }
        if (lastGps != null && gps.timestamp > lastGps.timestamp) {
            distanceMeters += GallevoSdkUtils.haversineDistanceMeters(
                    lastGps.latitude, lastGps.longitude, gps.latitude, gps.longitude);
            if (gps.estimatedSpeed >= IDLE_SPEED_MPS) {
                nonIdleTimeMillis += gps.timestamp - lastGps.timestamp;
            }
        }
        lastGps = gps;
        lastDataTimestamp = Math.max(lastDataTimestamp, gps.timestamp);
    }

    public void processHighFreqGps(HighFreqGps gps) {
        processGps(gps);
    }

    public synchronized void processMotion(Motion motion) {
        if (tripInProgress && enabled) {
            lastDataTimestamp = Math.max(lastDataTimestamp, motion.timestamp);
        }
    }

    public synchronized void processPhoneState(DistractedDrivingPhoneState phoneState) {
        if (tripInProgress && enabled) {
            lastDataTimestamp = Math.max(lastDataTimestamp, phoneState.timestamp);
        }
    }

    public void processAccidentEvent(Event event) {
        accidentEventHandler.handleAccidentEvent(event, tripStartTimestamp);
    }

    /** Collision sensor data is kept around for the accident handler. */
    public void processAccidentRawAccelerometer(AccidentRawAccelerometer accelerometer) {
        accidentEventHandler.bufferAccelerometer(accelerometer);
    }

    public void processAccidentMotion(AccidentMotion motion) {
        accidentEventHandler.bufferMotion(motion);
    }

    /** Barometer readings are used only by the native collision models. */
    public void processBarometer(Barometer barometer) {
    }

    public synchronized void setWalkingDetected(boolean walkingDetected) {
        this.walkingDetected = walkingDetected;
    }

    public synchronized boolean isWalkingDetected() {
        return walkingDetected;
    }

    /** A trip is valid while the processor follows it. */
    public synchronized boolean isValidTrip() {
        return tripInProgress;
    }

    /** Low displacement is decided by the native trip models; none is reported without them. */
    public synchronized boolean hasLowDisplacement() {
        return false;
    }

    /** The walking timeout is extended by the native trip models; never without them. */
    public synchronized boolean isTimeoutExtended() {
        return false;
    }

    /** Data fed while replaying is stored data being processed again, not live data. */
    public synchronized void setReplaying(boolean replaying) {
        this.replaying = replaying;
    }

    public synchronized boolean isInReplayMode() {
        return replaying;
    }

    public synchronized void startDetector(String eventDetectorId, boolean isProd, String config) {
        detectors.put(eventDetectorId, isProd);
    }

    public synchronized void startDetector(String eventDetectorId, String config, boolean isProd,
                                           Object enrichedSpeedData) {
        detectors.put(eventDetectorId, isProd);
    }

    public synchronized void recordDetectorStart(String eventDetectorId, long startTime, boolean isProd) {
        detectorStarts.put(eventDetectorId, startTime);
    }

    public synchronized void stopDetectors() {
        detectors.clear();
        detectorStarts.clear();
    }

    public synchronized boolean isDetectorEnabled(String eventDetectorId) {
        return detectors.containsKey(eventDetectorId);
    }

    /** Motion goes to the processor only while a detector runs on it. */
    public synchronized boolean isMotionDetectionEnabled() {
        return !detectors.isEmpty();
    }

    public CStringList getFeatureNames() {
        return new CStringList();
    }

    public synchronized void setFeatureState(String feature, long timestamp, boolean enabled) {
        featureStates.put(feature, enabled);
    }

    public CTripFeatures getTripFeatures() {
        return tripFeatures;
    }

    public synchronized void startPgrTracking() {
        pgrTracking = true;
    }

    public synchronized void stopPgrTracking() {
        pgrTracking = false;
    }

    public synchronized MountStats getMountStats() {
        return new MountStats(nonIdleTimeMillis, 0.0);
    }

    /** -1 marks the fraction as unavailable (no PGR model). */
    public synchronized PgrStats getPgrStats() {
        return new PgrStats(-1.0);
    }

    public static final class MountStats {
        private final long nonIdleTimeMillis;
        private final double mountFraction;

        MountStats(long nonIdleTimeMillis, double mountFraction) {
            this.nonIdleTimeMillis = nonIdleTimeMillis;
            this.mountFraction = mountFraction;
        }

        public long getNonIdleTimeMillis() {
            return nonIdleTimeMillis;
        }

        public double getMountFraction() {
            return mountFraction;
        }
    }

    public static final class PgrStats {
        private final double fraction;

        PgrStats(double fraction) {
            this.fraction = fraction;
        }

        public double getFraction() {
            return fraction;
        }
    }
}
