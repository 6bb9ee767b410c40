/*
 * Tracks one trip in progress. The constructor fills the Trip record's fixed fields and sets up a
 * SpeedFilter whose estimates come back as high-frequency fixes. addGps adds up smoothed distance
 * and refreshes an ActiveDriveInfo snapshot. Raw high-frequency fixes go in through onHighFreqGps,
 * and getHighFreqGps returns the newest estimate at driving speed. endTrip works out timing,
 * distance and speed stats from the DataStore, sends two GPS usage events, then drops the snapshot
 * and the filter, so addGps, onHighFreqGps and getHighFreqGps expect to run before it.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.gallevo.sdk.ActiveDriveInfo;
import com.gallevo.sdk.LocationPoint;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.GpsUsageEvent;
import com.gallevo.sdk.detection.PeriodType;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.TravelMode;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.utilities.ClockUtil;

import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.SpeedEstimator;
import com.gallevo.sdk.utilities.SpeedFilter;
import com.gallevo.sdk.utilities.SpeedSample;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.ArrayList;

public class ActiveTrip {

    public final Trip trip = new Trip();

    /**
     * Running sum of haversine distances between consecutive smoothed fixes passed to addGps; the
     * first fix adds nothing.
     */
    public double distance = 0; // in meters

    /**
     * Starts at -1 so the first addGps call replaces it with that fix's estimated speed.
     */
    public double maxEstimatedSpeed = -1.0;

    public boolean isManualStart = false;

    /**
     * Set by every fix from addGps, whereas lastValidGps keeps only fixes that pass the
     * driving-speed check.
     */
    GPS lastGps = null;

    GPS lastValidGps = null;
    /**
     * Most recent raw fix from onHighFreqGps; highFreqGps holds only filter output at driving
     * speed and stays null until such an estimate arrives.
     */
    private HighFreqGps lastHighFreqGps;
    private HighFreqGps highFreqGps = null;
    private final Context appContext;

    /**
     * As a side effect, primes the speed filter's window again with the latest raw fix before
     * returning the last driving-speed estimate, which may be null.
     */
    public HighFreqGps getHighFreqGps() {
        if (lastHighFreqGps != null) {
            speedEstimator.primeWindow(lastHighFreqGps);
        }
        return highFreqGps;
    }

    private SpeedFilter speedEstimator;

    private ActiveDriveInfo activeDriveInfo;

    private ActiveTrip(
            long timestamp,
            String trackingId,
            String sessionId,
            PeriodType insurancePeriod,
            TripStartTrigger reason,
            Context context,
            VehicleType vehicleType) {

        // Only manual trips are expected to carry a tracking id
        boolean tripStartedNormally = reason == TripStartTrigger.Manual;
        // The mismatch is only logged, never rejected: a Manual trip with a null or empty id, or
        // any other trigger with a non-empty id, fails the check, e.g. Manual with "" gives true
        // != false.
        boolean hasValidTrackingId = !isBlank(trackingId);
        if (tripStartedNormally != hasValidTrackingId) {
            String message = reason.name()
                    + " trip with invalid tracking id: " + trackingId;
            GallevoLogger.logError("ActiveTrip", "create", message);
        }

        this.isManualStart = reason == TripStartTrigger.Manual;
        // Null ids are stored as empty strings, so later reads of the trip always see non-null
        // ids.
        this.trip.trackingId = trackingId == null ? "" : trackingId;
        this.trip.sessionId = sessionId == null ? "" : sessionId;
        this.trip.insurancePeriod = insurancePeriod;
        this.trip.timestamp = timestamp;
        this.trip.accelerometerFrequency = 5;
        this.trip.buildNumber = GallevoSdkUtils.getSdkVersionString();
        this.trip.deviceMode = "Device";
        this.trip.deviceVersion = PermissionUtils.deviceVersion;
        this.trip.deviceType = ActiveTrip.getDeviceModelName();
        this.trip.minDriveSpeedMPS = 2.2351999282836914;
        this.trip.maxIdleTimeSeconds = 300;
        this.trip.tripTypeV2 = TravelMode.Drive;
        this.trip.tripEndReason = "";
        this.trip.tripStartReason = reason;

        // Only the application context is kept, not the possibly shorter-lived context passed in.
        appContext = context.getApplicationContext();
        this.trip.countryCode = GallevoSdkUtils.getCountryCode(appContext);
        // Any vehicle type other than Unknown marks the trip as dedicated.
        this.trip.isDedicatedVehicleType = vehicleType != VehicleType.Unknown;
        this.trip.vehicleType = vehicleType;

        // Play services version, else -1
        try {
            PackageInfo playServicesPackage = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // The long version code is narrowed to int; the catch stores -1 when the package is
            // not installed.
            this.trip.playServicesVersion = (int) PackageInfoCompat.getLongVersionCode(playServicesPackage);
        } catch (PackageManager.NameNotFoundException e) {
            this.trip.playServicesVersion = -1;
        }

        // Each estimate becomes a copy of its GPS with the estimated speed and smoothed
        // coordinates, wrapped as a HighFreqGps and passed to updateHighFreqGps.
        SpeedFilter.EstimateListener listener = new SpeedFilter.EstimateListener() {
            @Override
            public void onEstimate(SpeedSample sample, boolean boosted) {
                GPS gps = sample.gps;
                long gpsTime = gps.timestamp;
                GallevoLogger.logVerbose("ActiveTrip$1", "processEstimatedSpeed", "active trip gps timestamp: %d",
                        gpsTime);
                com.gallevo.sdk.data.GPS g = new com.gallevo.sdk.data.GPS.Builder(gps)
                        .setEstimatedSpeed(sample.speed)
                        .setSmoothedLatitude(sample.latitude)
                        .setSmoothedLongitude(sample.longitude)
                        .build();

                HighFreqGps highFreqGps = new HighFreqGps.Builder(g).build();
                ActiveTrip.this.updateHighFreqGps(highFreqGps);
            }
        };

        speedEstimator = new SpeedFilter(listener);
        // Builds the first snapshot so addGps can read activeDriveInfo; with no fix yet its
        // location is null.
        buildDriveInfo();
    }

    public static String getDeviceModelName() {
        // Maker and model joined by a hyphen, e.g. maker Acme and model X1 give "Acme-X1".
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }

    private void updateHighFreqGps(HighFreqGps gps) {

        // Estimates below driving speed are dropped, which leaves the previous driving-speed
        // sample in place.
        if (GallevoSdkUtils.isDrivingSpeed(gps)) {
            highFreqGps = gps;
        }
    }

    public static ActiveTrip create(long timestamp, String trackingId, String sessionId,
                                    PeriodType insurancePeriod, TripStartTrigger reason, Context context,
                                    VehicleType vehicleType) {
        return new ActiveTrip(timestamp, trackingId, sessionId, insurancePeriod, reason, context,
                vehicleType);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Manual trips always end valid at the given time; a non-manual end with timestamp -1 becomes
     * a zero-length invalid trip; otherwise the caller's isValid stands.
     */
    public void endTrip(String reason, boolean isValid, DataStore dataStore, long timestamp) {
        if (isManualStart) {
            trip.timestampEnd = timestamp;
            trip.isValid = true;
        } else if (timestamp == -1) {
            trip.timestampEnd = trip.timestamp;
            trip.isValid = false;
        } else {
            trip.timestampEnd = timestamp;
            trip.isValid = isValid;
        }

        // Milliseconds to seconds, e.g. start 1,000,000 and end 1,600,000 give 600.0.
        trip.driveTime = (double) (trip.timestampEnd - trip.timestamp) / 1000;

        if (trip.isValid) {
            trip.distance = GallevoSdkUtils.computeTripDistance(dataStore, trip);

            // A zero-length trip gets -1 instead of a division by zero; e.g. 6000 m over 600 s
            // gives 10 m/s.
            if (0 != trip.driveTime) {
                trip.averageSpeed = trip.distance / trip.driveTime;
            } else {
                trip.averageSpeed = -1;
            }

            ArrayList<GPS> gpsList = dataStore.getGpsPointsWithAccuracy(trip.timestamp, trip.timestampEnd, -1, 65);
            SpeedEstimator gpsSpeedEstimator = new SpeedEstimator(gpsList);
            double ninetyNinthPercentileSpeed = gpsSpeedEstimator.getNinetyNinthPercentileSpeed();
            // The 99th-percentile speed is kept only when it exceeds the average, e.g. 9 m/s
            // against a 10 m/s average stores -1.
            trip.maxSpeed = ninetyNinthPercentileSpeed > trip.averageSpeed ?
                    ninetyNinthPercentileSpeed : -1;
        } else {
            trip.distance = 0;
            trip.averageSpeed = -1;
            trip.maxSpeed = -1;
        }

        trip.tripEndReason = reason;

        // From here on the trip takes no more fixes, because addGps and onHighFreqGps use both
        // fields cleared here.
        this.activeDriveInfo = null;
        speedEstimator.resetWindows();
        speedEstimator = null;

        //report GPS usage for the sdk usage in Trip
        long tripEndTimestamp = trip.timestampEnd;
        // Counts GPS points stored between start and end for the in-trip usage event.
        int gpsReceivedDuringTrip = dataStore.getDataPointsAscending(GPS.class, trip.timestamp, tripEndTimestamp, -1).size();
        GpsUsageEvent.send(appContext, GpsUsageEvent.UsageState.inTrip,
                tripEndTimestamp - trip.timestamp, trip.tripStartReason.name(), gpsReceivedDuringTrip);

        // The same variable now holds the current time, so the second event covers points stored
        // from trip end until now.
        tripEndTimestamp = ClockUtil.currentTimeMillis();
        int gpsReceivedAfterTrip = dataStore.getDataPointsAscending(GPS.class, trip.timestampEnd, tripEndTimestamp, -1).size();
        GpsUsageEvent.send(appContext, GpsUsageEvent.UsageState.afterTripEnd,
                tripEndTimestamp - trip.timestampEnd, trip.tripEndReason, gpsReceivedAfterTrip);
    }

    public void addGps(GPS gps) {
        // Plain maximum over each fix's estimated speed; unlike highFreqGps it is not limited by
        // the driving-speed check.
        maxEstimatedSpeed = Math.max(maxEstimatedSpeed, gps.estimatedSpeed);

        // update last valid gps
        if (GallevoSdkUtils.isDrivingSpeed(gps)) {
            lastValidGps = gps;
        }

        // update distance
        if (null != lastGps) {
            distance += GallevoSdkUtils.haversineDistanceMeters(
                    lastGps.smoothedLatitude,
                    lastGps.smoothedLongitude,
                    gps.smoothedLatitude,
                    gps.smoothedLongitude);
        }

        lastGps = gps;
        // Rebuilds the snapshot once distance has grown more than 20 m past the last one, or while
        // it has no location; e.g. snapshot at 100 m, 121 m rebuilds, 115 m does not.
        if (distance - activeDriveInfo.distanceMeters > 20.0
                || activeDriveInfo.currentLocation == null) {
            buildDriveInfo();
        }
    }

    public void onHighFreqGps(HighFreqGps update) {
        lastHighFreqGps = update;
        // Any estimate the filter produces reaches highFreqGps through the constructor's listener.
        speedEstimator.processLocationFast(update);
    }

    /**
     * Replaces the held snapshot with a new one on each call; driveId is the start timestamp in
     * decimal, e.g. 1700 gives "1700".
     */
    public ActiveDriveInfo buildDriveInfo() {
        long timestamp = trip.timestamp;
        activeDriveInfo = new ActiveDriveInfo();
        activeDriveInfo.startTimeMillis = timestamp;
        activeDriveInfo.driveId = Long.valueOf(timestamp).toString();
        activeDriveInfo.distanceMeters = distance;
        activeDriveInfo.sessionId = GallevoSdkUtils.nullIfEmpty(trip.sessionId);
        activeDriveInfo.trackingId = GallevoSdkUtils.nullIfEmpty(trip.trackingId);
        activeDriveInfo.insurancePeriod = GallevoSdkUtils.toInsurancePeriod(trip.insurancePeriod);
        activeDriveInfo.currentLocation = lastGps == null ? null :
                new LocationPoint(lastGps.smoothedLatitude, lastGps.smoothedLongitude);
        // Without a fix the update time is 0, so the age equals the clock value; e.g. a fix at t
        // read at t+25,000 ms shows its speed, and read at t+31,000 ms shows -1.
        long lastGpsUpdateTime = lastGps != null ? lastGps.timestamp : 0;
        // Speed is only reported while the last fix is at most 30 seconds old
        boolean shouldShowCurrentSpeed =
                (ClockUtil.currentTimeMillis() - lastGpsUpdateTime <= 30000L);
        activeDriveInfo.currentSpeed = shouldShowCurrentSpeed ?
                lastGps.estimatedSpeed :  -1.0;
        return activeDriveInfo;
    }
}
