/*
 * Checks device settings that affect the SDK and reports the problems as errors and warnings.
 * maybeExecuteCompleteSettingsCheck launches a SettingsCheckTask on the scheduler, throttled by
 * the static lastCheckTimeMs. The task's onValue collects errors from getSettingErrors, drops Play
 * services errors whose codes are in the ignore lists, and collects warnings from
 * getSettingWarnings. It then logs a diagnostic, lets maybeSendSettingsBroadcast compare the
 * result with the error and warning flags stored in GallevoPreferences, and finally calls the
 * caller's callback. partialTripSent is shared between that broadcast logic and
 * setPartialTripSent.
 */
package com.gallevo.sdk.manager;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.gallevo.sdk.GooglePlayConnectionError;
import com.gallevo.sdk.GooglePlaySettingsError;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoIssueType;
import com.gallevo.sdk.GallevoResolvableError;
import com.gallevo.sdk.GallevoSettingError;
import com.gallevo.sdk.GallevoSettingWarning;
import com.gallevo.sdk.GallevoSettings;
import com.gallevo.sdk.GallevoSettingsCallback;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.DetectorType;
import com.gallevo.sdk.detection.SdkHealthReason;
import com.gallevo.sdk.detection.PermissionChecker;
import com.gallevo.sdk.detection.PhoneTapDetector;
import com.gallevo.sdk.detection.SchedulerTask;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.utilities.BatteryOptimizationChecker;
import com.gallevo.sdk.utilities.BleHelper;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;
import com.gallevo.sdk.utilities.DeviceStateUtils;
import com.gallevo.sdk.utilities.GooglePlayApiHelper;
import com.gallevo.sdk.utilities.MobileServices;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.SdkHealthUtil;
import com.gallevo.sdk.utilities.SettingsLogUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Job;

import org.json.JSONException;

public class GallevoSettingsManager {

  /**
   * Static, so every instance shares it. It holds the ClockUtil time in milliseconds of the last
   * task launch and drives the 60-second throttle in maybeExecuteCompleteSettingsCheck.
   */
  static long lastCheckTimeMs;

  /**
   * Error codes from ConnectionResult.getErrorCode that onValue drops instead of reporting as a
   * GOOGLE_PLAY_CONNECTION_ERROR.
   */
  private final List<Integer> ignoredConnectionErrorCodes = Arrays.asList(8, 13, 15, 10, 14);

  /**
   * Status codes from the location settings result that onValue drops instead of reporting as a
   * GOOGLE_PLAY_SETTINGS_ERROR.
   */
  private final List<Integer> ignoredPlaySettingsStatusCodes = Arrays.asList(8, 16, 14, 10, 17, 15, 13);

  /**
   * Set to true by maybeSendSettingsBroadcast once it has dispatched the partial-trip broadcast,
   * which stops that broadcast from repeating until setPartialTripSent resets the flag.
   */
  private boolean partialTripSent;

  private GallevoPreferences settings;
  private GallevoScheduler scheduler;
  private SettingsCheckTask checkTask;
  private SdkEventLogger debugDataLogger;

  /**
   * The scheduler may be null. In that case maybeExecuteCompleteSettingsCheck never launches
   * anything.
   */
  public GallevoSettingsManager(GallevoPreferences settings, SdkEventLogger debugDataLogger,
      GallevoScheduler scheduler) {
    this.settings = settings;
    this.scheduler = scheduler;
    this.debugDataLogger = debugDataLogger;
  }

  public void setPartialTripSent(boolean value) {
    partialTripSent = value;
  }

  /**
   * Cancels the current task's job and forgets the task, so the next
   * maybeExecuteCompleteSettingsCheck call creates a new task without any throttling.
   */
  public void cancelSettingsCheck() {
    if (this.checkTask != null) {
      this.checkTask.cancel();
      this.checkTask = null;
    }
  }

  public void maybeExecuteCompleteSettingsCheck(
      Context context, GallevoSettingsCallback callback) {
    if (this.scheduler == null) { return; }

    // A new task starts in three cases: there is no task yet; the last task's job has completed
    // and either more than 60000 ms have passed or a callback was given; or the current task has
    // no callback and this call brings one. For example, if a task completed 30 s ago, a call
    // without a callback is skipped and a call with one starts a new task. A callback passed while
    // a task that already has a callback is still running is not scheduled.
    if (this.checkTask == null
        || this.checkTask.isCompleted() && (ClockUtil.currentTimeMillis() - lastCheckTimeMs
          > 60000L || callback != null)
        || this.checkTask.callback == null && callback != null) { // there is a new request coming.

      GallevoLogger.logDebugTagged(
          "GallevoSettingsManager", "maybeExecuteCompleteSettingsCheck",
          "creating a completeSettingsCheckTask");

      this.checkTask = new SettingsCheckTask(context, callback);
      this.scheduler.launch(this.checkTask);
      // The timestamp is taken when the task is launched, not when it finishes, so the 60 s window
      // counts from the start of the check.
      lastCheckTimeMs = ClockUtil.currentTimeMillis();
    }
  }

  /**
   * Builds the raw error list, including every Play services error before filtering. onValue casts
   * each element to GallevoSettingError, so everything added here must be of that type.
   */
  private List getSettingErrors(Context context) {
    List errors = new ArrayList<>();

    // power save mode enabled
    if (BatteryOptimizationChecker.isPowerSaveModeEnabled(context) &&
        BatteryOptimizationChecker.isLocationRestrictedInPowerSaveMode(context)) {
      // Power saver mode is an error only when location is restricted in that mode.
      // getSettingWarnings reports the opposite case, so at most one of the two fires per check.
      errors.add(new GallevoSettingError(GallevoIssueType.POWER_SAVER_MODE_ENABLED));
    }

    // Check background restriction.
    boolean isBackgroundRestricted = PermissionUtils.isAndroidPOrAbove()
        && context.getSystemService(ActivityManager.class).isBackgroundRestricted();
    // The && short-circuit means ActivityManager.isBackgroundRestricted is only called on Android
    // P or above. On older versions the value is false.
    if (isBackgroundRestricted) {
      errors.add(new GallevoSettingError(GallevoIssueType.BACKGROUND_RESTRICTION_ENABLED));
    }

    // location permissions denied / location unavailable while a drive resumes
    boolean fineLocationCheckReturnedMinusTwo =
        (-2 == PermissionChecker.checkPermission(context, ACCESS_FINE_LOCATION));
    // A -2 result does not lead to a permission error. It is reported only when a partial trip is
    // stored, and then as location unavailable while a drive resumes.
    if (fineLocationCheckReturnedMinusTwo) {
      if (settings.hasExistingPartialTrip()) {
        errors.add(new GallevoSettingError(GallevoIssueType.LOCATION_UNAVAILABLE_WHILE_DRIVE_RESUME));
      }
    } else if (!PermissionUtils.isLocationPermissionGranted(context)) {
      // On Android S and above, coarse granted without fine counts as precise location denied.
      // Every other failed location permission check becomes the generic
      // LOCATION_PERMISSION_DENIED.
      boolean precisePermissionDenied = PermissionUtils.isAndroidSOrAbove() &&
          PermissionUtils.isPermissionGranted(context, ACCESS_COARSE_LOCATION) &&
          !PermissionUtils.isPermissionGranted(context, ACCESS_FINE_LOCATION);
      if (precisePermissionDenied) {
        errors.add(new GallevoSettingError(GallevoIssueType.PRECISE_LOCATION_DENIED));
      } else {
        errors.add(new GallevoSettingError(GallevoIssueType.LOCATION_PERMISSION_DENIED));
      }
    }

    // battery optimization enabled
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && BatteryOptimizationChecker.isBatteryOptimized(context)) {
      // Battery optimization is only checked on Android M and above.
      errors.add(new GallevoSettingError(GallevoIssueType.BATTERY_OPTIMIZATION_ENABLED));
    }

    // OnePlus Deep Optimization
    if (DeviceManufacturerUtil.isOnePlus() && !PermissionUtils.isAndroidROrAbove()) {
      boolean onePlusDeepOptimizationEnabled;
      if (DeviceManufacturerUtil.isOnePlus()) {
        try {
          String dozeModePolicy = Settings.System.getString(context.getContentResolver(),
              "doze_mode_policy");
          onePlusDeepOptimizationEnabled = dozeModePolicy != null && dozeModePolicy.equals("1");
        } catch (Exception e) {
          GallevoLogger.logDebugWithException("PowerManagementUtil", "isDeepOptimizationEnabledForOnePlus", e,
              "Error in fetching Deep Optimization system string: %s", "doze_mode_policy");
          onePlusDeepOptimizationEnabled = false;
        }
      } else {
        onePlusDeepOptimizationEnabled = false;
      }
      if (onePlusDeepOptimizationEnabled) {
        GallevoIssueType issueType = GallevoIssueType.ONE_PLUS_DEEP_OPTIMIZATION;
        Intent resolvableIntent;
        if (issueType == GallevoIssueType.ONE_PLUS_DEEP_OPTIMIZATION) {
          // The settings screen is addressed by an explicit component and action. If no activity
          // resolves it, no error is added and the case is only logged, because a
          // GallevoResolvableError is built around a usable intent.
          resolvableIntent = new Intent();
          resolvableIntent.setComponent(new ComponentName("com.android.settings",
              "com.android.settings.Settings$BgOptimizeSwitchActivity"));
          resolvableIntent.setAction("com.android.settings.action.BACKGROUND_OPTIMIZE_SWITCH");
          // only usable if some activity handles the intent
          if (context.getPackageManager().resolveActivity(resolvableIntent, 0) == null) {
            resolvableIntent = null;
          }
        } else {
          resolvableIntent = null;
        }
        if (resolvableIntent != null) {
          errors.add(new GallevoResolvableError(issueType, resolvableIntent));
        } else {
          GallevoLogger.logDebugTagged(
            "GallevoSettingsManager", "getSettingErrors",
            "OnePlus Deep Optimization is enabled but couldn't fetch navigable activity");
        }
      }
    }

    // activity recognition permissions
    if (settings.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON
        && SdkHelpers.isSensorEnabled(settings.getSdkConfig(), DetectorType.Default)
        && !PermissionUtils.isActivityPermissionGranted(context)) {
      // Activity recognition is required only in AUTO_ON mode with the Default detector enabled in
      // the SDK config.
      errors.add(new GallevoSettingError(GallevoIssueType.ACTIVITY_RECOGNITION_PERMISSION_DENIED));
    }

    // airplane mode
    boolean airplaneModeEnabled = (Settings.Global.getInt(context.getContentResolver(),
        Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    // The setting defaults to 0 when absent, so a missing value means airplane mode is off. When
    // airplane mode is on, the Play services location check below is skipped entirely.
    if (airplaneModeEnabled) {
      errors.add(new GallevoSettingError(GallevoIssueType.AIRPLANE_MODE_ENABLED));
    } else {

      if (MobileServices.isGmsAvailable(context)) {

        // location mode
        if (PermissionUtils.isAndroidPOrAbove() || !DeviceStateUtils.isLocationModeHighAccuracy(context)) {
          // This block runs on Android P and above, and below P only when the local location mode
          // is not high accuracy. It requires GMS to be available.
          GallevoSettingError highAccuracyLocationSettingError = null;
          if (Looper.getMainLooper() == Looper.myLooper()) {
            new IllegalStateException(
                "GooglePlayApiHelper#checkIsHighAccuracyLocationEnabledSync called on main thread");
          }
          // blockingConnect waits up to 5 s and await waits up to another 5 s, so this path can
          // block the calling thread for about 10 s.
          GoogleApiClient client = new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API).build();
          ConnectionResult connectionResult = client.blockingConnect(5L, TimeUnit.SECONDS);
          if (connectionResult.isSuccess() && client.isConnected()) {
            LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request);
            LocationSettingsResult locationSettingsResult = LocationServices.SettingsApi
                .checkLocationSettings(client, builder.build()).await(5L, TimeUnit.SECONDS);
            if (!locationSettingsResult.getStatus().isSuccess()) {
              // The whole LocationSettingsResult is wrapped, so onValue can later read its status
              // code and compare it against ignoredPlaySettingsStatusCodes.
              highAccuracyLocationSettingError = new GooglePlaySettingsError(locationSettingsResult);
            }
          } else {
            GallevoLogger.logDebugTagged("GooglePlayApiHelper", "checkIsHighAccuracyLocationEnabledSync",
                String.valueOf(GooglePlayApiHelper.class) + ":Play services connection failed - "
                + connectionResult.getErrorCode());
            // A failed or unconnected client is reported with its ConnectionResult, which onValue
            // filters against ignoredConnectionErrorCodes.
            highAccuracyLocationSettingError = new GooglePlayConnectionError(connectionResult);
          }
          // The client is disconnected whether or not the connection succeeded.
          client.disconnect();
          if (highAccuracyLocationSettingError != null) {
            errors.add(highAccuracyLocationSettingError);
          }
        }

      }

    }

    // overlay permission for PhoneTap
    if (PhoneTapDetector.hasStoredPhoneTaps(context, settings.getSdkConfig())) {
      // if overlay permission is in manifest then continue to next checks
      boolean overlayPermInManifest = false;
      // Scans the app's requested manifest permissions for SYSTEM_ALERT_WINDOW. If the package
      // lookup fails, the flag stays false and the case is handled as if the permission were not
      // in the manifest.
      try {
        String[] requestedPermissions = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
            .requestedPermissions;
        if (requestedPermissions != null) {
          for (String permission : requestedPermissions) {
            if (SYSTEM_ALERT_WINDOW.equals(permission)) {
              overlayPermInManifest = true;
              break;
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        GallevoLogger.logDebugTagged("AndroidApiHelper", "isPermissionInManifest",
            "Could not find package: %s", context.getPackageName());
      }
      // Device support is checked only when the manifest requests the overlay permission.
      // Otherwise the mismatch with the PhoneTap config is only logged.
      if (overlayPermInManifest) {
        boolean isSupported = PhoneTapDetector.isSupportedOnDevice(context);
        if (!isSupported) {
          errors.add(new GallevoSettingError(GallevoIssueType.OVERLAY_PERMISSION_DENIED));
        }
      } else {
        GallevoLogger.logDebugTagged("GallevoSettingsManager", "getSettingErrors",
            "No overlay permission in the manifest but PhoneTap enabled in config.");
      }
    }

    return errors;
  }

  /**
   * Builds the warning list. None of these items are filtered, and onValue passes them straight
   * into GallevoSettings.
   */
  private List
      getSettingWarnings(Context context) {
    List warnings = new ArrayList<>();

    // power save mode enabled
    if (BatteryOptimizationChecker.isPowerSaveModeEnabled(context) &&
        !BatteryOptimizationChecker.isLocationRestrictedInPowerSaveMode(context)) {
      warnings.add(new GallevoSettingWarning(GallevoIssueType.POWER_SAVER_MODE_ENABLED));
    }

    // This local variable shadows the field. The Bluetooth permission check below reads the
    // getInstance preferences, while the Bluetooth-disabled check reads this.settings.
    GallevoPreferences settings = GallevoPreferences.getInstance(context);

    // Ble permission not allowed
    if (BleHelper.isBleConfigured(context)
        && (!PermissionUtils.isBleScanPermissionGranted(context)
            || !PermissionUtils.isBluetoothPermissionGranted(context))) {
      // A warning is added when BLE is configured and either the BLE scan or the Bluetooth
      // permission is missing.
      warnings.add(new GallevoSettingWarning(GallevoIssueType.BLE_PERMISSION_DENIED));
    }

    // bluetooth permission not allowed
    if (!settings.getVehicleInfoList().isEmpty()
        && !PermissionUtils.isBluetoothPermissionGranted(context)) {
      warnings.add(new GallevoSettingWarning(GallevoIssueType.BLUETOOTH_PERMISSION_DENIED));
    }

    // bluetooth disabled
    boolean isBluetoothConfigured = (PermissionUtils.isBluetoothPermissionGranted(context)
        && !this.settings.getVehicleInfoList().isEmpty())
        || (PermissionUtils.isBleScanPermissionGranted(context)
            && PermissionUtils.isBluetoothPermissionGranted(context) // check if permission is granted
            && BleHelper.isBleConfigured(context));
    // Bluetooth counts as configured when vehicles are stored and the Bluetooth permission is
    // granted, or when BLE is configured and both permissions are granted. A null default adapter,
    // meaning the device has no Bluetooth, produces no warning.
    if (isBluetoothConfigured) {
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter
          .getDefaultAdapter();
      if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
        warnings.add(new GallevoSettingWarning(GallevoIssueType.BLUETOOTH_DISABLED));
      }
    }

    // location mode setting not set to high accuracy
    if (!PermissionUtils.isAndroidPOrAbove()) {
      // Only checked below Android P. If the setting is missing, locationMode stays 0 and no
      // warning is added.
      int locationMode = 0;
      try {
        locationMode = Settings.Secure.getInt(context.getContentResolver(),
            Settings.Secure.LOCATION_MODE);
      } catch (Settings.SettingNotFoundException e) {
      }
      // Only values 1 and 2 add the warning. For example, a mode of 2 warns, while 0 or 3 does
      // not.
      if (locationMode > 0 && locationMode < 3) {
        warnings.add(
            new GallevoSettingWarning(GallevoIssueType.LOCATION_MODE_HIGH_ACCURACY_DENIED));
      }
    }

    return warnings;
  }

  /**
   * The scheduler runs this task by calling onValue with its Job. The whole check then runs
   * synchronously inside that call, and cancel and isCompleted act on the stored Job.
   */
  private class SettingsCheckTask implements SchedulerTask {
    Context context;
    GallevoSettingsCallback callback;
    private Job future;

    private SettingsCheckTask(Context context, GallevoSettingsCallback callback) {
      this.context = context;
      this.callback = callback;
    }

    @Override
    public void onValue(Object object) {
      // The Job is stored before the slow checks start, so isCompleted and cancel work while the
      // check is still running.
      this.future = (Job) object;
      List allErrors = getSettingErrors(context);
      List<GallevoSettingError> errors = new ArrayList<>(allErrors.size());
      for (Object item : allErrors) {
        GallevoSettingError error = (GallevoSettingError) item;
        // Play services errors are kept only if their code is not in the ignore list. For example,
        // a settings error with status code 8 is dropped, while any code outside the list is kept.
        // All other error types pass unchanged.
        if (error.type == GallevoIssueType.GOOGLE_PLAY_SETTINGS_ERROR) {
          int statusCodeFromResult = ((GooglePlaySettingsError) error).googlePlaySettingsResult
              .getStatus().getStatusCode();
          if (!ignoredPlaySettingsStatusCodes.contains(statusCodeFromResult)) {
            errors.add(error);
          }
        } else if (error.type == GallevoIssueType.GOOGLE_PLAY_CONNECTION_ERROR) {
          int errorCode = ((GooglePlayConnectionError) error).connectionResult.getErrorCode();
          if (!ignoredConnectionErrorCodes.contains(errorCode)) {
            errors.add(error);
          }
        } else {
          errors.add(error);
        }
      }

      List warnings = getSettingWarnings(context);
      GallevoSettings status = new GallevoSettings(errors, warnings);

      if (debugDataLogger != null) {
        // Stays -1 below Android P or when the UsageStatsManager is unavailable.
        int standbyBucket = -1;
        if (PermissionUtils.isAndroidPOrAbove()) {
          UsageStatsManager usStatsManager = (UsageStatsManager) context
              .getSystemService(Context.USAGE_STATS_SERVICE);
          if (usStatsManager != null) {
            standbyBucket = usStatsManager.getAppStandbyBucket();
          }
        }
        try {
          // A JSONException from the diagnostic log is only logged, so the broadcast and the
          // callback still happen.
          debugDataLogger.logSettingsDiagnostic(status, standbyBucket);
        } catch (JSONException e) {
          GallevoLogger.logDebugTagged("GallevoSettingsManager$SettingsCheckRunnable", "run",
              "Failed to save settings in debug data.");
        }
      }

      // The broadcast decision runs on every check, before the callback, whether or not the
      // application asked for the result.
      maybeSendSettingsBroadcast(context, status);

      if (callback != null) {
        GallevoLogger.logDebugTagged("GallevoSettingsManager$SettingsCheckRunnable", "run",
            "Gallevo settings fetched by application.");
        SettingsLogUtil.logSettings(status);
        // The application callback receives the filtered errors, while the diagnostic and the
        // broadcast were based on the same filtered status.
        callback.onComplete(status);
      }
    }

    void cancel() {
      if (this.future != null) {
        this.future.cancel(null);
      }
    }

    /**
     * Returns false until the scheduler has delivered the Job through onValue.
     */
    boolean isCompleted() {
      return this.future != null && this.future.isCompleted();
    }
  }

  private void maybeSendSettingsBroadcast(Context context, GallevoSettings status) {
    // Only whether any error or warning exists is compared with the stored flags. For example, if
    // the stored flags are false and false and one error now appears, the else branch collects a
    // health point, broadcasts, and stores true. An identical next check then takes the first
    // branch and does not broadcast.
    boolean hasError = !status.errors.isEmpty();
    boolean hasWarning = !status.warnings.isEmpty();

    // if its a change in status of error/warning, there would be a callback
    if (hasError == settings.getSettingsErrors()
        && hasWarning == settings.getSettingsWarnings()) {
      // if its a partial trip, there would be location error
      // send callback if we have not yet sent it for the partial trip.
      if (!partialTripSent
          && settings.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_OFF) {
        // getSettingErrors adds LOCATION_UNAVAILABLE_WHILE_DRIVE_RESUME at most once, so this loop
        // sends at most one partial-trip broadcast per check. The stored flags are not rewritten
        // here because they are unchanged.
        for (GallevoSettingError error : status.errors) {
          if (error.type.name().equals(GallevoIssueType.LOCATION_UNAVAILABLE_WHILE_DRIVE_RESUME.
              name())) {
            GallevoLogger
                .logDebugTagged("GallevoSettingsManager", "maybeSendSettingsBroadcast",
                    "sending settings broadcast for partial trip");
            partialTripSent = true;
            SdkCallbackDispatcher.onStatusChange(context, hasError, hasWarning);
            SdkHealthReason eventType = SdkHealthReason.PermissionUpdate;
            GallevoLogger
                .logDebugTagged("GallevoSettingsManager", "maybeSendSettingsBroadcast",
                    "Collecting SDKHealth point on: " + eventType);
            SdkHealthUtil.collectSdkHealthData(context, eventType);
          }
        }
      }
    } else {
      // A health point is collected only when the error flag flips. A change in warnings alone
      // broadcasts without one.
      if (hasError != settings.getSettingsErrors()) {
        SdkHealthReason eventType = SdkHealthReason.PermissionUpdate;
        GallevoLogger
            .logDebugTagged("GallevoSettingsManager", "maybeSendSettingsBroadcast",
                "Collecting SDKHealth point on: " + eventType);
        SdkHealthUtil.collectSdkHealthData(context, eventType);
      }

      GallevoLogger
          .logDebugTagged("GallevoSettingsManager", "maybeSendSettingsBroadcast",
              "sending settings broadcast.");
      SettingsLogUtil.logSettings(status);
      SdkCallbackDispatcher.onStatusChange(context, hasError, hasWarning);
      // The flags are stored after dispatch and become the baseline for the next comparison.
      settings.setSettingsErrors(hasError);
      settings.setSettingsWarnings(hasWarning);
    }
  }
}
