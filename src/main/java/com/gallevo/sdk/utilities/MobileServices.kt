/*
 * Answers Google (GMS) and Huawei (HMS) mobile services questions. GMS queries go to the built-in
 * MobileServicesHelperImpl. HMS queries go to an optional helper obtained from TrackerCore's
 * service manager factory, and are consulted only when DeviceManufacturerUtil.isHuawei is true.
 * The helper and the EMUI version are read once, when the object is initialized, so later changes
 * are not picked up. When no helper exists, HMS reports as unavailable, missing and not needing an
 * update.
 */
package com.gallevo.sdk.utilities

import android.content.Context
import android.content.Intent
import com.gallevo.sdk.data.GeofenceBreachEvent
import com.gallevo.sdk.detection.TrackerCore

object MobileServices {
  private val defaultHelper = MobileServicesHelperImpl()
  private val helper: MobileServicesHelper? =
      TrackerCore.loadServiceManagerFactory()?.getMobileServicesHelper()
  private val emuiVersion: String? = DeviceManufacturerUtil.getEmuiVersion()

  @JvmStatic
  fun isGmsAvailable(context: Context): Boolean {
    return defaultHelper.areMobileServicesAvailable(context)
  }

  @JvmStatic
  fun isGmsMissing(context: Context): Boolean {
    return defaultHelper.areMobilesServicesMissing(context)
  }

  @JvmStatic
  fun isGmsUpdateRequired(context: Context): Boolean {
    return defaultHelper.isMobileServicesUpdateRequired(context)
  }

  @JvmStatic
  fun isHmsAvailable(context: Context): Boolean {
    return when {
      DeviceManufacturerUtil.isHuawei() -> {
        // On a Huawei device with no helper, HMS counts as unavailable.
        helper?.areMobileServicesAvailable(context) ?: false
      }
      else -> {
        false
      }
    }
  }

  @JvmStatic
  fun isHmsMissing(context: Context): Boolean {
    return when {
      DeviceManufacturerUtil.isHuawei() -> {
        // Here the default flips to true: without a helper, or off Huawei, HMS is reported as
        // missing.
        helper?.areMobilesServicesMissing(context) ?: true
      }
      else -> {
        true
      }
    }
  }

  @JvmStatic
  fun isHmsCoreAtLeast911(context: Context): Boolean {
    return if (emuiVersion != null && isHmsAvailable(context)) {
      // compareVersions is strict, so this asks that "9.1.1" not exceed the EMUI version, and
      // exactly "9.1.1" yields true here.
      !compareVersions("9.1.1", emuiVersion)
    } else {
      false
    }
  }

  @JvmStatic
  fun isHmsCoreAtLeast80(context: Context): Boolean {
    return if (emuiVersion != null && isHmsAvailable(context)) {
      // For example, with EMUI "8.0.0" the first two segments match and "8.0" has fewer parts, so
      // compareVersions is false and the result is true; with "7.1" it is false.
      !compareVersions("8.0", emuiVersion)
    } else {
      false
    }
  }

  @JvmStatic
  fun isHmsOnly(context: Context): Boolean {
    // Both checks run on every call; neither result is cached.
    return isHmsAvailable(context) && !isGmsAvailable(context)
  }

  @JvmStatic
  fun isHmsUpdateRequired(context: Context): Boolean {
    return when {
      DeviceManufacturerUtil.isHuawei() -> {
        helper?.isMobileServicesUpdateRequired(context) ?: false
      }
      else -> {
        false
      }
    }
  }

  // Returns true only if v1 is strictly greater than v2
  fun compareVersions(v1: String, v2: String): Boolean {
    // dropLastWhile removes trailing empty pieces, so "9.1." compares like "9.1".
    val parts1 = v1.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
    val parts2 = v2.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
    val commonLength = minOf(parts1.size, parts2.size)
    for (i in 0 until commonLength) {
      // Every compared segment must be numeric, because toInt throws on text such as "1b".
      val part1 = parts1[i].toInt()
      val part2 = parts2[i].toInt()
      if (part1 != part2) {
          return part1 > part2
      }
    }
    // Longer wins when the common segments tie: "9.1.1" vs "9.1" gives true, and equal strings
    // give false.
    return parts1.size > parts2.size
  }

    fun getGeofenceBreachEvent(
        intent: Intent,
        isHms: Boolean
    ): GeofenceBreachEvent? {
        return if (isHms) {
            GallevoLogger.logDebugTagged("MobileServicesUtility",
                "getGeofenceBreachEvent",
                "Received geofence breach intent from HMS")
            // With isHms true and no helper loaded, the result is null.
            helper?.getGeofenceBreachEvent(intent)
        } else {
            GallevoLogger.logDebugTagged("MobileServicesUtility",
                "getGeofenceBreachEvent",
                "Received geofence breach intent from GMS")
            defaultHelper.getGeofenceBreachEvent(intent)
        }
    }
}
