/*
 * Runs one time-limited BLE scan for beacons matching a UUID, major and minor, and reports the
 * outcome through a callback. getNearbyBeacons launches a coroutine in this object's scope, and
 * that coroutine calls startNearbyBeaconsScan. That method claims the shared scanInProgress flag,
 * runs a chain of device, SDK, permission and location checks, starts the platform scan through
 * startBeaconsScan, polls the collected results, stops the scan and returns a result code paired
 * with the beacons. The ScanCallback fills a map that the coroutine reads, and both sides lock on
 * that map. The flag is shared by all callers, so a call made while a scan is running gets
 * BEACON_SCAN_ALREADY_IN_PROGRESS.
 */
package com.gallevo.sdk.detection

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import com.gallevo.sdk.GallevoBeaconScanCallback
import com.gallevo.sdk.GallevoScannedBeaconInfo
import com.gallevo.sdk.GallevoVehicleTaggingOperationResult
import com.gallevo.sdk.utilities.BleHelper
import com.gallevo.sdk.utilities.BluetoothUtil
import com.gallevo.sdk.utilities.PermissionUtils
import com.gallevo.sdk.utilities.GallevoLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 *  Class which initiates scanning for nearby beacons for vehicle tagging purposes.
 */
internal object NearbyBeaconsScanner : CoroutineScope {

    // If beacon scan is currently active
    private var scanInProgress = false

    /**
     * Parent job of every coroutine started by getNearbyBeacons; the scope's context pairs it with
     * the exception handler built on the next line.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext =
        job + NearbyBeaconsExceptionHandler(CoroutineExceptionHandler)

    /**
     * Scan for nearby beacons that fall within the given uuid, major and minor vehicle ranges.
     */
    @JvmStatic
    fun getNearbyBeacons(
            context: Context,
            filterUuid: UUID,
            major: Int,
            minor: Int,
            beaconScanCallback: GallevoBeaconScanCallback
    ) {
        // Returns to the caller at once; beaconScanCallback.onComplete is invoked later from the
        // launched coroutine, once the scan has finished or been refused.
        launch {
            // The result is either a failure code with a null list, or SUCCESS with a list that
            // may be empty.
            val (result, beacons) = startNearbyBeaconsScan(context, filterUuid, major, minor)
            beaconScanCallback.onComplete(result, beacons)
        }
    }

    /**
     * The checks run in order and the first failing one decides the result; for example, a device
     * without the BLE feature whose SDK is also not set up gets BLE_SCAN_NOT_SUPPORTED, not
     * SDK_NOT_SETUP. Every return after the flag is set clears scanInProgress first; an exit that
     * skipped this would leave every later call stuck on BEACON_SCAN_ALREADY_IN_PROGRESS.
     */
    private suspend fun startNearbyBeaconsScan(
            context: Context,
            filterUuid: UUID,
            major: Int,
            minor: Int
    ):
            Pair<GallevoVehicleTaggingOperationResult, List<GallevoScannedBeaconInfo>?> {
        // Check if a scan is already in progress.
        synchronized(this) {
            // The test here and the set on the flag below share one lock on this object, so two
            // concurrent callers cannot both see false and both go on to start a scan.
            if (scanInProgress) {
                GallevoLogger.logDebugTagged(
                        "NearbyBeaconsScanner", "isBeaconScanAlreadyInProgress",
                        "Scan for nearby beacons is already in progress."
                )
                return GallevoVehicleTaggingOperationResult.BEACON_SCAN_ALREADY_IN_PROGRESS to null
            }

            scanInProgress = true
        }


        // Check if BLE scanning is supported on device.
        if (!context.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Could not start scanning for beacons. BLE Scanning is not " +
                            "supported by the device"
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.BLE_SCAN_NOT_SUPPORTED to null
        }

        // Check if Gallevo SDK is setup.
        if (!TrackerCore.isSdkSetup(context)) {
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Could not start scanning for beacons. SDK is not setup."
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.SDK_NOT_SETUP to null
        }

        // Check if bluetooth permission is granted.
        if (!PermissionUtils.isBluetoothPermissionGranted(context) || !PermissionUtils.hasBluetoothAdminPermission(context)) {
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Could not start scanning for beacons. Bluetooth permission is revoked"
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.BLUETOOTH_PERMISSION_REVOKED to null
        }

        // Check if location permission is granted and, where supported, location is enabled.
        if (!PermissionUtils.isLocationPermissionGranted(context) ||
            (PermissionUtils.isAndroidPOrAbove() &&
                    !(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled)) {
            // Reached when location permission is missing, or when
            // PermissionUtils.isAndroidPOrAbove is true and the system location setting is off;
            // LocationManager.isLocationEnabled only exists from API 28, hence the version test
            // before it.
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Could not start scanning for beacons. BLE scanning needs location permission."
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.LOCATION_ERROR to null
        }

        // Check if bluetooth is supported on the device or not.
        if (BluetoothUtil.getBluetoothManager(context).adapter == null) {
            // A null adapter maps to BLE_SCAN_NOT_SUPPORTED, the same code returned for a missing
            // BLE system feature.
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Could not start scanning for beacons. " +
                            "The device does not have bluetooth support."
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.BLE_SCAN_NOT_SUPPORTED to null
        }

        val scanFilter =
                BeaconScanControl.buildScanFilter(filterUuid, major, minor)
        // Low-latency mode is the platform's most aggressive scan mode, which suits a scan capped
        // at 30 seconds.
        val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

        // Keyed by the list [major, minor], which compares by content, so repeated sightings of
        // one beacon keep only the newest entry. For example, a second sighting of (100, 7)
        // replaces the first one's rssi and timestamp, and two beacons sharing major and minor but
        // differing in UUID occupy one slot.
        val foundBeacons: HashMap<List<Int>, GallevoScannedBeaconInfo> = HashMap()

        // Set from the scan callback and read by the polling loop; scanFailedErrorCode is assigned
        // in the same callback and is read only when scanFailed is true.
        var scanFailed = false
        lateinit var scanFailedErrorCode: GallevoVehicleTaggingOperationResult

        val scanCallback = object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                GallevoLogger.logDebugTagged(
                        "NearbyBeaconsScanner\$startNearbyBeaconsScan\$scanCallback\$1", "onScanFailed",
                        "Failed to scan for nearby beacons. Error code: $errorCode"
                )
                scanFailed = true
                // Maps platform scan error codes to SDK results; any code other than the two named
                // ones becomes BLE_SCAN_INTERNAL_ERROR.
                scanFailedErrorCode = when (errorCode) {
                    SCAN_FAILED_ALREADY_STARTED ->
                        GallevoVehicleTaggingOperationResult.BEACON_SCAN_ALREADY_IN_PROGRESS
                    SCAN_FAILED_FEATURE_UNSUPPORTED ->
                        GallevoVehicleTaggingOperationResult.BLE_SCAN_NOT_SUPPORTED
                    else -> GallevoVehicleTaggingOperationResult.BLE_SCAN_INTERNAL_ERROR
                }
            }

            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                if (result != null) {
                    // Results for which BleHelper returns null are dropped without being logged.
                    val beaconInfo = BleHelper.toScannedBeaconInfo(result)
                    if (beaconInfo != null) {
                        GallevoLogger.logDebugTagged(
                                "NearbyBeaconsScanner\$startNearbyBeaconsScan\$scanCallback\$1",
                                "onScanResult", "Beacon found: $beaconInfo"
                        )
                        // Locked because results arrive through this callback while the coroutine
                        // checks and copies the same map.
                        synchronized(foundBeacons) {
                            // Insert the beacon in the scanResults in case another
                            // beacon isn't already found at the same major,minor addresses.
                            // If beacon at same address is scanned, update it with the latest
                            // information.
                            foundBeacons[listOf(
                                    beaconInfo.major,
                                    beaconInfo.minor
                            )] = GallevoScannedBeaconInfo(
                                    UUID.fromString(beaconInfo.uuid),
                                    beaconInfo.major,
                                    beaconInfo.minor,
                                    beaconInfo.rssi,
                                    beaconInfo.timestamp
                            )
                        }
                    }
                }
            }
        }
        // False when no LE scanner is available or startScan threw SecurityException; failures the
        // platform reports after starting arrive through onScanFailed instead.
        val bluetoothAvailable =
                startBeaconsScan(context, scanFilter, scanSettings, scanCallback)
        if (!bluetoothAvailable) {
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Bluetooth is unavailable. Failed to start scanning for beacons."
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.BLUETOOTH_NOT_AVAILABLE to null
        }

        // Scan for beacons for at most 30 seconds.
        for (iteration in 1..6) {
            // Polls every 5 seconds, up to 6 times, for 30 seconds at most. The loop ends at the
            // first poll that sees a failure or any beacon, so even a beacon found at once waits 5
            // seconds, and a scan that finds nothing runs the full 30.
            delay(5000L)
            if (scanFailed) {
                break
            }
            if (synchronized(foundBeacons) { foundBeacons.isNotEmpty() }) {
                break
            }
        }

        // Stop the scan.
        val bluetoothAdapter = BleHelper.getBluetoothLeScanner(context)
        // If no scanner is available at stop time, stopScan is not called and any beacons already
        // collected are discarded in favour of BLUETOOTH_NOT_AVAILABLE.
        if (bluetoothAdapter == null) {
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "Bluetooth is unavailable. Failed to scan for beacons."
            )
            scanInProgress = false
            return GallevoVehicleTaggingOperationResult.BLUETOOTH_NOT_AVAILABLE to null
        } else {
            GallevoLogger.logDebugTagged("NearbyBeaconsScanner", "stopBeaconsScan", "Stopped scan for nearby beacons")
            // Errors from stopScan are only logged; the flag is still cleared and the collected
            // beacons are still returned.
            try {
                bluetoothAdapter.stopScan(scanCallback)
            } catch (e: SecurityException) {
                GallevoLogger.logDebugTagged(
                        "NearbyBeaconsScanner", "stopBeaconsScan",
                        "Stop nearby beacons scan error: " + e.message
                )
            } catch (e: IllegalStateException) {
                GallevoLogger.logDebugTagged(
                        "NearbyBeaconsScanner", "stopBeaconsScan",
                        "Stop nearby beacons scan error: " + e.message
                )
            }
            scanInProgress = false
        }

        // Copies under the lock so that later callbacks cannot change the map while the result
        // list is built.
        val scannedBeacons = synchronized(foundBeacons) { foundBeacons.toMap() }

        // A failure outranks collected beacons: the error code is returned with a null list even
        // if some beacons arrived before it.
        if (scanFailed) {
            return scanFailedErrorCode to null
        } else if (scannedBeacons.isEmpty()) {
            // An empty map is not an error; it is only logged, and the method still returns
            // SUCCESS with an empty list.
            GallevoLogger.logDebugTagged(
                    "NearbyBeaconsScanner", "startNearbyBeaconsScan",
                    "No beacons found in the proximity."
            )
        }

        // The list holds the map's values in HashMap iteration order, not in discovery order.
        return GallevoVehicleTaggingOperationResult.SUCCESS to ArrayList(scannedBeacons.values)
    }

    /**
     * Start scan for nearby beacons.
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    private fun startBeaconsScan(
            context:      Context,
            filter:       ScanFilter,
            settings:     ScanSettings,
            scanCallback: ScanCallback
    ): Boolean {
        val bluetoothAdapter = BleHelper.getBluetoothLeScanner(context)
        // Returns false without logging when BleHelper yields no scanner.
        if (null != bluetoothAdapter) {
            GallevoLogger.logDebugTagged("NearbyBeaconsScanner", "startBeaconsScan", "Starting scan for nearby beacons")
            // Only SecurityException is caught here; any other exception from startScan leaves
            // this method and propagates into the calling coroutine.
            try {
                @Suppress("DEPRECATION")
                bluetoothAdapter.startScan(listOf(filter), settings, scanCallback)
                return true
            } catch (e: SecurityException) {
                GallevoLogger.logDebugTagged(
                        "NearbyBeaconsScanner", "startBeaconsScan",
                        "Start nearby beacons scan error: " + e.message
                )
            }
        }
        return false
    }
}
