/*
 * Builds an SdkHealth snapshot of SDK and device state, covering permissions, location service,
 * power, network, Bluetooth and standby bucket, and saves it through DataStore. Each save records
 * a timestamp in GallevoPreferences. collectSdkHealthDataIfDue uses that timestamp and the
 * configured duration to throttle, then delegates to collectSdkHealthData. Both return early when
 * the SDK config yields no duration. Both methods are @Synchronized on this object, so the due
 * check and the save that follows cannot interleave with another collection in the process.
 */
package com.gallevo.sdk.utilities

import android.Manifest
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import com.gallevo.sdk.cdetectorlib.SdkHelpers
import com.gallevo.sdk.data.SdkHealth
import com.gallevo.sdk.detection.AutoDriveDetectionMode
import com.gallevo.sdk.detection.AutoTrackingResumeChecker
import com.gallevo.sdk.detection.DataStore
import com.gallevo.sdk.detection.LocationAccuracyMode
import com.gallevo.sdk.detection.LocationPermission
import com.gallevo.sdk.detection.SdkHealthReason
import com.gallevo.sdk.detection.TrackerCore
import com.gallevo.sdk.detection.GallevoPreferences
import java.util.concurrent.TimeUnit

object SdkHealthUtil {

  @JvmStatic
  @Synchronized
  fun collectSdkHealthData(context: Context, sdkHealthReason: SdkHealthReason) {
    val prefs = GallevoPreferences.getInstance(context)

    // Abort if no sdk health collection duration is configured
    val durationSeconds = SdkHelpers.getDurationSeconds(prefs.sdkConfig) ?: return

    val sdkHealth = SdkHealth()

    // Set the timestamp
    sdkHealth.timestamp = ClockUtil.currentTimeMillis()

    // Set sdk setup state
    sdkHealth.isSetup = TrackerCore.isSdkSetup(context)
    // A Teardown snapshot always reports the SDK as not set up, whatever TrackerCore says.
    if (sdkHealthReason == SdkHealthReason.Teardown) {
      sdkHealth.isSetup = false
    }

    // Set drive detection mode: the first mode maps to AutoOn, the next two to AutoOff
    val driveDetectionMode = synchronized(prefs) { prefs.gallevoConfiguration?.gallevoDriveDetectionMode }
    // A missing configuration or mode falls to the else branch, so it is reported as AutoOn.
    sdkHealth.driveDetectionMode =
        when (driveDetectionMode?.ordinal) {
          0 -> AutoDriveDetectionMode.AutoOn
          1,
          2 -> AutoDriveDetectionMode.AutoOff
          else -> AutoDriveDetectionMode.AutoOn
        }

    // Set location permission(foreground, background or not granted)
    val noLocationPermission = LocationPermission.Deny
    // Background location is a separate permission only from Android Q. Before Q, fine location
    // alone counts as Always. On every version, coarse-only access counts as Deny.
    sdkHealth.locationPermission =
        if (PermissionUtils.isAndroidQOrAbove()) {
          if (PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
              LocationPermission.Always
            } else {
              LocationPermission.WhileUsing
            }
          } else {
            noLocationPermission
          }
        } else {
          if (PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationPermission.Always
          } else {
            noLocationPermission
          }
        }

    // Set activity permission
    sdkHealth.activityPermission =
        if (PermissionUtils.isActivityPermissionGranted(context)) {
          // LocationPermission values are reused here: Always means activity recognition is
          // granted, and Deny means it is not.
          LocationPermission.Always
        } else {
          noLocationPermission
        }

    // Set background restriction
    sdkHealth.backgroundRestriction =
        if (PermissionUtils.isAndroidPOrAbove() &&
            context.getSystemService(ActivityManager::class.java)!!.isBackgroundRestricted) {
          // Always here means the app is background restricted; before Android P this field is
          // always Deny.
          LocationPermission.Always
        } else {
          noLocationPermission
        }

    // Get location service
    sdkHealth.locationService =
        if (PermissionUtils.isAndroidPOrAbove()) {
          // From Android P the LocationManager's on/off flag decides between On and Off.
          val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
          if (locationManager.isLocationEnabled) {
            LocationAccuracyMode.On
          } else {
            LocationAccuracyMode.Off
          }
        } else {
          // Before P the LOCATION_MODE secure setting is read, and a missing setting is treated as
          // off.
          val locationMode =
              try {
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
              } catch (e: Settings.SettingNotFoundException) {
                Settings.Secure.LOCATION_MODE_OFF
              }
          if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
            LocationAccuracyMode.On
          } else {
            // On these older versions, "off" is reported as HighAccuracyOff rather than Off.
            LocationAccuracyMode.HighAccuracyOff
          }
        }

    // Is battery saver on
    sdkHealth.isBatterySaver = BatteryOptimizationChecker.isPowerSaveModeEnabled(context)

    // Is mobile data active
    sdkHealth.isMobileDataEnabled =
        NetworkUtility.isNetworkConnected(context) && !NetworkUtility.isWifiConnected(context)

    // Is wifi scanning allowed
    sdkHealth.isWifiScanning =
        (PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_WIFI_STATE) &&
                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                    .isScanAlwaysAvailable) || NetworkUtility.isWifiEnabled(context)

    // Is airplane mode on
    sdkHealth.isAirplaneMode =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    // Battery percentage
    val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    // A negative capacity, which the property call can return when unsupported, is stored as 0.
    val batteryPercentage = maxOf(0, batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
    sdkHealth.batteryLevel = batteryPercentage

    // App bucketing status
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
      // Before Android P, bucketStatus is not assigned and keeps SdkHealth's default.
      sdkHealth.bucketStatus = usageStatsManager.appStandbyBucket
    }

    // Network connectivity
    sdkHealth.isNetworkReachable = NetworkUtility.isNetworkConnected(context)

    // Bluetooth
    sdkHealth.isBluetoothEnabled = BluetoothUtil.isBluetoothEnabled(context)

    // AutoTrackingResume
    sdkHealth.isAutoTrackingPaused = AutoTrackingResumeChecker.isAutoTripTrackingPaused(context)

    // Precise location disabled
    sdkHealth.isPreciseLocationDisabled =
        if (PermissionUtils.isAndroidSOrAbove() &&
                !PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
          // True only on Android S or later when coarse and background location are granted but
          // fine location is not.
          true
        } else {
          false
        }

    // SDK health reason
    sdkHealth.sdkHealthReason = sdkHealthReason

    // Store it as a data point
    val dataStore = DataStore.getInstance()
    // With no DataStore instance nothing is saved and the timestamp stays unchanged, so the next
    // due check tries again.
    if (dataStore != null) {
      dataStore.saveSdkHealth(sdkHealth)

      GallevoLogger.logDebugTagged(
          "SdkHealthUtil", "collectSdkHealthData", "SdkHealth point saved, point: $sdkHealth")
      // The clock is read again here, so the stored time can be slightly later than
      // sdkHealth.timestamp.
      prefs.setLastSdkHealthTimestamp(ClockUtil.currentTimeMillis())
    }
  }

  /**
   * Rate-limits collection to at most once per configured duration, measured from the last
   * successful save.
   */
  @JvmStatic
  @Synchronized
  fun collectSdkHealthDataIfDue(context: Context, sdkHealthReason: SdkHealthReason) {
    val prefs = GallevoPreferences.getInstance(context)
    // Abort if no sdk health collection duration is configured
    val durationSeconds = SdkHelpers.getDurationSeconds(prefs.sdkConfig) ?: return

    val currentTimeMs = ClockUtil.currentTimeMillis()

    // Perform the sdk health data collection only if 'durationSeconds' have passed since
    // the last collection
    if (currentTimeMs - prefs.lastSdkHealthTimestamp < TimeUnit.SECONDS.toMillis(durationSeconds.toLong())) {
      // For example, a duration of 3600 s is 3,600,000 ms; with the last save at 1,000,000 and now
      // at 2,000,000, the 1,000,000 ms gap is too short, so nothing is collected.
      return
    }

    // The lock is already held here; the nested @Synchronized call re-enters the same monitor
    // rather than blocking.
    collectSdkHealthData(context, sdkHealthReason)
  }
}
