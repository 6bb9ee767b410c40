/*
 * Starts and stops HMS location updates as a service component, sending fixes to locationHandler
 * at updateInterval. onCreate starts updates, onDestroy stops them, and isSupported depends only
 * on MobileServices.isHmsOnly. A start first broadcasts the current location-permission state,
 * then makes an asynchronous request to the provider; only a successful completion callback sets
 * startedLocationUpdates. Stop and teardown both return early unless that flag is set. Otherwise
 * each asks the provider to end updates and then calls locationHandler.handleStop without waiting
 * for the provider's reply.
 */
package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.utilities.MobileServices
import android.content.Intent
import com.gallevo.sdk.GallevoOperationCallback
import com.gallevo.sdk.GallevoOperationResult
import com.gallevo.sdk.dataprovider.HmsLocationService
import com.gallevo.sdk.dataprovider.LocationHandler
import com.gallevo.sdk.manager.ServiceComponent
import com.gallevo.sdk.utilities.PermissionUtils
import com.gallevo.sdk.utilities.GallevoLogger

/**
 * Drives HMS location updates into locationHandler every updateInterval on GallevoHandler's
 * looper and tracks whether a start succeeded.
 */
class HmsLocationUpdateManager(
    private val hmsLocationProvider: HmsLocationService,
    private val locationHandler: LocationHandler,
    private val updateInterval: Long
) : ServiceComponent {
    /**
     * Written only by the start callback on success, and never set back to false here; stop and
     * teardown read it so the provider is not asked to end updates that were never confirmed.
     */
    private var startedLocationUpdates = false

    override fun onTripTimeout(tripId: Long) {
        // do-nothing
    }

    override fun isSupported(context: Context): Boolean = MobileServices.isHmsOnly(context)

    override fun onCreate(context: Context) {
        startLocationUpdates(context)
    }

    override fun onDestroy(context: Context) {
        stopLocationUpdates(context)
    }

    fun startLocationUpdates(context: Context): Boolean {
        val hasPermission = PermissionUtils.isLocationPermissionGranted(context)
        // Sent before the permission check, so listeners get the state on both the granted and the
        // denied path.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.gallevo.sdk.LOCATION_PERMISSION").putExtra(
                "LOCATION_PERMISSION_STATE_EXTRA_KEY",
                hasPermission
            )
        )
        // Without permission the provider is never called, and startedLocationUpdates keeps
        // whatever value it had.
        if (!hasPermission) {
            GallevoLogger.logDebugTagged(
                "HmsLocationUpdateManager",
                "startLocationUpdates",
                "Location permission denied, not requesting location updates"
            )
            return false
        }

        // Runs when the provider reports back. Success flips startedLocationUpdates, and a failure
        // only logs result.errorMessage, so a failed start leaves stop and teardown as no-ops.
        val gallevoOperationCallback = object : GallevoOperationCallback {
            override fun onCompletion(result: GallevoOperationResult) {
                if (result.isSuccess) {
                    startedLocationUpdates = true
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$startLocationUpdates\$gallevoOperationCallback\$1",
                        "onCompletion",
                        "started HMS location updates successfully"
                    )
                } else {
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$startLocationUpdates\$gallevoOperationCallback\$1",
                        "onCompletion",
                        "failed to start location activity updates ${result.errorMessage}"
                    )
                }
            }
        }

        // The provider delivers fixes to locationHandler on the looper from HandlerHolder. Since
        // the request is asynchronous, the flag changes later in the callback, not when this call
        // returns.
        hmsLocationProvider.startLocationUpdates(
            context,
            updateInterval,
            HandlerHolder.getLooper(),
            locationHandler,
            gallevoOperationCallback
        )
        return false
    }

    fun stopLocationUpdates(context: Context) {
        // If no start was confirmed, nothing is done at all, and that includes skipping
        // locationHandler.handleStop.
        if (!startedLocationUpdates) return
        // handleStop is called right after this request rather than inside the callback, so the
        // handler is closed whether or not the provider manages to stop.
        hmsLocationProvider.stopLocationUpdates(context, object : GallevoOperationCallback {
            override fun onCompletion(result: GallevoOperationResult) {
                if (result.isSuccess) {
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$stopLocationUpdates\$1",
                        "onCompletion",
                        "stopped HMS location updates successfully"
                    )
                } else {
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$stopLocationUpdates\$1",
                        "onCompletion",
                        "failed to stop HMS location updates ${result.errorMessage}"
                    )
                }
            }
        })
        // gracefully close location handler
        locationHandler.handleStop()
    }

    /**
     * Follows the same flow as stopLocationUpdates, but calls the provider's teardown instead. It
     * is gated by the same flag and also calls handleStop without waiting for the result.
     */
    fun teardownLocationUpdates(context: Context) {
        if (!startedLocationUpdates) return
        hmsLocationProvider.teardownLocationUpdates(context, object : GallevoOperationCallback {
            override fun onCompletion(result: GallevoOperationResult) {
                if (result.isSuccess) {
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$teardownLocationUpdates\$1",
                        "onCompletion",
                        "teardown HMS location updates successful"
                    )
                } else {
                    GallevoLogger.logDebugTagged(
                        "HmsLocationUpdateManager\$teardownLocationUpdates\$1",
                        "onCompletion",
                        "failed to teardown HMS location updates${result.errorMessage}"
                    )
                }
            }
        })

        // gracefully close location handler
        locationHandler.handleStop()
    }

    companion object
}
