/*
 * Runs a foreground service that keeps a trip's location events flowing while the trip is in
 * progress. onStartCommand parses the trip from the intent extras, shows an ongoing notification
 * and creates a static EventsClient, replacing any client that belongs to a different trip, then
 * subscribes to change broadcasts for that trip. Receivers registered in onCreate forward location
 * broadcasts to a LocationTracker, sync when the network returns and sign out on a 401 broadcast.
 * A canceled or completed trip, or a sign-out, ends the service through stopSelf(). onDestroy
 * disconnects the client and unregisters every receiver. Bound clients reach the current
 * EventsClient through LocalBinder.
 */
package com.teltanix.driver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltanix.driver.R;
import com.teltanix.driver.pushNotifications.PushNotificationBuilder;
import com.teltanix.driver.tripInProgress.overview.view.QuaraDexActivity;
import com.teltanix.driver.util.IntentActions;
import com.teltanix.driver.util.GallevoUtility;

import events.EventsClient;

import features.FeatureFlags;

import intents.IntentDispatcher;

import json.GsonHolder;

import logging.AppLogger;

import network.NetworkStateUtils;

import session.TripSessionStore;

import subscriptions.SubscriptionManager;

import sync.SyncHelper;

import tracking.LocationTracker;

import us.cylevik.client.TrackingFeature;
import us.cylevik.client.data.Trip;
import us.cylevik.client.data.TripState;

public class LocationEventsService extends Service {
  private LocalBinder binder;
  private BroadcastReceiver tripInProgressReceiver;
  private static final int UPDATE_TRIP_SERVICE_NOTIFICATION_ID = 101;
  // Instance of class that tracks location
  private LocationTracker locationTracker;
  /**
   * Static, so the client is shared with LocalBinder and outlives a single service instance until
   * onDestroy disconnects it and sets it to null.
   */
  private static EventsClient eventsClient;

  private void cancelNotification(int notificationId) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(notificationId);
  }

  /**
   * Returns null when extras or ctx is null. Tapping the notification targets QuaraDexActivity
   * with the trip as JSON. When the call_support extra is true, the method adds two actions: one
   * that sends the call_support action and one that opens the app with tripNeedsRefresh set.
   */
  public static Notification createNotification(Bundle extras, Trip trip, Context ctx) {
    if (extras == null || ctx == null) {
      return null;
    }

    Intent callSupportIntent = new Intent(ctx, QuaraDexActivity.class);
    callSupportIntent.putExtra("from_notification", true);
    if (trip != null) {
      callSupportIntent.putExtra("extraTrip", GsonHolder.gson().toJson(trip));
    }

    PushNotificationBuilder builder = new PushNotificationBuilder(
      ctx)
      .setTitle(R.string.trip_in_progress_location_notification_title)
      .setText(R.string.trip_in_progress_location_notification_text)
      .setChannel("LOCATION_SERVICES")
      .setIntent(callSupportIntent)
      .setAutoCancel(false)
      .setOngoing(true);

    boolean shouldCallSupport = extras.getBoolean("com.teltanix.driver.service.LocationEventsService.extras.call_support", false);
    if (shouldCallSupport) {
      Intent callIntent = new Intent(ctx, QuaraDexActivity.class);
      if (trip != null) {
        callIntent.putExtra("extraTrip", GsonHolder.gson().toJson(trip));
      }
      callIntent.setAction("us.cylevik.common.NotificationConstants.call_support");

      // Both pending intents use request code 0, but the call intent carries an action and the
      // open intent does not, so they stay separate entries.
      PendingIntent callPendingIntent = PendingIntent.getActivity(ctx, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      String callText = ctx.getString(R.string.notification_call_support);
      NotificationCompat.Action callAction =
        new NotificationCompat.Action(R.drawable.ic_call_white_24dp, callText, callPendingIntent);

      builder.addAction(callAction);

      Intent intent = new Intent(ctx, QuaraDexActivity.class);
      if (trip != null) {
        intent.putExtra("extraTrip", GsonHolder.gson().toJson(trip));
        intent.putExtra("tripNeedsRefresh", true);
      }

      PendingIntent openPendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      String openText = ctx.getString(R.string.notification_open_app);
      NotificationCompat.Action openAction =
        new NotificationCompat.Action(R.drawable.ic_notification, openText, openPendingIntent);

      builder.addAction(openAction);
    }

    return builder.build();
  }

  /**
   * Builds extras with only call_support set to true. The resulting notification therefore always
   * carries the call and open actions.
   */
  public static Notification createCallSupportNotification(Trip trip, Context ctx) {
    Bundle extras = new Bundle();
    extras.putBoolean("com.teltanix.driver.service.LocationEventsService.extras.call_support", true);
    return createNotification(extras, trip, ctx);
  }

  private static final int CONTINUE_TRIP_NOTIFICATION_ID = 104;

  private BroadcastReceiver airplaneModeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The "state" extra of ACTION_AIRPLANE_MODE_CHANGED is true when airplane mode is on. This
      // receiver only logs the change.
      boolean state = intent.getBooleanExtra("state", false);
      GallevoUtility.log("Airplane mode changed to: " + (state ? "On" : "Off"));
    }
  };

  private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean networkAvailable = NetworkStateUtils.isNetworkAvailable(context);
      boolean mobileDataIsOn = NetworkStateUtils.isMobileDataOn(context);

      // Sync starts only when a network is available. The mobile data flag is only logged.
      if (networkAvailable) {
        SyncHelper.sync(context);
      }

      GallevoUtility.log("Network connectivity changed - networkAvailable = "
        + networkAvailable + ", mobileDataIsOn = " + mobileDataIsOn);
    }
  };

  private BroadcastReceiver locationUpdateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (!"tracking_location_changed".equals(action)) {
        return;
      }

      Location location = intent.getParcelableExtra("tracking_location");
      // locationTracker is set to null in onDestroy, so a late broadcast after destruction is
      // ignored.
      if (locationTracker != null && location != null) {
        locationTracker.onLocationUpdate(location);
      }
    }
  };

  private BroadcastReceiver signOutReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("RestService.unauthorized_401".equals(intent.getAction())) {
        signOut();
      }
    }
  };

  /**
   * Returns early in three cases: the trip JSON does not parse to a trip, the trip has no id, or
   * the current client already tracks the same trip id. For example, a second start with trip id
   * 42 while the client holds 42 neither reconnects nor resubscribes. Otherwise it replaces the
   * client and subscribes to the new trip.
   */
  private void initializeEventsClient2(Bundle extras) {
    Trip trip = GsonHolder.gson().fromJson(extras.getString("extraTrip"), Trip.class);

    if (trip == null) {
      AppLogger.log("initializeEventsClient trip is null");
      AppLogger.error("initializeEventsClient() - trip was null " +
        "which will cause a tracking problem!");
      return;
    } else if (trip.getId() == null) {
      AppLogger.log("initializeEventsClient tripID is null!");
      return;
    } else if (eventsClient != null && eventsClient.getTripId() != null && trip.getId() != null
      && eventsClient.getTripId().equals(trip.getId())) {
      return;
    }

    // A trip without a driver falls back to driver id 0 and an empty driver state.
    int driverId = trip.getDriver() != null ? trip.getDriver().getId() : 0;
    String driverState = trip.getDriver() != null ? trip.getDriver().getState() : "";
    int tripId = trip.getId();
    TripState tripState = trip.getState();
    String authToken = extras.getString("com.teltanix.driver.service.LocationEventsService.extras.auth_token");
    String authType = extras.getString("com.teltanix.driver.service.LocationEventsService.extras.auth_type");
    String authEmail = extras.getString("com.teltanix.driver.service.LocationEventsService.extras.auth_email");
    boolean shouldPublish = extras.getBoolean("com.teltanix.driver.service.LocationEventsService.extras.publish");

    // The old client is disconnected before the static field is overwritten, so at most one client
    // stays connected.
    if (eventsClient != null) {
      eventsClient.disconnect();
    }
    eventsClient = new EventsClient(getApplicationContext(), driverId, authToken, authEmail, authType, tripId, tripState, driverState);
    eventsClient.setPublish(shouldPublish);

    // The client is always created and given the publish flag, but it connects only when the
    // slowdown tracking feature flag is on.
    if (isSlowdownTrackingEnabled()) {
      eventsClient.connect();
    }

    subscribeToTripChanges("" + tripId);
  }

  /**
   * Exceptions from unregistering are logged and not rethrown, so onDestroy goes on to the
   * remaining receivers.
   */
  private void unregisterLocalReceiver(BroadcastReceiver receiver, String name) {
    // tripInProgressReceiver stays null until a trip subscription happens, so this check covers a
    // service that never received a valid trip.
    if (receiver == null) {
      return;
    }
    try {
      LocalBroadcastManager.getInstance(getApplicationContext())
        .unregisterReceiver(receiver);
    } catch(Exception e) {
      AppLogger.log("LocationEventsService.onDestroy() - unregister " + name + " error = " + e.getMessage());
    }
  }

  /**
   * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
   * registered. Catching it lets onDestroy finish.
   */
  private void unregisterReceiverSafely(BroadcastReceiver receiver, String name) {
    if (receiver == null) {
      return;
    }
    try {
      unregisterReceiver(receiver);
    } catch(Exception e) {
      AppLogger.log("LocationEventsService.onDestroy() - unregister " + name + " error = " + e.getMessage());
    }
  }

  private boolean isSlowdownTrackingEnabled() {
    return FeatureFlags.isEnabled(TrackingFeature.SLOWDOWN_TRACKING, getApplicationContext());
  }

  // Clears the stored session, dispatches the sign-out intent and stops the service
  private void signOut() {
    TripSessionStore.clear();
    final Context context = getApplicationContext();
    IntentDispatcher.dispatch(IntentActions.SIGN_OUT, context);
    stopSelf();
  }

  /**
   * Called only from onStartCommand after the extras were checked for null. createNotification
   * therefore gets a non-null bundle, while the trip may be null.
   */
  private void startForegroundWithTrip(Bundle extras) {
    Trip trip = GsonHolder.gson().fromJson(extras.getString("extraTrip"), Trip.class);
    startForeground(UPDATE_TRIP_SERVICE_NOTIFICATION_ID,
      createNotification(extras, trip, getApplicationContext()));
  }

  @Deprecated
  private void startForegroundCompat() {
    // start foreground service for android 8.0+
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    startForeground(UPDATE_TRIP_SERVICE_NOTIFICATION_ID, createForegroundNotification(getApplicationContext()));
  }

  private Notification createForegroundNotification(Context context) {
    PushNotificationBuilder builder = new PushNotificationBuilder(context)
      .setTitle(R.string.trip_in_progress_location_notification_title)
      .setText(R.string.trip_in_progress_location_notification_text)
      .setChannel("LOCATION_SERVICES")
      .setAutoCancel(false)
      .setOngoing(true);
    return builder.build();
  }

  /**
   * Can run once for each new trip. The receiver is built only the first time, and it is
   * unregistered before it is registered again so that it never receives a broadcast twice.
   */
  private void subscribeToTripChanges(String tripId) {
    SubscriptionManager.getInstance().subscribe(tripId, getApplicationContext());

    IntentFilter tripInProgressFilter = new IntentFilter();
    tripInProgressFilter.addAction("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip");

    if (tripInProgressReceiver == null) {
      tripInProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (!"com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip".equals(intent.getAction())) {
            return;
          }
          String objectJson = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object");
          if (objectJson == null) {
            return;
          }
          Trip changedTrip = GsonHolder.gson().fromJson(objectJson, Trip.class);
          if (changedTrip == null) {
            return;
          }

          final Integer persistedTripId = TripSessionStore.getTripId();
          // The last-updated time is stored only when the changed trip is the one persisted in the
          // session store. Changes for other trips still reach the state check below.
          if (changedTrip.getId() != null && persistedTripId != null && changedTrip.getUpdatedAt() != null && changedTrip.getId().equals(persistedTripId)) {
            TripSessionStore.setLastUpdated(changedTrip.getUpdatedAt().f());
          }
          if (changedTrip.getState() == TripState.CANCELED || changedTrip.getState() == TripState.COMPLETE) {
            AppLogger.log("LocationEventsService - canceled or completed trip socket event - tripId = " + tripId);
            GallevoUtility.reportTripEvent(
              3, changedTrip, getApplicationContext());

            // The session is cleared, and then only the final trip state is written back for later
            // readers.
            TripSessionStore.clear();
            // keep the latest state of the canceled or completed trip
            TripSessionStore.setTripState(changedTrip.getState());

            // Stopping the service runs onDestroy, which disconnects the client and removes the
            // receivers.
            stopSelf();
          }
        }
      };
    }

    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(tripInProgressReceiver);
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
      tripInProgressReceiver,
      tripInProgressFilter
    );
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The binder is created in onCreate, which runs before any bind.
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Promotes the service to the foreground right after creation with the generic notification.
    // onStartCommand later replaces it with the trip notification.
    startForegroundCompat();
    binder = new LocalBinder();
    locationTracker = new LocationTracker(getApplicationContext());
    IntentFilter airplaneModeFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(airplaneModeReceiver, airplaneModeFilter);
    registerReceiver(connectivityReceiver, connectivityFilter);
    // RECEIVER_NOT_EXPORTED keeps other apps from sending the 401 broadcast that triggers signOut.
    ContextCompat.registerReceiver(this, signOutReceiver, new IntentFilter("RestService.unauthorized_401"),
      ContextCompat.RECEIVER_NOT_EXPORTED);
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
      locationUpdateReceiver,
      new IntentFilter("tracking_location_changed")
    );
  }

  @Override
  public void onDestroy() {
    // Removes the ongoing notification before the client and receivers are torn down.
    stopForeground(true);
    if (eventsClient != null) {
      eventsClient.disconnect();
      eventsClient = null;
    }

    cancelNotification(CONTINUE_TRIP_NOTIFICATION_ID);
    locationTracker = null;
    unregisterReceiverSafely(signOutReceiver, "signOutReceiver");
    unregisterReceiverSafely(airplaneModeReceiver, "airplaneModeReceiver");
    unregisterReceiverSafely(connectivityReceiver, "connectivityReceiver");
    unregisterLocalReceiver(tripInProgressReceiver, "tripInProgressReceiver");
    unregisterLocalReceiver(locationUpdateReceiver, "locationUpdateReceiver");
    AppLogger.log("LocationEventsService.onDestroy()");
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Repeated here because every start command must put the service in the foreground again, not
    // only the first one.
    startForegroundCompat();
    if (intent != null) {
      final Bundle extras = intent.getExtras();
      if (extras == null) {
        final String bundleNullMessage = "initializeEventsClient Bundle extras is null";
        AppLogger.warn(bundleNullMessage);
        AppLogger.log(bundleNullMessage);
        // Even when the extras are missing, the intent is requested for redelivery if the process
        // is killed.
        return Service.START_REDELIVER_INTENT;
      }
      final String commandKey = "com.teltanix.driver.service.LocationEventsService.extras.start_command";
      final String startServiceCommand = "com.teltanix.driver.service.LocationEventsService.extras.start_service";
      // A missing command key defaults to start_service, so a plain start intent with a trip still
      // starts tracking. Any other command value is ignored.
      final String command = extras.getString(commandKey, startServiceCommand);
      if (startServiceCommand.equals(command)) {
        startForegroundWithTrip(extras);
        initializeEventsClient2(extras);
      }
    }
    // START_REDELIVER_INTENT makes the system restart the service with the last intent after a
    // kill, so the trip extras are parsed again. A null intent skips all trip handling.
    return Service.START_REDELIVER_INTENT;
  }

  /**
   * Returns the current static client, which is null before the first valid trip and after
   * onDestroy.
   */
  public static class LocalBinder extends Binder {
    public EventsClient getEventsClient() {
      return eventsClient;
    }
  }
}
