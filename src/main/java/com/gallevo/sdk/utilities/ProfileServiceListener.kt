/*
 * A one-shot profile listener: once the proxy connects, it passes the devices in STATE_CONNECTED
 * to onComplete. It then closes that proxy whether the query succeeded or not.
 */
package com.gallevo.sdk.utilities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * Hands the devices connected on one bluetooth profile to onComplete and closes the profile proxy.
 */
internal class ProfileServiceListener(
    private val context: Context,
    private val onComplete: (List<BluetoothDevice>) -> Unit
) : BluetoothProfile.ServiceListener {

  @SuppressLint("MissingPermission")
  override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
    try {
      onComplete(proxy.getDevicesMatchingConnectionStates(intArrayOf(BluetoothProfile.STATE_CONNECTED)))
    } catch (exception: SecurityException) {
      GallevoLogger.logDebugTagged("ProfileServiceListener", "onServiceConnected",
          "Could not get connected devices due to the following error: " + exception.message)
    } finally {
      // Runs after every connection. If the adapter is null, the proxy is left open.
      BluetoothUtil.getBluetoothManager(context).adapter?.closeProfileProxy(profile, proxy)
    }
  }

  override fun onServiceDisconnected(profile: Int) {}
}
