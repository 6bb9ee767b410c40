/*
 * Keeps geofence registration to one operation at a time on a coroutine scope that runs on a
 * shared looper. The add path checks location permission and takes a position from the last known
 * location, or else from the newest stored GPS point. It then sizes a radius and calls the
 * subclass's addGeofence. Removal clears the stored addition timestamp and calls
 * removeGeofencesAsync. While an add or remove is running, a new request is only recorded, and
 * onOperationFinished replays it when the running one ends.
 */
package com.gallevo.sdk.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.location.Location
import android.os.Handler
import androidx.annotation.Keep
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.Response
import com.gallevo.sdk.detection.AutoTrackingResumeChecker
import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.detection.HandlerHolder
import com.gallevo.sdk.detection.LocationProvider
import com.gallevo.sdk.detection.TrackerCore
import com.gallevo.sdk.detection.GallevoPreferences
import com.gallevo.sdk.utilities.ClockUtil
import com.gallevo.sdk.utilities.PermissionUtils
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch

abstract class GeofenceManager constructor(
        @get:Keep val context: Context,
        @get:Keep val receiverClass: Class<out BroadcastReceiver>) {

    companion object {
        /** The provider chosen for geofencing, kept for every later manager. */
        @JvmStatic
        var providerType: LocationProvider? = null
    }

    private enum class PendingAction { ADD, REMOVE, NONE }

    /**
     * The SupervisorJob keeps the scope usable after one launched block fails; such failures reach
     * exceptionHandler, which only logs them.
     */
    private val job = SupervisorJob()
    /**
     * Every launched block resumes on the thread of HandlerHolder's looper.
     */
    private val dispatcher = Handler(HandlerHolder.getLooper()).asCoroutineDispatcher("Geofence manager dispatcher")
    val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        GallevoLogger.logDebugWithException("GeofenceManager\$\$special\$\$inlined\$CoroutineExceptionHandler\$1",
                "handleException", throwable, "Error in geofence manager: ${throwable.message}")
    }

    private val scope = object : CoroutineScope {
        override val coroutineContext = job + dispatcher + exceptionHandler
    }

    /**
     * Set just before the platform call and cleared in onOperationFinished, so at most one add or
     * remove from this manager is in flight.
     */
    private var operationInProgress = false
    /**
     * Holds the value from the latest removeGeofences call, including one that was deferred, so a
     * replayed removal uses it.
     */
    private var cancelPendingIntent = false
    /**
     * Only one deferred request is kept, and a later one overwrites it: an ADD followed by a
     * REMOVE while busy leaves only REMOVE.
     */
    private var pendingAction = PendingAction.NONE

    @Keep
    abstract suspend fun getLastKnownLocation(): Location?

    @Keep
    abstract suspend fun addGeofence(transitionType: GeofenceTransitionType, gps: GPS, radius: Int): Response

    @Keep
    abstract fun isPendingIntentActive(context: Context): Boolean

    @Keep
    abstract suspend fun removeGeofencesAsync(cancelPendingIntent: Boolean): Response

    /**
     * This method acts as an entry point to add geofence.
     * Checks if the location permission is granted.
     * If the check passes adds geofence with EXIT transition type.
     *
     */
    open fun addGeofenceIfPermitted(context: Context,
                               transitionType: GeofenceTransitionType,
                               isTripInProgress: Boolean) {
        GallevoLogger.logDebugTagged("GeofenceManager", "addGeofence", "Checking necessary constraints to add geofence")

        // Throws NullPointerException if no TrackerCore instance exists yet.
        val trackerCore = TrackerCore.peekInstance()!!

        if (!PermissionUtils.isLocationPermissionGranted(context)) {
            // Without permission the drive manager is told about the setting change, and no state
            // here is touched.
            trackerCore.getDriveManager()?.onLocationSettingChanged(context)
            GallevoLogger.logDebugTagged("GeofenceManager", "addGeofence",
                "Location permission not granted, not adding geofence")
            return
        }

        scope.launch {
            GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend",
                "Getting last known location for geofence addition")
            val lastKnownLocation = getLastKnownLocation()

            var lastKnownGps: GPS? = null
            if (lastKnownLocation == null) {
                GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend",
                    "Last known location is null, fetching gps from data store")

                // Fallback query for at most one GPS point between time 0 and now, newest first.
                lastKnownGps = DataStore.getInstance()
                    .getDataPointsOrdered(GPS::class.java, 0, ClockUtil.currentTimeMillis(), 1, DataStore.SortOrder.DESC)
                    .firstOrNull()

            } else {
                val gps = GallevoSdkUtils.toGps(lastKnownLocation)
                // Fills the smoothed coordinates and estimated speed from the raw fix, so
                // computeRadius gets a speed from a platform location too.
                lastKnownGps = with(GPS.Builder(gps)) {
                    setSmoothedLatitude(gps.latitude)
                    setSmoothedLongitude(gps.longitude)
                    setEstimatedSpeed(gps.rawSpeed)
                }.build()
            }

            if (lastKnownGps == null) {
                GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend",
                    "The last known gps in datastore is null, skipping geofence addition")
                return@launch
            }

            // Checked only after the suspending location lookup. If another operation started
            // meanwhile, this add is deferred and retried from scratch later.
            if (operationInProgress) {
                pendingAction = PendingAction.ADD
                return@launch
            }

            // Recorded before the call and reset to -1 if the response is not a success.
            with(trackerCore.getPreferences()) {
                setLastGeofenceAdditionTimestamp(ClockUtil.currentTimeMillis())
            }

            val radiusInMeters =
                    computeRadius(lastKnownGps.estimatedSpeed, isTripInProgress)

            GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend",
                    "Adding geofence with radius: $radiusInMeters and transition type: ${transitionType.name}")

            operationInProgress = true
            try {
                val response = addGeofence(GeofenceTransitionType.EXIT,
                    lastKnownGps,
                    radiusInMeters)
                if (response.isSuccess) {
                    GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend", "Added geofences succesfully")
                } else {
                    with(trackerCore.getPreferences()) {
                        setLastGeofenceAdditionTimestamp(-1)
                    }
                    GallevoLogger.logDebugTagged("GeofenceManager\$addGeofence\$1", "invokeSuspend", "${response.exception?.message}")
                }
            } finally {
                // Runs even when addGeofence throws, so the flag is cleared and any deferred
                // request still runs.
                onOperationFinished()
            }
        }
    }

    /**
     * Removes all the geofence registered
     */
    open fun removeGeofences(cancelPendingIntent: Boolean) {
        this.cancelPendingIntent = cancelPendingIntent
        if (operationInProgress) {
            pendingAction = PendingAction.REMOVE
            return
        }
        // The flag and the cleared timestamp are set on the caller's thread before the coroutine
        // starts. An add launched afterwards therefore defers itself.
        operationInProgress = true
        with(GallevoPreferences.getInstance(context)) {
            setLastGeofenceAdditionTimestamp(-1L)
        }
        scope.launch {
            try {
                // Reads the field rather than the parameter, so the value is the latest stored
                // one.
                val response = removeGeofencesAsync(this@GeofenceManager.cancelPendingIntent)
                if (response.isSuccess) {
                    GallevoLogger.logDebugTagged("GeofenceManager\$removeGeofences\$1", "invokeSuspend", "Removed geofences succesfully")
                } else {
                    GallevoLogger.logDebugTagged("GeofenceManager\$removeGeofences\$1", "invokeSuspend", "${response.exception?.message}")
                }
            } finally {
                onOperationFinished()
            }
        }
    }

    /**
     * This method contains the logic to remove the geofences and the PendingIntent
     * used by GeofencingManager
     *
     * @param context The context
     */
    open fun stopMonitoring(context: Context) {
        GallevoLogger.logDebugTagged("GeofenceManager", "stopMonitoring", "Stopping geofence monitoring")
        // Passes true so the pending intent is cancelled along with the geofences.
        removeGeofences(true)
    }

    private fun onOperationFinished() {
        // Cleared before the replay so the replayed call is not deferred again by this same flag.
        operationInProgress = false
        when (pendingAction) {
            PendingAction.ADD -> {
                val trackerCore = TrackerCore.peekInstance()!!
                // A replayed add uses EXIT and treats a present vehicle manager as a trip in
                // progress.
                addGeofenceIfPermitted(context,
                    GeofenceTransitionType.EXIT,
                        trackerCore.getVehicleManager() != null)
            }
            PendingAction.REMOVE -> {
                removeGeofences(cancelPendingIntent)
            }
            else -> {
                //no action
            }
        }
        // Reset after the replay call returns. A replayed remove has already set
        // operationInProgress again, so later requests still queue behind it.
        pendingAction = PendingAction.NONE
    }

    /**
     * Picks the radius in meters from the speed in meters per second. Paused auto tracking, no
     * trip in progress or a NaN speed all give 200. Otherwise the radius is the distance covered
     * in 60 seconds, clamped to 200..2000. For example, 10 m/s gives 600, 2 m/s gives 120 and
     * becomes 200, and 50 m/s gives 3000 and becomes 2000.
     */
    private fun computeRadius(speed: Double, isTripInProgress: Boolean): Int {
        if (AutoTrackingResumeChecker.isAutoTripTrackingPaused(context)) {
            return 200
        }

        if (isTripInProgress && !speed.isNaN()) {
            // time to reach geofence in seconds
            val timeToReachGeofenceInSec = 60
            val radius = (speed * timeToReachGeofenceInSec).roundToInt()
            // coerceIn keeps the radius between 200 and 2000 however large or small the speed.
            return radius.coerceIn(200, 2000)
        } else {
            // if no trip in progress use default value as geofence distance
            val defaultGeofenceDistanceInMeters = 200
            return defaultGeofenceDistanceInMeters
        }
    }


}
