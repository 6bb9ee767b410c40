/*
 * Handles geofence transition broadcasts from either location-service source; the HMS source is
 * recognised by the intent action. processBreach rejects null, failed or non-entry/exit events.
 * For a valid event, it stores a breach record built from the event's location, sends a local
 * geofence_breach_event broadcast, and re-adds an exit geofence. If no trip is in progress, it
 * also tries to start one and may save the breach location as a GPS point. While auto-trip
 * tracking is paused, handleGeofenceIntent replaces all of this and only re-adds a geofence of the
 * same transition type. handleIntent posts the work to the HandlerHolder thread, and
 * handleIntentWithFlags processes directly unless the pause applies.
 */
package com.gallevo.sdk.receiver

import android.content.Context
import android.content.Intent
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.GeofenceBreach
import com.gallevo.sdk.data.GeofenceBreachEvent
import com.gallevo.sdk.detection.TripStartInfo
import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.detection.DriveState
import com.gallevo.sdk.detection.HandlerHolder
import com.gallevo.sdk.detection.LocalBroadcastManager
import com.gallevo.sdk.detection.PauseManager
import com.gallevo.sdk.detection.TrackerCore
import com.gallevo.sdk.detection.TripStartTrigger
import com.gallevo.sdk.manager.GeofenceManager
import com.gallevo.sdk.manager.GeofenceTransitionType
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.MobileServices
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import org.json.JSONException
import org.json.JSONObject

public class GeofenceReceiver : BaseSetupReceiver() {

    private fun processBreach(
        context: Context,
        intent: Intent,
        isTripInProgress: Boolean,
    ): Unit {
        TrackerCore.getInstance(context)?.run {
            if (!this.isPaused) {
                return
            }
            // This choice decides how MobileServices parses the intent, and it adds source "hms"
            // to the stored breach JSON.
            val isHmsEnabled: Boolean = intent.action == "HMS_GEOFENCE_UPDATE_INTENT"
            val geofenceBreachEvent: GeofenceBreachEvent? =
                MobileServices.getGeofenceBreachEvent(intent, isHmsEnabled)
            if (geofenceBreachEvent == null) {
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent",
                    "Geofence breach event is null from the intent")
                // Reset the last geofence addition timestamp.
                preferences.lastGeofenceAdditionTimestamp = -1L
                return
            }

            if (!geofenceBreachEvent.isSuccess) {
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent", "Geofence breach event error: " +
                        geofenceBreachEvent.errorMsg
                )
                // Reset the last geofence addition timestamp.
                preferences.lastGeofenceAdditionTimestamp = -1L
                return
            }

            // Any transition other than EXIT or ENTRY, including a null result, takes the
            // rejection path below.
            val transitionType: GeofenceTransitionType? =
                GeofenceTransitionType.fromValue(geofenceBreachEvent.transition)

            if (!(transitionType == GeofenceTransitionType.EXIT || transitionType == GeofenceTransitionType.ENTRY)) {
                GallevoLogger.logError("GeofenceReceiver", "handleIntent",
                    "Geofence transition invalid type: " + transitionType)
                // Reset the last geofence addition timestamp.
                preferences.lastGeofenceAdditionTimestamp = -1L
                return
            }

            // A null list is only logged; processing continues.
            if (geofenceBreachEvent.triggeringGeofences == null) {
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent", "Triggering Geofences: null")
            }

            // The manager is used at the end to re-add the exit geofence.
            val vehicleManager: GeofenceManager = this.getGeofenceManager()

            // When the event has no location, no breach record or GPS point is saved, and the
            // broadcast extra is false.
            var location: GPS? =
                if (geofenceBreachEvent.location != null)
                    GallevoSdkUtils.toGps(geofenceBreachEvent.location)
                else
                    null
            if (location != null) {
                // The copy keeps the fix's own timestamp and adds the time this breach was
                // received.
                location = GPS.Builder(location)
                    .setReceivedAtTimestamp(ClockUtil.currentTimeMillis())
                    .build()
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent",
                    "Geofence breach with speed: " +
                            location.rawSpeed + ", hz acc: " +
                            location.horizontalAccuracy + " transition type: " +
                            transitionType)
                // Store the breach location as a geofence breach record.
                val core: TrackerCore? = TrackerCore.peekInstance()
                if (core == null) {
                    GallevoLogger.logDebugTagged("GeofenceManager", "saveGpsAsGeofenceBreach",
                        "GallevoImpl is null, skipping saving geofence breach in dataStore")
                } else {
                    val dataStore: DataStore = core.getDatabase()
                    val breach = GeofenceBreach()
                    // The breach timestamp is the fix time, while receivedAtTimestamp below is the
                    // processing time.
                    breach.timestamp = location.timestamp
                    // The upload map of the fix is extended with the transition name and, for HMS,
                    // the source.
                    val json = JSONObject(location.asMapForUpload())
                    try {
                        json.put("transitionType", transitionType?.name)
                        if (isHmsEnabled) {
                            json.put("source", "hms")
                        }
                        breach.data = json.toString()
                    } catch (e: JSONException) {
                        GallevoLogger.logDebugWithException("GeofenceManager", "fromGps", e,
                            "Failed to add details to GeofenceBreach JSON object")
                        // If adding a field fails, the record keeps an empty JSON object instead
                        // of a partial one.
                        breach.data = JSONObject().toString()
                    }
                    breach.receivedAtTimestamp = ClockUtil.currentTimeMillis()
                    dataStore.saveGeofenceBreach(breach)
                    // The breach is written and flushed immediately rather than waiting for a
                    // later flush.
                    dataStore.flushDataPoints(true)
                }
            } else {
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent",
                    "Geofence breach location is null with transition type: " +
                            transitionType)
            }

            // Publish an event to a broadcast receiver.
            val intentToSend: Intent =
                Intent("geofence_breach_event")
                    .putExtra("geofenceBreachWithLocation",
                        location != null)
            val bm: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(context)
            bm.sendBroadcast(intentToSend)

            // During a trip, the breach only re-arms the exit geofence and no new trip is started.
            if (isTripInProgress) {
                vehicleManager.addGeofenceIfPermitted(context, GeofenceTransitionType.EXIT, true)
            } else {
                GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent",
                    "Detected potential auto trip by geofence breach")
                // Cleared only when updateDriveState returns false. If getInstance yields null,
                // the trip-start block is skipped and success stays true.
                var success: Boolean = true
                TrackerCore.getInstance(context)?.run {
                    if (!updateDriveState(context, 4)) {
                        GallevoLogger.logDebugTagged("GeofenceReceiver", "startTripManager",
                            "Failed to start the trip service. Not starting the trip manager.")
                        success = false
                    } else {
                        // The GeofenceBreach trigger records what caused this trip start.
                        val activityResult = TripStartInfo(TripStartTrigger.GeofenceBreach)
                        startTrip(DriveState.MAYBE_IN_DRIVE,
                            null, activityResult)
                        if (this.getVehicleManager() == null) {
                            startTrip(DriveState.MAYBE_IN_DRIVE,
                                null, activityResult)
                        }
                    }
                }
                if (success) {
                    // The last argument is true after a successful start, and false in the branch
                    // below.
                    vehicleManager.addGeofenceIfPermitted(context, GeofenceTransitionType.EXIT,
                        true)
                    // Only accurate fixes are kept as GPS points: a horizontalAccuracy of 40 is
                    // saved, but 80 is not.
                    if (location != null && location.horizontalAccuracy <= 65) {
                        GallevoLogger.logDebugTagged("GeofenceReceiver", "handleIntent",
                            "Saving geofence breach location")
                        val core: TrackerCore? = TrackerCore.peekInstance()
                        if (core == null) {
                            GallevoLogger.logDebugTagged("GeofenceManager", "saveGeofenceBreachLocation",
                                "GallevoImpl is null, skipping geofence breach location save in dataStore")
                        } else {
                            val dataStore: DataStore = core.getDatabase()
                            // This is separate from the breach record saved above; the same fix is
                            // also stored as a GPS data point.
                            dataStore.saveGps(location, true)
                            dataStore.flushDataPoints(true)
                        }
                    }
                } else {
                    vehicleManager.addGeofenceIfPermitted(context, GeofenceTransitionType.EXIT,
                        false)
                }
            }
        }
    }

    override fun handleIntentWithFlags(context: Context, intent: Intent,
                              isTripInProgress: Boolean, isAutoTrip: Boolean) {
        // While auto-trip tracking is paused, no breach is recorded and no trip is started; the
        // geofence is only re-added, on the handler thread.
        if (isAutoTrip && PauseManager.isAutoTripTrackingPaused(context)) {
            HandlerHolder.postWithContext(context,
                Runnable { ->
                    handleGeofenceIntent(
                        context,
                        intent
                    ) })
            return
        }
        // Not paused, or not an auto trip: the breach is processed on the caller's thread with the
        // caller's flag.
        processBreach(context, intent, isTripInProgress)
    }

    override fun handleIntent(context: Context, intent: Intent) {
        // Every intent here is subject to the pause check, as if it were an auto trip.
        if (PauseManager.isAutoTripTrackingPaused(context)) {
            // Auto trip tracking is paused: only re-add the geofence for this transition.
            HandlerHolder.postWithContext(context,
                Runnable { ->
                    handleGeofenceIntent(context, intent) })
            return
        }
        HandlerHolder.postWithContext(context, Runnable {
            // isSdkReady serves as the trip-in-progress flag.
            processBreach(context, intent, isSdkReady(context))
        })
    }

    /**
     * Re-adds a geofence of the same type as the received transition. A null event gives a null
     * transition through the safe call, and then nothing is added.
     */
    private fun handleGeofenceIntent(
        context: Context,
        intent: Intent
    ) {
        val core: TrackerCore? = TrackerCore.getInstance(context)
        core?.run {
            val geofenceManager: GeofenceManager = this.getGeofenceManager()
            val isHmsEnabled: Boolean =
                intent.action == "HMS_GEOFENCE_UPDATE_INTENT"
            val geofenceBreachEvent: GeofenceBreachEvent? =
                MobileServices.getGeofenceBreachEvent(intent, isHmsEnabled)
            val transitionType: GeofenceTransitionType? =
                GeofenceTransitionType.fromValue(geofenceBreachEvent?.transition)
            if (transitionType == GeofenceTransitionType.EXIT ||
                transitionType == GeofenceTransitionType.ENTRY) {
                geofenceManager.addGeofenceIfPermitted(context, transitionType, true)
            }
        }
    }
}
