/*
 * Reads the device's Bluetooth adapter state, and every method first passes through
 * PermissionUtils' Bluetooth permission check, either directly or via isBluetoothEnabled.
 * getConnectedDevices answers asynchronously: for each profile in profileTypes it asks the adapter
 * for a profile proxy and hands it a new ProfileServiceListener carrying the caller's onComplete.
 * getPairedDevices and isBluetoothEnabled answer synchronously. All three methods obtain the
 * adapter through getBluetoothManager.
 */
package com.gallevo.sdk.utilities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothUtil {
  /**
   * Only the A2DP and HEADSET profiles are queried, so GATT connections are not looked up by
   * getConnectedDevices.
   */
  private val profileTypes =
      listOf(
          BluetoothProfileType.A2DP,
          BluetoothProfileType.HEADSET,
      )

  @JvmStatic
  @SuppressLint("MissingPermission")
  fun getConnectedDevices(context: Context, onComplete: (List<BluetoothDevice>) -> Unit) {
    // Without permission the method returns before any proxy is requested, so onComplete is never
    // called.
    if (!PermissionUtils.isBluetoothPermissionGranted(context)) {
      return
    }

    profileTypes.forEach { profileType ->
      val bluetoothAdapter = getBluetoothManager(context).adapter
      // A null adapter means the device has no Bluetooth; return@forEach skips only this profile,
      // and the loop moves on to the next one.
      if (bluetoothAdapter == null) {
        GallevoLogger.logDebugTagged(
            "BluetoothUtil", "getConnectedDeviceList", "Bluetooth is not supported on this device")
        return@forEach
      }

      GallevoLogger.logDebugTagged(
          "BluetoothUtil", "getConnectedDeviceList", "Bluetooth enabled: ${bluetoothAdapter.isEnabled}")

      GallevoLogger.logDebugTagged("BluetoothUtil",
          "getConnectedDeviceList",
          "Fetching list of connected bluetooth devices")

      // Each profile gets its own listener, but every listener shares the same onComplete.
      val profileServiceListener = ProfileServiceListener(context, onComplete)
      // getProfileProxy returns before the proxy is ready; the listener receives the connected
      // profile later.
      bluetoothAdapter.getProfileProxy(context, profileServiceListener, profileType.code)
    }
  }

  @JvmStatic
  @SuppressLint("MissingPermission")
  fun getPairedDevices(context: Context): List<BluetoothDevice>? {
    var devices: List<BluetoothDevice>? = null
    // Returns null when permission is missing, there is no adapter, Bluetooth is off,
    // bondedDevices is null, or a SecurityException is thrown.
    if (isBluetoothEnabled(context)) {
      val bluetoothAdapter = getBluetoothManager(context).adapter
      bluetoothAdapter?.let {
        try {
          devices = bluetoothAdapter.bondedDevices?.toList()
        } catch (e: SecurityException) {
          GallevoLogger.logDebugTagged(
              "BluetoothUtil", "getBluetoothPairedDevices", "Get paired bluetooth devices error: ${e.message}")
        }
      }
    }
    return devices
  }

  @JvmStatic
  @SuppressLint("MissingPermission")
  fun isBluetoothEnabled(context: Context): Boolean {
    if (!PermissionUtils.isBluetoothPermissionGranted(context)) {
      return false
    }

    val bluetoothAdapter = getBluetoothManager(context).adapter
    // A missing adapter counts as disabled rather than failing.
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled
  }

  /**
   * The cast throws if the Bluetooth system service is unavailable.
   */
  @JvmStatic
  fun getBluetoothManager(context: Context): BluetoothManager =
      context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
}
