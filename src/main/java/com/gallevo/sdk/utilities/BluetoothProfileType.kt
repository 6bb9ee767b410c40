package com.gallevo.sdk.utilities

/**
 * Bluetooth profile type integer constants
 */
enum class BluetoothProfileType(val code: Int) {
  /**
   * The codes are the android.bluetooth.BluetoothProfile values passed to getProfileProxy.
   */
  A2DP(2),
  HEADSET(1),
  GATT(7),
  GATT_SERVER(8);

  companion object
}
