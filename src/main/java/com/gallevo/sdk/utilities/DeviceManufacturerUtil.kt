/*
 * Identifies the device maker from Build.MANUFACTURER. For devices that isHuawei accepts, it also
 * reads the EMUI version string by reflection on the hidden android.os.SystemProperties class.
 */
package com.gallevo.sdk.utilities

import android.annotation.SuppressLint
import android.os.Build

object DeviceManufacturerUtil {
  @JvmStatic
  @SuppressLint("PrivateApi")
  fun getEmuiVersion(): String? {
    // return if not Huawei
    if (!isHuawei()) return null

    // get device's emui version
    var emuiVersion: String? = null
    try {
      val systemProperties = Class.forName("android.os.SystemProperties")
      val method = systemProperties.getMethod("get", String::class.java)
      // get EMUI version number.
      val version = method.invoke(systemProperties, "ro.build.version.emui") as String
      if (version.startsWith("EmotionUI_")) {
        // The prefix "EmotionUI_" is ten characters long, so "EmotionUI_9.1.1" becomes "9.1.1";
        // any other format leaves the result null.
        emuiVersion = version.substring(10, version.length)
      }
    } catch (e: Exception) {
      // A failure in the reflection lookup or the String cast is logged, and the method returns
      // null.
      GallevoLogger.logDebugTagged(
          "DeviceManufacturerUtil", "getEMUIVersion", "Failed to fetch EMUI ${e.message}")
    }
    return emuiVersion
  }

  @JvmStatic
  fun isHuawei(): Boolean {
    // A device whose model contains "NEXUS 6P" is not treated as Huawei, even when its
    // manufacturer is HUAWEI.
    return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) &&
        !Build.MODEL.contains("NEXUS 6P", ignoreCase = true)
  }

  @JvmStatic
  fun isOnePlus(): Boolean {
    return Build.MANUFACTURER.equals("ONEPLUS", ignoreCase = true)
  }

  @JvmStatic
  fun isSamsung(): Boolean {
    return Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)
  }
}
