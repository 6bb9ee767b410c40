/*
 * Base for components that keep a Google Play services location client connected and tell
 * subclasses when updates can start or must stop. doStart builds and connects a client,
 * onConnected marks it ready on the context's handler, and doStop disconnects and discards it. A
 * null client means stopped, and a non-null client with connected false means a connection is in
 * flight. restartPending records a request made during that in-flight window so the connection
 * callbacks can act on it, and the callbacks post their work through HandlerHolder.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GooglePlayApiHelper;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

@SuppressWarnings("JoinDeclarationAndAssignment")
public abstract class LocationUpdatesManager implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ServiceComponent {

  protected Context context;

  protected boolean connected;
  protected GoogleApiClient googleApiClient;

  private boolean restartPending;

  protected LocationUpdatesManager(Context context) {
    // Keeps the application context rather than the one passed in.
    this.context = context.getApplicationContext();
  }

  /**
   * Used by the delayed retry: a kept client is reconnected, otherwise a new one is built through
   * doStart, which is the case after a failure because doStop clears the client.
   */
  static void startOrConnect(LocationUpdatesManager locationManager) {
    GoogleApiClient googleApiClient = locationManager.googleApiClient;

    if (googleApiClient != null) {
      googleApiClient.connect();
    } else {
      locationManager.doStart();
    }
  }

  protected boolean restartLocationUpdates() {
    restartPending = false;
    return doStart();
  }

  /**
   * While a connection is in flight it only sets restartPending, which onConnected or
   * onConnectionFailed later handle. With no client it starts one and recurses once, landing in
   * that in-flight branch. With a connected client it calls doStop.
   */
  protected void ensureLocationUpdates() {
    if (googleApiClient != null && !connected) {
      restartPending = true;
    } else if (googleApiClient == null) {
      if (restartLocationUpdates()) {
        ensureLocationUpdates();
      }
    } else {
      doStop();
    }
  }

  protected void stopLocationUpdatesBlocking() {
    // A client already connected is stopped directly. Otherwise one is connected synchronously
    // first, so doStop can find a connected client. Without location permission it returns and
    // stops nothing.
    if (googleApiClient == null || !connected) {
      if (!PermissionUtils.isLocationPermissionGranted(context)) {
        return;
      }

      GallevoLogger.logDebugTagged("LocationManager", "teardown", "Blocking connect for Location Updates",
                              new Object[0]);

      if (googleApiClient == null) {
        // Built without callbacks, so this connection does not trigger onConnected or
        // onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(context)
            .addApi(LocationServices.API)
            .build();
      }

      googleApiClient.blockingConnect();
    }
    doStop();
  }

  protected abstract void onLocationReady();

  protected abstract void onLocationStopped();

  protected abstract void onConnectionAttempt();

  @Override
  public final void onConnected(Bundle bundle) {
    HandlerHolder.postWithContext(context, new Runnable() {
      @Override
      public void run() {
        // doStop may have cleared or disconnected the client before this posted runnable runs, so
        // a stale connection is ignored.
        if (googleApiClient == null) {
          return;
        }

        if (!googleApiClient.isConnected()) {
          return;
        }

        GallevoLogger.logDebugTagged("LocationManager$1", "run", "%s : connected for location updates",
                                new Object[]{getClass().getName()});

        onLocationReady();

        // Set only after onLocationReady, so a call to ensureLocationUpdates made during
        // onLocationReady still sees the connection as in flight and only sets restartPending,
        // which is handled just below.
        connected = true;

        if (restartPending) {
          restartPending = false;
          ensureLocationUpdates();
        }
      }
    });

    // Called directly on the callback thread, not inside the posted runnable.
    onConnectionAttempt();
  }

  @Override
  public final void onConnectionSuspended(final int cause) {
    HandlerHolder.postWithContext(context, new Runnable() {
      @Override
      public void run() {
        GooglePlayApiHelper
            .notifyConnectionSuspended(context, "LocationClient", ClockUtil.currentTimeMillis(),
                                       cause);
      }
    });
  }

  @Override
  public final void onConnectionFailed(final ConnectionResult result) {
    HandlerHolder.postWithContext(context, new Runnable() {
      public void run() {
        GallevoLogger.logDebugTagged("LocationManager$3", "run", "%s : Connection to Location client failed: %s",
                                new Object[]{getClass().getName(), result.toString()});

        RuntimeException e = new RuntimeException(
            getClass().getName() + ":LocationClient Connection Failed : " + result.toString());

        // The failed client is discarded, so the retry below builds a fresh one through doStart.
        doStop();

        // A pending request consumes the failure and suppresses the retry.
        if (restartPending) {
          restartPending = false;
          return;
        }

        // retry connecting after some time
        final long CONNECTION_RETRY_TIME_MS = 60 * 1000;
        // Retries once per failure after 60,000 ms; each further failure schedules another retry.
        HandlerHolder
            .postDelayed(context, new ConnectionRetryTask(LocationUpdatesManager.this), CONNECTION_RETRY_TIME_MS);
      }
    });

    onConnectionAttempt();
  }

  private void doStop() {
    GallevoSdkUtils.assertOnCurrentLooper();

    if (googleApiClient == null) {
      return;
    }

    // onLocationStopped is reported only for a client that actually connected.
    if (googleApiClient.isConnected()) {
      onLocationStopped();
    }

    googleApiClient.disconnect();
    googleApiClient = null;
    connected = false;
    GallevoLogger.logDebugTagged("LocationManager", "doStop", "Stopping Location Updates", new Object[0]);
  }

  private boolean doStart() {
    GallevoSdkUtils.assertOnCurrentLooper();

    if (googleApiClient != null) {
      return false;
    }

    boolean hasPermission = PermissionUtils.isLocationPermissionGranted(context);
    // Permission state is broadcast on every start attempt, granted or not, before the check
    // decides whether to continue.
    Intent intent = new Intent("com.gallevo.sdk.LOCATION_PERMISSION");
    intent.putExtra("LOCATION_PERMISSION_STATE_EXTRA_KEY", hasPermission);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    if (!hasPermission) {
      GallevoLogger.logDebugTagged("LocationManager", "doStart",
                              "Location permission denied, not requesting location updates", new Object[0]);
      return false;
    }

    googleApiClient = new GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(LocationUpdatesManager.this)
        .build();
    googleApiClient.connect();
    GallevoLogger.logDebugTagged("LocationManager", "doStart", "Connecting for Location Updates.", new Object[0]);
    // True only when a new connection was started; false when a client already exists or
    // permission is missing.
    return true;
  }
}
