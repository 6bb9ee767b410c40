/*
 * Looks for trip starts in passive location updates while the FallbackNoPowerLocation detector is
 * enabled in AUTO_ON mode. Each fix is filtered for freshness and passed to a SpeedFilter built
 * with a NoPowerSpeedCallback on this receiver. evaluateTripStart gathers GPS points in a
 * GpsBuffer and starts a MAYBE_IN_DRIVE trip once the spread is large and several points are fast.
 * The fields keep state across calls on one receiver instance, and evaluateTripStart relies on
 * appContext set by handleLocationUpdate.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.TripStartInfo;
import com.gallevo.sdk.detection.DetectorType;
import com.gallevo.sdk.detection.DriveState;
import com.gallevo.sdk.detection.GpsBuffer;
import com.gallevo.sdk.detection.PauseManager;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.SpeedFilter;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class NoPowerLocationUpdateReceiver extends BaseSetupReceiver {

  /**
   * Wall-clock time of the last accepted fix; it starts at 0, so the first fresh fix passes the
   * ordering check.
   */
  private long lastFixTimeMillis = 0;
  /**
   * Created on the first accepted fix and reused afterwards.
   */
  private SpeedFilter locationSink;
  /**
   * Created on the first evaluated point, seeded with that point's timestamp.
   */
  private GpsBuffer displacementTracker;
  /**
   * Set on every location update; evaluateTripStart uses it to reach TrackerCore.
   */
  private Context appContext;

  private void handleLocationUpdate(final Context context, Intent intent) {
    appContext = context.getApplicationContext();
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    boolean noPowerLocationDetectionEnabled = preferences.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON &&
            SdkHelpers.isSensorEnabled(preferences.getSdkConfig(), DetectorType.FallbackNoPowerLocation);
    if (!noPowerLocationDetectionEnabled) {
      return;
    }

    Location currentLocation = null;
    // Only the last location of a batched result is used.
    if (LocationResult.hasResult(intent)) {
      LocationResult locationResult = LocationResult.extractResult(intent);
      currentLocation = locationResult.getLastLocation();
    }

    if (currentLocation == null) {
      return;
    }

    // Skip the old location updates
    long currentFixTimestamp = ClockUtil.elapsedToWallTime(currentLocation.getElapsedRealtimeNanos() / 1000000);
    long currentWallTime = ClockUtil.currentTimeMillis();
    // Elapsed-realtime nanoseconds are divided by 1,000,000 and converted to wall time. A fix is
    // dropped if it is older than the last accepted one, later than now, or more than 2000 ms old;
    // with now at 10,000 and the fix at 7,500 the gap is 2,500, so it is dropped.
    if(currentFixTimestamp < lastFixTimeMillis || currentFixTimestamp > currentWallTime || currentWallTime - currentFixTimestamp > 2000){
      return;
    }

    lastFixTimeMillis = currentFixTimestamp;

    if (locationSink == null) {
      locationSink = new SpeedFilter(new NoPowerSpeedCallback(this));
    }
    locationSink.processLocationFast(GallevoSdkUtils.toGps(currentLocation));
  }

  @Override
  protected void handleIntentWithFlags(final Context context, Intent intent, boolean isManualOperation, boolean checkPause) {
    if (checkPause && PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }

    // Manual operations are ignored; only automatic deliveries feed detection.
    if (isManualOperation) {
      return;
    }

    handleLocationUpdate(context, intent);
  }

  @Override
  protected void handleIntent(final Context context, final Intent intent) {
    if (PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }

    // When isSdkReady returns true the update is dropped; otherwise it runs on the handler thread.
    if (isSdkReady(context)) {
      return;
    }

    HandlerHolder.postWithContext(context, new Runnable() {
      @Override
      public void run() {
        handleLocationUpdate(context, intent);
      }
    });
  }

  /**
   * Adds the point, then declares a start only if the buffer's max spread exceeds 500.0 and more
   * than two recent points have estimatedSpeed of at least 4.0. With speeds 5, 3, 4, 6 the count
   * reaches 3 at the fourth point and the loop stops; with 5, 3, 4 it stays at 2 and only a log
   * line follows.
   */
  static void evaluateTripStart(NoPowerLocationUpdateReceiver receiver, GPS gps) {
    boolean isStartOfTrip = false;

    if (receiver.displacementTracker == null) {
      receiver.displacementTracker = new GpsBuffer(gps.timestamp);
    }

    receiver.displacementTracker.add(gps);
    double displacement = receiver.displacementTracker.getMaxSpread();

    if (displacement > 500.0) {
      int speedPointsAboveThreshold = 0;
      for (GPS point : receiver.displacementTracker.getRecentGps()) {
        if (point.estimatedSpeed >= 4.0) {
          speedPointsAboveThreshold++;
        }

        if (speedPointsAboveThreshold > 2) {
          isStartOfTrip = true;
          break;
        }
      }

      if (!isStartOfTrip) {
        GallevoLogger.logDebugTagged(
                "NoPowerLocationUpdateReceiver",
                "isMaybeTripStart",
                "Trip not started despite displacement as only %d speed points",
                new Object[]{speedPointsAboveThreshold});
      }
    }

    if(isStartOfTrip) {
      GallevoLogger.logDebugTagged("NoPowerLocationUpdateReceiver",
              "doTripDetection",
              "Detected potential auto trip using NoPowerUpdate",
              new Object[]{});

      TrackerCore gallevoImpl = TrackerCore.getInstance(receiver.appContext);
      if (gallevoImpl != null) {
        // A detected start calls updateDriveState with 4, and on success starts a MAYBE_IN_DRIVE
        // trip with the NoPowerLocationDisplacement trigger.
        if (!gallevoImpl.updateDriveState(receiver.appContext, 4)) {
          GallevoLogger.logDebugTagged(
                  "NoPowerLocationUpdateReceiver",
                  "startTripManager",
                  "Failed to start the trip service. Not starting the trip manager.",
                  new Object[]{});
        } else {
          if (receiver.isSdkReady(receiver.appContext)) {
            gallevoImpl.startTrip(
                DriveState.MAYBE_IN_DRIVE,
                null,
                new TripStartInfo(TripStartTrigger.NoPowerLocationDisplacement));
          } else {
            gallevoImpl.startTrip(
                    DriveState.MAYBE_IN_DRIVE,
                    null,
                    new TripStartInfo(TripStartTrigger.NoPowerLocationDisplacement));
          }
        }
      }

    }
  }
}
