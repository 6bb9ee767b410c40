/*
 * Static entry point that routes SDK events to a single, lazily created SdkCallbackManager and
 * handles the app's confirmation that a callback broadcast was delivered. Each on* forwarder casts
 * the shared manager and calls the matching broadcast method. onBroadcast branches on the intent
 * action. For drive start, end, analyzed and business-hours actions, it deletes the stored
 * callback record for that drive id and event type. End and analyzed also clear the in-memory
 * DriveInfoMap entry, and analyzed schedules cleanup. For accidents, it logs callback delay and
 * re-sends the timings as a local broadcast.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.AccidentInfo;
import com.gallevo.sdk.DriveStartInfo;
import com.gallevo.sdk.GallevoShiftDetail;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.JobScheduleUtils;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.SdkCallbackDataStore;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.manager.DriveInfoStore;
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class SdkCallbackDispatcher {
    /**
     * Only getManager assigns this, and nothing here resets it. Forwarders cast it to
     * SdkCallbackManager.
     */
    private static DriveInfoStore manager;

    /**
     * Forwards to broadcastTripResume.
     */
    public static void onEvent(Context context, Trip trip, Event event) {
        ((SdkCallbackManager) getManager()).broadcastTripResume(context, trip, event);
    }

    /**
     * Forwards to broadcastTripEnd, passing only trip.timestamp and data, not the Trip itself.
     */
    public static void onTripDetailCleared(Context context, Trip trip, String data) {
        ((SdkCallbackManager) getManager()).broadcastTripEnd(context, trip.timestamp, data);
    }

    public static void onAccident(Context context, AccidentInfo accidentInfo,
            CollisionStage callbackType) {
        ((SdkCallbackManager) getManager()).broadcastAccident(context, accidentInfo, callbackType);
    }

    /**
     * Forwards to broadcastTripStart with the trip and its location fix.
     */
    public static void onTripLocation(Context context, Trip trip, GPS gps) {
        ((SdkCallbackManager) getManager()).broadcastTripStart(context, trip, gps);
    }

    /**
     * Forwards to broadcastSettings with the error and warning flags.
     */
    public static void onStatusChange(Context context, boolean hasErrors, boolean hasWarnings) {
        ((SdkCallbackManager) getManager()).broadcastSettings(context, hasErrors, hasWarnings);
    }

    /**
     * Setup tasks use this to flush pending callbacks through notifyContext when the manager has
     * not been created yet.
     */
    public static boolean isManagerUnset() {
        return manager == null;
    }

    /**
     * Forwards to broadcastTripAnalyzed with trip.timestamp as the drive key.
     */
    public static void onTripDetail(Context context, Trip trip, String data) {
        ((SdkCallbackManager) getManager()).broadcastTripAnalyzed(context, trip.timestamp, data);
    }

    /**
     * Forwards to broadcastBusinessHoursChanged.
     */
    public static void onShiftDetail(Context context, GallevoShiftDetail shiftDetail) {
        ((SdkCallbackManager) getManager()).broadcastBusinessHoursChanged(context, shiftDetail);
    }

    /**
     * Calling this also creates the manager through getManager, so isManagerUnset is false
     * afterwards.
     */
    public static void notifyContext(Context context) {
        ((SdkCallbackManager) getManager()).broadcastPendingCallbacks(context);
    }

    /**
     * Records that a callback broadcast carried by the given intent was delivered to the app.
     */
    public static void onBroadcast(Context context, Intent intent) {
        // Makes sure the manager exists before the completion is handled
        getManager();
        // Drive start uses the default DataStore, while drive end and analyzed look up the store
        // for the driver id in the intent.
        if ("com.gallevo.sdk.drive_start".equals(intent.getAction())) {
            DataStore dataStore = DataStore.getInstance();
            DriveStartInfo driveStartInfo = "com.gallevo.sdk.drive_start".equals(intent.getAction())
                    ? (DriveStartInfo) intent.getParcelableExtra("data") : null;
            // The drive id travels as a string inside DriveStartInfo; Long.parseLong throws
            // NumberFormatException if it is not numeric.
            long driveId = Long.parseLong(driveStartInfo.driveId);
            if (dataStore != null) {
                SdkCallbackDataStore callbackDataStore = dataStore.getSdkCallbackDataStore();
                if (callbackDataStore != null) {
                    callbackDataStore.deleteCallback(driveId, EventType.TRIP_START);
                }
            }
        } else if ("com.gallevo.sdk.drive_end".equals(intent.getAction())) {
            // A missing extra gives -1, which is still used as the key for both removals below.
            long driveId = intent.getLongExtra("data", -1L);
            String driverId = intent.getStringExtra("driver_id");
            DataStore dataStore = DataStore.getInstanceForDriver(driverId);
            EventType callbackType = EventType.TRIP_END;
            // The in-memory entry is removed before the stored callback record, and the store
            // removal is skipped when no DataStore exists for the driver.
            DriveInfoStore.DriveInfoMap.INSTANCE.remove(driveId, driverId, callbackType);
            if (dataStore != null) {
                SdkCallbackDataStore callbackDataStore = dataStore.getSdkCallbackDataStore();
                if (callbackDataStore != null) {
                    callbackDataStore.deleteCallback(driveId, callbackType);
                }
            }
        } else if ("com.gallevo.sdk.drive_analyzed".equals(intent.getAction())) {
            long driveId = intent.getLongExtra("data", -1L);
            String driverId = intent.getStringExtra("driver_id");
            DataStore dataStore = DataStore.getInstanceForDriver(driverId);
            EventType callbackType = EventType.TRIP_ANALYZED;
            DriveInfoStore.DriveInfoMap.INSTANCE.remove(driveId, driverId, callbackType);
            if (dataStore != null) {
                SdkCallbackDataStore callbackDataStore = dataStore.getSdkCallbackDataStore();
                if (callbackDataStore != null) {
                    callbackDataStore.deleteCallback(driveId, callbackType);
                }
            }
            // Cleanup is scheduled only when peekInstance returns a TrackerCore; with null, this
            // broadcast schedules nothing.
            GallevoLogger.logDebugTagged("SdkCallbackManager", "onAppBroadcastCompletion",
                    "Scheduling cleanup task on analysis callback broadcast completion");
            TrackerCore trackerCore = TrackerCore.peekInstance();
            if (trackerCore != null) {
                JobScheduleUtils.scheduleCleanup(context, trackerCore.getSessionManager(),
                        trackerCore.getDatabase());
            }
        } else if ("com.gallevo.sdk.accident".equals(intent.getAction())) {
            // Each timestamp is -1 when its extra is absent, and -1 is then logged and re-sent as
            // is.
            long callbackStartTimestamp =
                    intent.getLongExtra("public_callback_start_timestamp_key", -1L);
            long callbackEndTimestamp =
                    intent.getLongExtra("public_callback_end_timestamp_key", -1L);
            AccidentInfo accidentInfo = null;
            if ("com.gallevo.sdk.accident".equals(intent.getAction())) {
                accidentInfo = (AccidentInfo) intent.getParcelableExtra("data");
            }
            CollisionStage callbackType = GallevoSdkUtils.getCallbackType(intent);
            TrackerCore trackerCore = TrackerCore.peekInstance();
            if (trackerCore != null) {
                // The delay is logged with the drive id parsed from accidentInfo.driveId and the
                // accident's own timestamp.
                SdkEventLogger collisionManager = trackerCore.getConfigManager();
                collisionManager.logCollisionCallbackDelay(Long.parseLong(accidentInfo.driveId),
                        accidentInfo.timestampMillis, callbackStartTimestamp, callbackEndTimestamp,
                        GallevoSdkUtils.getCallbackType(intent));
            }
            long eventTimestamp = accidentInfo.timestampMillis;
            // The local broadcast carries four extras: start, end, the callback type's code and
            // the event time. It is sent even when no TrackerCore exists.
            Intent latencyIntent = new Intent("collision_latency_callback_event");
            latencyIntent.putExtra("callback_start_timestamp", callbackStartTimestamp);
            latencyIntent.putExtra("callback_end_timestamp", callbackEndTimestamp);
            latencyIntent.putExtra("callback_type", callbackType.getCode());
            latencyIntent.putExtra("event_timestamp", eventTimestamp);
            LocalBroadcastManager.getInstance(context).sendBroadcast(latencyIntent);
        } else if ("com.gallevo.sdk.refresh_business_hours".equals(intent.getAction())) {
            DataStore dataStore = DataStore.getInstance();
            if (dataStore != null) {
                SdkCallbackDataStore callbackDataStore = dataStore.getSdkCallbackDataStore();
                if (callbackDataStore != null) {
                    // Business-hours callbacks belong to no drive, so they are keyed by -1.
                    callbackDataStore.deleteCallback(-1L, EventType.BUSINESS_HOURS_CHANGED);
                }
            }
        }
    }

    /**
     * Synchronized so that two first calls from different threads still create only one
     * SdkCallbackManager.
     */
    private static synchronized DriveInfoStore getManager() {
        if (manager == null) {
            manager = new SdkCallbackManager();
        }
        return manager;
    }
}
