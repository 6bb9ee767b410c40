/*
 * Turns tracker events into explicit broadcasts aimed at the receiver class stored in
 * GallevoPreferences, and does nothing when no receiver class is set. Drive start, drive end,
 * drive analyzed and business-hours events can also be saved as TimestampedPayload records in the
 * SdkCallbackDataStore, keyed by timestamp and EventType. broadcastPendingCallbacks later reloads
 * those records, sorts them by timestamp and then type code, and rebuilds or re-runs each
 * broadcast. For drive end and analyzed events, the filled drive info goes into
 * DriveInfoStore.DriveInfoMap before the intent is sent, and the intent itself carries only the
 * timestamp and driver id.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.AccidentInfo;
import com.gallevo.sdk.AnalyzedDriveInfo;
import com.gallevo.sdk.DriveResumeInfo;
import com.gallevo.sdk.DriveStartInfo;
import com.gallevo.sdk.EstimatedDriveInfo;
import com.gallevo.sdk.LocationPoint;
import com.gallevo.sdk.GallevoShiftDetail;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.EventType;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.TimestampedPayload;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.CollisionStage;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.SdkCallbackDataStore;
import com.gallevo.sdk.detection.ShiftParser;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; all state lives in TrackerCore's data store, GallevoPreferences and
 * DriveInfoMap.
 */
public final class SdkCallbackManager implements DriveInfoStore {

    /**
     * Saves a TRIP_START record keyed by trip.timestamp, then broadcasts a DriveStartInfo built
     * from the trip and previousGps. The broadcast still goes out when the tracker, database or
     * callback store is null; in that case nothing is persisted for replay.
     */
    public void broadcastTripStart(Context context, Trip trip, GPS previousGps) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        if (hasTripReceiver(context)) {
            TrackerCore tracker = TrackerCore.getInstance(context);
            if (tracker != null) {
                DataStore dataStore = tracker.getDatabase();
                SdkCallbackDataStore callbackDataStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                    : null;
                if (callbackDataStore != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
                    // The record holds no driver id, only the trigger GPS time. For example,
                    // previousGps.timestamp 5000 stores {"gps_timestamp":5000}, and a null
                    // previousGps stores {}; replay uses this to reload the GPS point.
                    callbackDataStore.saveCallback(new TimestampedPayload(
                            trip.timestamp, buildTripData(null, previousGps), EventType.TRIP_START));
                }
            }
            DriveStartInfo driveStartInfo = buildDriveStartInfo(trip, previousGps);
            Intent intent = new Intent("com.gallevo.sdk.drive_start");
            intent.putExtra("data", driveStartInfo);
            sendBroadcast(context, intent);
        }
    }

    /**
     * fillDriveInfo fills driveEndInfo in place from the database, and its boolean result picks
     * the branch. On true, the record is saved, the info is put into DriveInfoMap and a broadcast
     * is sent; on false, any stored TRIP_END record for this timestamp is deleted. Nothing at all
     * happens when the tracker instance is null.
     */
    public void broadcastTripEnd(Context context, long driveDetectionTime, String driverId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverId, "driverId");
        if (hasTripReceiver(context)) {
            TrackerCore tracker = TrackerCore.getInstance(context);
            if (tracker != null) {
                EstimatedDriveInfo driveEndInfo = new EstimatedDriveInfo();
                boolean shouldBroadcastDrive = GallevoSdkUtils.fillDriveInfo(tracker.getDatabase(),
                    driveDetectionTime, driveEndInfo);

                if (shouldBroadcastDrive) {
                    // The data is {"driver_id":"<driverId>"}; broadcastPendingCallbacks reads
                    // driver_id back from it to call this method again on replay.
                    TimestampedPayload callback = new TimestampedPayload(driveDetectionTime,
                            buildTripData(driverId, null), EventType.TRIP_END);
                    DataStore dataStore = tracker.getDatabase();
                    SdkCallbackDataStore callbackDataStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                        : null;
                    if (callbackDataStore != null) {
                        callbackDataStore.saveCallback(callback);
                    }
                    // Put drive info to the store
                    DriveInfoStore.DriveInfoMap.INSTANCE.put(driveDetectionTime, driverId,
                        EventType.TRIP_END, driveEndInfo);
                    // The full EstimatedDriveInfo is not attached here; it is reachable only
                    // through DriveInfoMap under the same timestamp, driver id and TRIP_END keys.
                    Intent intent = new Intent("com.gallevo.sdk.drive_end");
                    intent.putExtra("data", driveDetectionTime);
                    intent.putExtra("driver_id", driverId);
                    sendBroadcast(context, intent);
                } else {
                    String message = String.format("Skipping driveEnd broadcast " +
                            "for driverId: %s and trip timestamp: %d", driverId, driveDetectionTime);
                    log("broadcastTripEnd", message);

                    DataStore dataStore = tracker.getDatabase();
                    SdkCallbackDataStore callbackDataStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                        : null;
                    if (callbackDataStore != null) {
                        // Deleting the record drops a drive that fails fillDriveInfo from replay,
                        // so later broadcastPendingCallbacks runs do not retry it.
                        callbackDataStore.deleteCallback(driveDetectionTime, EventType.TRIP_END);
                    }
                }
            }
        }
    }

    /**
     * Same flow as broadcastTripEnd, but with AnalyzedDriveInfo, the TRIP_ANALYZED key and the
     * drive_analyzed action. End and analyzed records are stored under separate types, so one
     * timestamp can hold both, and replay orders them by type code.
     */
    public void broadcastTripAnalyzed(Context context, long driveDetectionTime, String driverId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverId, "driverId");
        if (hasTripReceiver(context)) {
            TrackerCore tracker = TrackerCore.getInstance(context);
            if (tracker != null) {
                AnalyzedDriveInfo driveAnalyzedInfo = new AnalyzedDriveInfo();
                boolean shouldBroadcastDrive = GallevoSdkUtils.fillDriveInfo(tracker.getDatabase(),
                        driveDetectionTime, driveAnalyzedInfo);

                if (shouldBroadcastDrive) {
                    TimestampedPayload callback = new TimestampedPayload(driveDetectionTime,
                            buildTripData(driverId, null), EventType.TRIP_ANALYZED);
                    DataStore dataStore = tracker.getDatabase();
                    SdkCallbackDataStore callbackDataStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                        : null;
                    if (callbackDataStore != null) {
                        callbackDataStore.saveCallback(callback);
                    }
                    // Put drive info to the store
                    DriveInfoStore.DriveInfoMap.INSTANCE.put(driveDetectionTime, driverId,
                            EventType.TRIP_ANALYZED, driveAnalyzedInfo);
                    Intent intent = new Intent("com.gallevo.sdk.drive_analyzed");
                    intent.putExtra("data", driveDetectionTime);
                    intent.putExtra("driver_id", driverId);
                    sendBroadcast(context, intent);
                } else {
                    String message = String.format("Skipping driveAnalyzed broadcast " +
                            "for driverId: %s and trip timestamp: %d", driverId, driveDetectionTime);
                    log("broadcastTripAnalyzed", message);

                    DataStore dataStore = tracker.getDatabase();
                    SdkCallbackDataStore callbackDataStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                        : null;
                    if (callbackDataStore != null) {
                        callbackDataStore.deleteCallback(driveDetectionTime, EventType.TRIP_ANALYZED);
                    }
                }
            }
        }
    }

    /**
     * returns true if there is a valid receiver to receive callback broadcasts
     */
    private boolean hasTripReceiver(Context context) {
        // Having a configured receiver class gates every public broadcast method here;
        // sendBroadcast reads the same preference again when it targets the intent.
        GallevoPreferences sharedPreference = GallevoPreferences.getInstance(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreference, "GallevoSharedPreference\u2026haredPreferences(context)");
        Class tripReceiver = sharedPreference.getAppIntentService();
        return tripReceiver != null;
    }

    /**
     * Sends the trip's ids plus the gap start and end taken from resumeEvent. Nothing is saved to
     * the callback store, so a resume is never replayed by broadcastPendingCallbacks.
     */
    public void broadcastTripResume(Context context, Trip trip, Event resumeEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resumeEvent, "resumeEvent");

        if (hasTripReceiver(context)) {
            DriveResumeInfo driveInfo = new DriveResumeInfo();
            // Uses the same id scheme as buildDriveStartInfo: a trip timestamp of 1234 gives
            // driveId "1234" and startTimeMillis 1234.
            driveInfo.driveId = String.valueOf(trip.timestamp);
            driveInfo.startTimeMillis = trip.timestamp;
            driveInfo.trackingId = GallevoSdkUtils.nullIfEmpty(trip.trackingId);
            driveInfo.sessionId = GallevoSdkUtils.nullIfEmpty(trip.sessionId);
            driveInfo.driveGapStartTimestampMillis = resumeEvent.timestamp;
            driveInfo.driveGapEndTimestampMillis = resumeEvent.timestampEnd;
            driveInfo.insurancePeriod = GallevoSdkUtils.toInsurancePeriod(trip.insurancePeriod);

            Intent intent = new Intent("com.gallevo.sdk.drive_resume");
            intent.putExtra("data", driveInfo);
            sendBroadcast(context, intent);
        }
    }

    /**
     * Sends the accident info with the CollisionStage code under "accident_callback_key". Nothing
     * is stored for replay.
     */
    public void broadcastAccident(Context context, AccidentInfo accidentInfo,
            CollisionStage collisionCallbackType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accidentInfo, "accidentInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collisionCallbackType, "collisionCallbackType");

        if (hasTripReceiver(context)) {
            Intent accidentIntent;
            if (accidentInfo == null) {
                accidentIntent = null;
            } else {
                accidentIntent = new Intent("com.gallevo.sdk.accident");
                accidentIntent.putExtra("data", accidentInfo);
                accidentIntent.putExtra("accident_callback_key",
                    collisionCallbackType.getCode());
            }
            // sendBroadcast does nothing with a null intent, so the null branch sends nothing.
            sendBroadcast(context, accidentIntent);
        }
    }

    /**
     * Saves a marker record with no schedule in it, then broadcasts the given shift detail. On
     * replay, the schedule is re-read from preferences and parsed again, instead of being taken
     * from the marker.
     */
    public void broadcastBusinessHoursChanged(Context context,
            GallevoShiftDetail gallevoShiftDetail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gallevoShiftDetail, "gallevoShiftDetail");
        if (!hasTripReceiver(context)) {
            return;
        }

        TrackerCore tracker = TrackerCore.getInstance(context);
        if (tracker != null) {
            TrackerCore impl = tracker;
            DataStore dataStore = impl.getDatabase();
            SdkCallbackDataStore callbackStore = dataStore != null ? dataStore.getSdkCallbackDataStore()
                : null;
            if (callbackStore != null) {
                callbackStore.saveCallback(
                        new TimestampedPayload(-1L, "", EventType.BUSINESS_HOURS_CHANGED));
            }
        }
        Intent intent = new Intent("com.gallevo.sdk.refresh_business_hours");
        intent.putExtra("data", gallevoShiftDetail);
        sendBroadcast(context, intent);
    }

    /**
     * Forwards the two flags under "data" and "warning". Nothing is stored, so settings are never
     * replayed.
     */
    public void broadcastSettings(Context context, boolean data, boolean warning) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (hasTripReceiver(context)) {
            Intent intent = new Intent("com.gallevo.sdk.settings");
            intent.putExtra("data", data);
            intent.putExtra("warning", warning);
            sendBroadcast(context, intent);
        }
    }

    /**
     * Replays stored records in ascending timestamp order, then ascending type-code order. A null
     * context returns early here, whereas the other public methods reject a null context through
     * checkNotNullParameter.
     */
    public void broadcastPendingCallbacks(Context context) {
        if (context == null || !hasTripReceiver(context)) {
            return;
        }

        TrackerCore tracker = TrackerCore.getInstance(context);
        if (tracker == null) {
            return;
        }

        TrackerCore impl = tracker;
        DataStore dataStore = impl.getDatabase();
        // Unlike the other methods, which skip a null data store, this one fails the check and
        // throws.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataStore, "impl.centralDataStore");
        SdkCallbackDataStore callbackDataStore = dataStore.getSdkCallbackDataStore();
        List<TimestampedPayload> pendingCallbacks = callbackDataStore.loadCallbacks();
        Intent intent;
        // Example: stored records (5000, TRIP_ANALYZED), (-1, BUSINESS_HOURS_CHANGED) and (5000,
        // TRIP_END) are handled business-hours first, then the two 5000 records in type-code
        // order.
        List<TimestampedPayload> sortedPendingCallbacks = (List<TimestampedPayload>) kotlin.collections.CollectionsKt.sortedWith(pendingCallbacks,
            kotlin.comparisons.ComparisonsKt.compareBy(CallbackIdSelector.INSTANCE, CallbackTypeSelector.INSTANCE));

        try {
            for (TimestampedPayload callback : sortedPendingCallbacks) {
                intent = null;
                log("broadcastPendingCallbacks",
                    "broadcasting pending callback: " +
                        "Type: " + callback.getType() + ", " +
                        "id: " + callback.getTimestamp());

                switch(callback.getType()) {
                    // Rebuilds the start info from the PartialTrip stored at this timestamp, and
                    // adds the GPS point when gps_timestamp is present. A missing trip leaves
                    // intent null, so the record is deleted below.
                    case TRIP_START:
                        String data = callback.getData();
                        JSONObject tripData = new JSONObject(data);

                        long tripTimestamp = callback.getTimestamp();
                        TrackerCore impl2 = TrackerCore.peekInstance();
                        // Uses peekInstance rather than the tracker found above; the check fails
                        // with an exception if no instance exists.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(impl2);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(impl2, "GallevoImpl.getInstance()!!");
                        DataStore dataStore1 = impl2.getDatabase();
                        PartialTrip partialTrip =
                                dataStore1.getDataPoint(PartialTrip.class, tripTimestamp);

                        DriveStartInfo driveInfo = null;
                        if (partialTrip != null) {
                            PartialTrip trip = partialTrip;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "GallevoImpl.getInstance\u2026Timestamp) ?: return null");

                            GPS trigger = null;
                            if (tripData.has("gps_timestamp")) {
                                String gpsTimestamp = tripData.getString("gps_timestamp");
                                TrackerCore impl3 = TrackerCore.peekInstance();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(impl3);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(impl3, "GallevoImpl.getInstance()!!");
                                DataStore dataStore2 = impl3.getDatabase();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gpsTimestamp, "gpsTimestamp");
                                // The value was stored as a long with put, but Android's
                                // JSONObject.getString coerces the number to its text, so
                                // parseLong restores it, e.g. 5000 becomes "5000" and then 5000.
                                long timestamp = Long.parseLong(gpsTimestamp);
                                GPS gps = dataStore2.getDataPoint(GPS.class, timestamp);
                                // If the lookup returns null, buildDriveStartInfo just leaves
                                // startLocation unset.
                                trigger = gps;
                            }

                            driveInfo = buildDriveStartInfo(trip, trigger);
                        }
                        if (driveInfo != null) {
                            intent = new Intent("com.gallevo.sdk.drive_start");
                            intent.putExtra("data", driveInfo);
                        }
                        break;

                    // End and analyzed records re-run the live methods, which re-check
                    // fillDriveInfo and then either re-save and broadcast or delete the record.
                    // continue skips the shared intent handling below. A missing driver_id makes
                    // getString throw JSONException, which ends the whole replay.
                    case TRIP_END:
                        data = callback.getData();
                        tripData = new JSONObject(data);
                        long driveDetectionTime = callback.getTimestamp();
                        String driverId = tripData.getString("driver_id");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(driverId, "getDriverId(callback.data)");
                        broadcastTripEnd(context, driveDetectionTime, driverId);
                        continue;
                    case TRIP_ANALYZED:
                        data = callback.getData();
                        tripData = new JSONObject(data);
                        driveDetectionTime = callback.getTimestamp();
                        driverId = tripData.getString("driver_id");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(driverId, "getDriverId(callback.data)");
                        broadcastTripAnalyzed(context, driveDetectionTime, driverId);
                        continue;
                    // Accident records are only deleted here; they are never rebroadcast.
                    case ACCIDENT:
                        callbackDataStore.deleteCallback(callback.getTimestamp(), EventType.ACCIDENT);
                        continue;
                    // The marker's own data is ignored. The current schedule from preferences is
                    // parsed and broadcast, and that broadcast saves a new marker. With no stored
                    // schedule, nothing is sent and the marker stays.
                    case BUSINESS_HOURS_CHANGED:
                        GallevoPreferences sharedPreferences =
                                GallevoPreferences.getInstance(context);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
                        String str = sharedPreferences.getBusinessHoursSchedule();
                        if (str != null) {
                            GallevoShiftDetail shiftDetail = ShiftParser.parseBusinessHours(str);
                            broadcastBusinessHoursChanged(context, shiftDetail);
                            continue;
                        }
                        continue;
                    // Records of any other type are left in the store untouched.
                    default:
                        continue;
                }
                // Only TRIP_START reaches this point. A record whose trip cannot be rebuilt is
                // deleted so it is not retried, while a record that is sent stays stored.
                if (intent == null) {
                    log("broadcastPendingCallbacks",
                            "failed to build intent, skipping broadcast");
                    callbackDataStore.deleteCallback(callback.getTimestamp(), callback.getType());
                } else {
                    sendBroadcast(context, intent);
                }
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, which stops the loop at this record
            // and leaves every record not yet reached in the store.
            throw sneakyThrow(e);
        }
    }

    /**
     * setClass makes the intent explicit, so only the configured receiver component gets it. A
     * null intent or a missing receiver class drops the broadcast without any log.
     */
    private void sendBroadcast(Context context, Intent intent) {
        if (intent != null) {
            GallevoPreferences sharedPreference =
                    GallevoPreferences.getInstance(context);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreference, "GallevoSharedPreference\u2026haredPreferences(context)");
            Class tripReceiver = sharedPreference.getAppIntentService();
            if (tripReceiver != null) {
                intent.setClass(context, tripReceiver);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * The trip timestamp becomes both the drive id string and the start time, and empty tracking
     * or session ids become null. startLocation is set from the smoothed coordinates only when a
     * GPS point is given. Replay passes a PartialTrip here, so it must be a Trip subtype.
     */
    private DriveStartInfo buildDriveStartInfo(Trip trip, GPS gps) {
        DriveStartInfo info = new DriveStartInfo();
        info.driveId = String.valueOf(trip.timestamp);
        info.startTimeMillis = trip.timestamp;
        info.trackingId = GallevoSdkUtils.nullIfEmpty(trip.trackingId);
        info.sessionId = GallevoSdkUtils.nullIfEmpty(trip.sessionId);
        info.insurancePeriod = GallevoSdkUtils.toInsurancePeriod(trip.insurancePeriod);
        if (gps != null) {
            info.startLocation = new LocationPoint(gps.smoothedLatitude,
                    gps.smoothedLongitude);
        }
        return info;
    }

    /**
     * Only non-null fields are written: (null, GPS at 5000) gives {"gps_timestamp":5000}, ("d1",
     * null) gives {"driver_id":"d1"}, and both null give {}.
     */
    private String buildTripData(String driverId, GPS gps) {
        JSONObject tripData = new JSONObject();
        try {
            if (driverId != null) {
                tripData.put("driver_id", driverId);
            }
            if (gps != null) {
                tripData.put("gps_timestamp", gps.timestamp);
            }
            String result = tripData.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "tripData.toString()");
            return result;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Debug-logs under the "SdkCallbackManager" tag with the calling method's name.
     */
    private void log(String method, String message) {
        GallevoLogger.logDebugTagged("SdkCallbackManager", method, message, new Object[0]);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged. The method never returns; its RuntimeException return type only lets callers
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
