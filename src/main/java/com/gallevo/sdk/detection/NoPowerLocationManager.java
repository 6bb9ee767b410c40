/*
 * Asks the fused location provider for updates at no-power priority and has them delivered through
 * a PendingIntent aimed at NoPowerLocationUpdateReceiver. The intent is created lazily and cached,
 * so one instance serves both request and removal, and it is dropped after removal so the next
 * start builds it again. Lifecycle callbacks come from LocationUpdatesManager, which supplies
 * context and googleApiClient.
 */
package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.manager.LocationUpdatesManager;
import com.gallevo.sdk.receiver.NoPowerLocationUpdateReceiver;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.GooglePlayApiHelper;
import com.gallevo.sdk.utilities.GallevoLogger;

public class NoPowerLocationManager extends LocationUpdatesManager {
  /**
   * Used only as the fastest interval of the request, so it limits how often updates may arrive
   * without asking for any.
   */
  private final long intervalMillis;
  /**
   * Cached so that removeLocationUpdates gets the same intent that was registered; null until
   * first use and again after a stop.
   */
  private PendingIntent locationUpdateIntent;

  NoPowerLocationManager(Context context, long intervalMillis) {
    super(context);
    this.intervalMillis = intervalMillis;
  }

  private PendingIntent getPendingIntent() {
    if (locationUpdateIntent == null) {
      locationUpdateIntent = AlarmPendingIntentFactory.getPendingIntent(context,
          NoPowerLocationUpdateReceiver.class, 0, PendingIntent.FLAG_UPDATE_CURRENT, true);
    }
    return locationUpdateIntent;
  }

  @Override public void onTripTimeout(long timeInMillis) {
  }

  @Override public void onDestroy(Context context) {
    ensureLocationUpdates();
  }

  @Override protected void onLocationStopped() {
    PendingResult<Status> removeLocationUpdatesResult =
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, getPendingIntent());
    GooglePlayApiHelper.logFailedResult(removeLocationUpdatesResult,
        "NoPowerLocationUpdateManager:removeLocationUpdates");
    // Clearing the cache makes the next start build a new intent.
    locationUpdateIntent = null;
    GallevoLogger.logDebugTagged("NoPowerLocationUpdateManager", "handleStop",
        "Stopped noPowerLocation updates");
  }

  @Override protected void onConnectionAttempt() {
    // notifyAll must run while holding driveLock's monitor, otherwise it throws
    // IllegalMonitorStateException; it wakes every thread waiting on that lock.
    synchronized (TrackerCore.driveLock) {
      TrackerCore.driveLock.notifyAll();
    }
  }

  @Override public void onCreate(Context context) {
    stopLocationUpdatesBlocking();
  }

  @Override protected void onLocationReady() {
    GallevoLogger.logDebugTagged("NoPowerLocationUpdateManager", "handleStart",
        "%s : connected for noPowerLocation updates", NoPowerLocationManager.class.getName());
    // Only priority and fastest interval are set; other request settings keep the library
    // defaults.
    LocationRequest locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_NO_POWER)
        .setFastestInterval(intervalMillis);
    PendingResult<Status> requestUpdatesResult =
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
            getPendingIntent());

    // A failed request is only logged by the helper, not retried or thrown.
    GooglePlayApiHelper.logFailedResult(requestUpdatesResult,
        "NoPowerLocationUpdateManager.requestActivityUpdates");
  }

  @Override public boolean isSupported(Context context) {
    return restartLocationUpdates();
  }
}
