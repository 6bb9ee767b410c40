/*
 * Tags the vehicle for a trip by combining BLE beacon scanning with a vehicle id remembered from a
 * connected Bluetooth stereo. startTagging schedules a BackoffRunnable scanner and may query
 * connected devices. stopTagging cancels the scanner and clears the stored id. getVehiclePoint
 * turns a stored id into a Vehicle record and saves it through the DataStore. The stored id lives
 * in GallevoPreferences and is shared by tagging, association changes and point creation.
 */
package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.GallevoVehicleInfo
import com.gallevo.sdk.cdetectorlib.SdkHelpers
import com.gallevo.sdk.data.ScannedBeaconInfo
import com.gallevo.sdk.data.Vehicle
import com.gallevo.sdk.services.BackoffRunnable
import com.gallevo.sdk.utilities.BleHelper
import com.gallevo.sdk.utilities.BluetoothUtil
import com.gallevo.sdk.utilities.GallevoLogger

/**
 * Drives vehicle tagging: beacon scanning through a BackoffRunnable, and the Bluetooth-stereo
 * vehicle id kept in GallevoPreferences.
 */
open class VehicleTaggingManager(
  private val context: Context,
  private val datastore: DataStore
) {
  companion object {
    private const val TAG = "VehicleTaggingManager"
  }
  val sharedPreferences: GallevoPreferences = GallevoPreferences.getInstance(context)

  /**
   * Set only by startTagging and cleared by stopTagging; null while no beacon scan is scheduled.
   */
  var bleScanner: BackoffRunnable? = null
    private set

  fun startTagging() {
    GallevoLogger.logDebugTagged(
      TAG, "startTagging", "Started vehicle tagging"
    )

    // Beacon scanning needs both Bluetooth on and BLE scan support; otherwise only the stereo
    // check below runs.
    if (BleHelper.getBluetoothEnabled(context) && BleHelper.isBleScanSupported(context)) {
      GallevoLogger.logDebugTagged(
        TAG, "startTagging", "Started beacon scanning for vehicle tagging"
      )
      bleScanner =
        BackoffRunnable(
          context,
          SdkHelpers.getSdkUuid(
            sharedPreferences.sdkConfig
          )
        )
      bleScanner!!.schedule()
    }
    // Connected devices are queried only when no stereo id is stored yet and at least one vehicle
    // is associated.
    if (sharedPreferences.connectedBluetoothStereoVehicleId == null
      && sharedPreferences.vehicleInfoList.isNotEmpty()
    ) {
      BluetoothUtil.getConnectedDevices(
        context,
        { VehicleBluetoothCallback(this).invoke(it) }
      )
    }
  }

  fun stopTagging() {
    GallevoLogger.logDebugTagged(
      TAG, "stopTagging", "Stopped vehicle tagging"
    )
    if (bleScanner != null) bleScanner!!.cancel()
    bleScanner = null
    // Clearing the stored id means the next startTagging finds none and queries connected devices
    // again.
    updateConnectedBluetoothStereoVehicleId(null)
  }

  fun associateVehicle(gallevoVehicleInfo: GallevoVehicleInfo) {
    GallevoLogger.logDebugTagged(
      TAG,
      "associateVehicle",
      "Vehicle associated while trip in progress, %s",
      gallevoVehicleInfo.vehicleId
    )
    // Unlike startTagging, this query runs without checking for a stored id.
    BluetoothUtil.getConnectedDevices(
      context,
      { VehicleBluetoothCallback(this).invoke(it) }
    )
  }

  fun dissociateVehicle(vehicleId: String) {
    // Only the vehicle matching the stored stereo id clears it; any other id is just logged.
    if (vehicleId == sharedPreferences.connectedBluetoothStereoVehicleId) {
      GallevoLogger.logDebugTagged(
        TAG,
        "dissociateVehicle",
        "Dissociated a connected vehicle while trip in progress"
      )
      sharedPreferences.connectedBluetoothStereoVehicleId = null
    } else {
      GallevoLogger.logDebugTagged(
        TAG,
        "dissociateVehicle",
        "Dissociated a vehicle while trip in progress"
      )
    }
  }

  fun getVehiclePoint(timestamp: Long) {
    val sharedPreferences: GallevoPreferences = GallevoPreferences.getInstance(context)
    val bluetoothConnectedVehicleId: String? = sharedPreferences.connectedBluetoothStereoVehicleId
    var vehicle: Vehicle? = null
    if (bluetoothConnectedVehicleId != null) {
      GallevoLogger.logDebugTagged(
        TAG,
        "getVehiclePoint",
        "Bluetooth Stereo vehicle tag for drive: $bluetoothConnectedVehicleId"
      )
      vehicle = Vehicle()
      vehicle.vehicleId = bluetoothConnectedVehicleId
      vehicle.connectedBluetoothStereoVehicleId = bluetoothConnectedVehicleId
      vehicle.isTaggedByBluetoothStereo = true
    } else {
      GallevoLogger.logDebugTagged(
        TAG, "getVehiclePoint", "Was not connected to bluetooth stereo of any associated vehicle"
      )
    }
    // Nothing is saved when no stereo id is stored; otherwise both id fields carry that id and the
    // record is stamped with the given timestamp.
    if (vehicle != null) {
      vehicle.timestamp = timestamp
      datastore.saveVehicle(vehicle)
    }
  }

  open fun updateConnectedBluetoothStereoVehicleId(vehicleId: String?) {
    // Writes and logs only on a change, so repeating the same id, or passing null when it is
    // already null, does nothing.
    if (sharedPreferences.connectedBluetoothStereoVehicleId != vehicleId) {
      sharedPreferences.connectedBluetoothStereoVehicleId = vehicleId
      GallevoLogger.logDebugTagged(
        TAG,
        "updateConnectedBluetoothStereoVehicleId",
        "Bluetooth Stereo: Updated connected vehicleId to $vehicleId"
      )
    }
  }

  fun handleScannedBeacon(scannedBeaconInfo: ScannedBeaconInfo) {
    datastore.saveScannedBeaconInfo(scannedBeaconInfo)
  }

}
