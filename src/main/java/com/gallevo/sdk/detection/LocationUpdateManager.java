/*
 * Requests fused location updates from Google Play services and hands each accepted fix to a
 * TripDetectionListener chosen by one of two factories. onLocationReady registers this object for
 * updates on the HandlerHolder looper, onLocationStopped removes it, and onLocationChanged filters
 * out stale fixes before turning them into GPS records. The current LocationRequest is shared
 * state: onTripTimeout replaces it and onLocationReady reads it whenever updates are requested.
 */
package com.gallevo.sdk.detection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.manager.LocationUpdatesManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GooglePlayApiHelper;
import com.gallevo.sdk.utilities.SpeedFilter;
import com.gallevo.sdk.utilities.SpeedSample;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.Locale;

/**
 * Requests fused location updates at a fixed interval and forwards fresh fixes to a
 * {@link TripDetectionListener}. Also provides a high-frequency variant.
 */
public class LocationUpdateManager extends LocationUpdatesManager implements
    LocationListener {

  /**
   * Callback to receive GPS updates
   */
  private TripDetectionListener listener;

  /** Time stamp of a recently processed fix to eliminate stale events */
  private long lastFixTimestamp;

  /** Location request */
  private LocationRequest locationRequest;

  /**
   * Private, so instances come only from the two factories, which choose the listener and the
   * interval.
   */
  private LocationUpdateManager(Context context, TripDetectionListener listener,
                                long locationIntervalMillis) {
    super(context);

    this.listener = listener;
    this.locationRequest = buildRequest(locationIntervalMillis);
  }

  /**
   * Requests a fix every 500 ms and stores each accepted fix as high-frequency GPS; a stop needs
   * no cleanup because this listener keeps no state.
   */
  public static LocationUpdateManager createHighFrequency(Context context,
      final DataStore dataStore) {
    TripDetectionListener listener = new TripDetectionListener() {
      @Override
      public void onGpsUpdate(GPS gps) {
        HighFreqGps highFreqGps = new HighFreqGps.Builder(gps).build();
        dataStore.saveHighFreqGps(highFreqGps, true);
      }

      @Override
      public void handleStop() {
        // do nothing
      }
    };

    return new LocationUpdateManager(context, listener, 500L);
  }

  /**
   * Passes each fix through a SpeedFilter, which calls back with smoothed samples; these are
   * rebuilt into GPS records and saved with the filter's in-trip flag. A stop clears the filter's
   * windows so that the next session starts fresh.
   */
  public static LocationUpdateManager create(Context context, final DataStore dataStore) {
    TripDetectionListener listener = new TripDetectionListener() {
      private SpeedFilter speedFilter = new SpeedFilter(new SpeedFilter.EstimateListener() {
        @Override
        public void onEstimate(SpeedSample sample, boolean inTrip) {
          GPS gps = GallevoSdkUtils.rebuildSmoothedGps(sample);

          GallevoLogger.logVerbose(
              "LocationUpdateManager$1$1",
              "processEstimatedSpeed",
              String.format(Locale.US,
                  "ts=%d, rSpeed=%f, estSpeed=%f",
                  gps.timestamp, gps.rawSpeed, gps.estimatedSpeed));

          dataStore.saveGps(gps, inTrip);
        }
      });

      @Override
      public void onGpsUpdate(GPS gps) {
        speedFilter.processLocationFast(gps);
      }

      @Override
      public void handleStop() {
        speedFilter.resetWindows();
      }
    };

    return new LocationUpdateManager(context, listener, DriveThresholds.locationIntervalMillis());
  }

  @Override
  public void onDestroy(Context context) {
    ensureLocationUpdates();
  }

  @Override
  protected void onLocationStopped() {
    // The listener is told about the stop before the client check, so its state is reset even when
    // updates cannot be removed.
    listener.handleStop();

    if (googleApiClient == null) {
      GallevoLogger.logDebugTagged("LocationUpdateManager", "handleStop",
          "IllegalState: GoogleApiClient null when stopping location updates");
      Throwable throwable = new RuntimeException(
          "IllegalState: GoogleApiClient null when stopping location updates");
      return;
    }

    PendingResult<Status> pendingResult =
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    GooglePlayApiHelper.logFailedResult(pendingResult, "LocationUpdateManager:removeLocationUpdates");
    GallevoLogger.logDebugTagged("LocationUpdateManager", "handleStop", "Stopped location updates");
  }

  @SuppressLint("NewApi")
  @Override
  public void onLocationChanged(Location location) {
    GallevoSdkUtils.assertOnCurrentLooper();
    // Ignores fixes while the base class reports no connection.
    if (!connected) {
      return;
    }

    // Skip fixes older than the last one, from the future, or more than two seconds old.
    long snapshotTimestamp = ClockUtil.elapsedToWallTime(location.getElapsedRealtimeNanos() / 1000000L);
    long locationTimestamp = ClockUtil.currentTimeMillis();
    // Fix time is converted from elapsed nanoseconds to wall-clock milliseconds so that it can be
    // compared with now. Example: with lastFixTimestamp 10,000 and now 13,000, a fix at 12,500
    // passes, while a fix at 9,800 is older than the last one and a fix at 10,500 is 2,500 ms old,
    // so both are dropped; because lastFixTimestamp starts at 0, the first fix is limited only by
    // the age and future checks.
    if (snapshotTimestamp < lastFixTimestamp
          || snapshotTimestamp > locationTimestamp
          || locationTimestamp - snapshotTimestamp > 2000) {
      return;
    }
    // Advanced only for accepted fixes, so a rejected fix never moves the lower bound.
    lastFixTimestamp = snapshotTimestamp;

    // The received-at stamp is the current wall time, kept separate from the fix's own timestamp.
    GPS gps = new GPS.Builder(GallevoSdkUtils.toGps(location))
                  .setReceivedAtTimestamp(ClockUtil.currentTimeMillis()).build();
    listener.onGpsUpdate(gps);
  }

  @Override
  protected void onLocationReady() {
    LocationRequest locationRequest = this.locationRequest;

    GallevoLogger.logDebugTagged(
        "LocationUpdateManager",
        "handleStart",
        "Location request interval " + locationRequest.getInterval() +
            ", fastest " + locationRequest.getFastestInterval() +
            " power=" + locationRequest.getPriority());

    if (googleApiClient == null) {
      GallevoLogger.logDebugTagged("LocationUpdateManager", "handleStart",
          "IllegalState: GoogleApiClient null when starting location updates");
      Throwable throwable = new RuntimeException(
          "IllegalState: GoogleApiClient null when starting location updates");
      return;
    }

    // Callbacks are delivered on the HandlerHolder looper, which is the looper onLocationChanged
    // asserts it runs on.
    PendingResult<Status> pendingResult = LocationServices.FusedLocationApi
            .requestLocationUpdates(
                googleApiClient,
                locationRequest,
                this,
                HandlerHolder.getLooper());
    GooglePlayApiHelper.logFailedResult(pendingResult, "LocationUpdateManager:requestLocationUpdates");
  }

  @Override
  public void onCreate(Context context) {
    stopLocationUpdatesBlocking();
  }

  @Override
  public boolean isSupported(Context context) {
    return restartLocationUpdates();
  }

  /**
   * Interval and fastest interval are equal, so this listener should not get fixes more often than
   * the chosen interval.
   */
  private static LocationRequest buildRequest(long locationIntervalMillis) {
    return LocationRequest.create()
               .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
               .setInterval(locationIntervalMillis)
               .setFastestInterval(locationIntervalMillis);
  }

  @Override
  public void onTripTimeout(long locationIntervalMillis) {
    LocationRequest locRequest = buildRequest(locationIntervalMillis);

    if (googleApiClient == null) {
      return;
    }

    // An unchanged interval does nothing, which avoids needlessly restarting updates.
    if (locRequest.getInterval() == locationRequest.getInterval()) {
      return;
    }

    // The new request is stored in both branches, and onLocationReady reads this field, so any
    // later request for updates uses the new interval; only a connected client gets the ensure and
    // restart calls.
    if (googleApiClient.isConnected()) {
      ensureLocationUpdates();
      locationRequest = locRequest;
      restartLocationUpdates();
    } else {
      locationRequest = locRequest;
    }
  }

  @Override
  protected void onConnectionAttempt() {

  }
}
