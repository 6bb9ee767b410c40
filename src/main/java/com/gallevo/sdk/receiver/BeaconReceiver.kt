/*
 * Reacts to Bluetooth LE scan-result broadcasts by starting a trip or tagging the current one with
 * a scanned beacon. handleIntent posts the work to the HandlerHolder thread, treating it as an
 * auto trip and using isSdkReady as the trip-in-progress flag. handleIntentWithFlags runs
 * processIntent directly with the caller's flags. processIntent first checks the pause state and
 * permissions, then reads the scan extras and walks the results. It acts on at most one beacon:
 * with no trip, it starts a beacon scan and tries to start a trip; during a trip, it passes the
 * beacon to the vehicle tagging manager and cancels that manager's scanner.
 */
package com.gallevo.sdk.receiver

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import com.gallevo.sdk.data.ScannedBeaconInfo
import com.gallevo.sdk.detection.TripStartInfo
import com.gallevo.sdk.detection.BeaconScanControl
import com.gallevo.sdk.detection.DriveState
import com.gallevo.sdk.detection.HandlerHolder
import com.gallevo.sdk.detection.PauseManager
import com.gallevo.sdk.detection.TrackerCore
import com.gallevo.sdk.detection.TripStartTrigger
import com.gallevo.sdk.detection.VehicleTaggingManager
import com.gallevo.sdk.manager.ActiveTrip
import com.gallevo.sdk.utilities.BleHelper
import com.gallevo.sdk.utilities.PermissionUtils
import com.gallevo.sdk.utilities.GallevoLogger

public class BeaconReceiver : BaseSetupReceiver() {

    /**
     * Overwritten on each processIntent call before the loop reads it.
     */
    private var tripInProgress = false

    private fun processIntent(context: Context, intent: Intent,
                              isTripInProgress: Boolean, isAutoTrip: Boolean) {
        // The pause only applies to auto trips, so a call with isAutoTrip false goes ahead while
        // tracking is paused.
        if (isAutoTrip && PauseManager.isAutoTripTrackingPaused(context)) {
            // Auto trip tracking is paused.
            return
        }
        if (!PermissionUtils.hasRequiredPermissions()) {
            // Required permissions are missing.
            return
        }

        tripInProgress = isTripInProgress
        // Get the list of beacons that were scanned.
        val callbackType = intent.getIntExtra("android.bluetooth.le.extra.CALLBACK_TYPE", -1)
        // A value of -1 means the intent carried no error-code extra, and the callback type is
        // logged instead.
        val scanErrorCode = intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1)

        // A missing list becomes empty, so the loop below does nothing.
        val results: List<ScanResult> =
            intent.getParcelableArrayListExtra<ScanResult>("android.bluetooth.le.extra.LIST_SCAN_RESULT") ?:
            emptyList()

        if (scanErrorCode != -1) {
            GallevoLogger.logDebugTagged("BeaconReceiver", "handleIntent", "BleReceiver error code: $scanErrorCode")
        } else {
            GallevoLogger.logDebugTagged("BeaconReceiver", "handleIntent",
                "BleReceiver callbackType received: $callbackType")
        }
        for (result in results) {
            val scannedBeaconInfo: ScannedBeaconInfo? = BleHelper.toScannedBeaconInfo(result)
            // Results that BleHelper cannot convert are skipped, and the loop moves on to the next
            // one.
            if (scannedBeaconInfo != null) {
                GallevoLogger.logDebugTagged("BeaconReceiver", "handleIntent", "Beacon scanned: $scannedBeaconInfo")
                if (!tripInProgress) {
                    // This is a potential trip
                    GallevoLogger.logDebugTagged("BeaconReceiver", "processBeacon",
                        "Detected a potential trip using beacon.")
                    BeaconScanControl.startBeaconScanIfEligible(context)

                    val ctrl: TrackerCore? = TrackerCore.getInstance(context)
                    ctrl?.run {
                        // When updateDriveState returns false, no trip is started, but the beacon
                        // still counts as handled and the loop ends.
                        if (!updateDriveState(context, 4)) {
                            GallevoLogger.logDebugTagged("BeaconReceiver", "startTripManager",
                                "Failed to start the trip service. " +
                                        "Not starting the trip manager."
                            )
                        } else {
                            // The Beacon trigger records what caused this trip start.
                            val activityResult = TripStartInfo(TripStartTrigger.Beacon)
                            startTrip(DriveState.MAYBE_IN_DRIVE,
                                null, activityResult)
                            if (ctrl.getVehicleManager() == null) {
                                startTrip(DriveState.MAYBE_IN_DRIVE,
                                    null, activityResult)
                            }
                        }
                    }
                } else {
                    val core: TrackerCore? = TrackerCore.peekInstance()
                    val activeDrive: ActiveTrip? =
                        core?.getVehicleManager()?.getActiveDrive()
                    val vehicleTaggingManager: VehicleTaggingManager? =
                        core?.getVehicleManager()
                            ?.getSessionReporter()

                    // Without an active drive or a tagging manager, this beacon is dropped and the
                    // next scan result is tried.
                    if (activeDrive == null || vehicleTaggingManager == null) {
                        continue
                    }
                    vehicleTaggingManager.handleScannedBeacon(scannedBeaconInfo)
                    // The scanner is cancelled only after the beacon has been handed over; a null
                    // scanner is ignored.
                    vehicleTaggingManager.bleScanner?.cancel()
                }
                // Reached after the first convertible beacon in either branch, unless the continue
                // above skipped it.
                break
            }
        }
    }

    override fun handleIntentWithFlags(context: Context, intent: Intent,
                                       isTripInProgress: Boolean, isAutoTrip: Boolean) {
        processIntent(context, intent, isTripInProgress, isAutoTrip)
    }

    override fun handleIntent(context: Context, intent: Intent) {
        // isSdkReady stands in for the trip-in-progress flag, and isAutoTrip is true, so the pause
        // check in processIntent applies.
        HandlerHolder.postWithContext(context,
            Runnable { ->
                processIntent(context, intent,
                    isSdkReady(context), true) })
    }
}
