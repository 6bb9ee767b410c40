/*
 * Static checks of the Android version and of the app's runtime permissions. Several checks pick
 * which permission to test by API level: before S they use BLUETOOTH, BLUETOOTH_ADMIN and
 * location, and from S on they use BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Background location and
 * activity recognition are checked as separate permissions only on Q and later. Every permission
 * check ends in isPermissionGranted, which returns false for a null Context.
 */
package com.gallevo.sdk.utilities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission and Android version checks used across the SDK.
 */
public final class PermissionUtils {

  /**
   * The user-visible release string, read once when the class loads, not the numeric API level.
   */
  public static final String deviceVersion = Build.VERSION.RELEASE;

  private PermissionUtils() {}

  public static boolean isAboveApi22() {
    // Strictly above 22, so this is true from API 23, where runtime permissions begin.
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
  }

  public static boolean isAndroidPOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }

  public static boolean isAndroidQOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public static boolean isAndroidROrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }

  public static boolean isAndroidSOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  /** Android O and later refuse service starts from the background. */
  public static boolean isBackgroundStartRestricted() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  /** Android Q and later ask for the background location permission apart. */
  public static boolean isBackgroundLocationRequired() {
    return isAndroidQOrAbove();
  }

  /** Beacon scans deliver their results through a PendingIntent, which needs Android O. */
  public static boolean isBeaconScanningSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  public static boolean isPermissionGranted(Context context, String permission) {
    // A null context gives false instead of throwing.
    return context != null
        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isLocationPermissionGranted(Context context) {
    // Either fine or coarse location is enough.
    return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        || isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static boolean isBackgroundPermissionGranted(Context context) {
    // Below Q background location has no permission of its own, so a foreground location grant
    // stands in for it.
    if (!isBackgroundLocationRequired()) {
      return isLocationPermissionGranted(context);
    }
    return isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
  }

  public static boolean isActivityPermissionGranted(Context context) {
    // Before Q activity recognition needs no runtime grant, so it counts as granted.
    if (!isAndroidQOrAbove()) {
      return true;
    }
    return isPermissionGranted(context, Manifest.permission.ACTIVITY_RECOGNITION);
  }

  public static boolean isBluetoothPermissionGranted(Context context) {
    return isPermissionGranted(context, isAndroidSOrAbove()
        ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH);
  }

  public static boolean hasBluetoothAdminPermission(Context context) {
    return isPermissionGranted(context, isAndroidSOrAbove()
        ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.BLUETOOTH_ADMIN);
  }

  public static boolean isBleScanPermissionGranted(Context context) {
    // Before S, BLE scans are allowed by location permission. From S on this checks the same
    // permission as hasBluetoothAdminPermission.
    if (!isAndroidSOrAbove()) {
      return isLocationPermissionGranted(context);
    }
    return isPermissionGranted(context, Manifest.permission.BLUETOOTH_SCAN);
  }

  /** Location and activity recognition: what drive detection needs to run. */
  public static boolean hasRequiredPermissions(Context context) {
    return isLocationPermissionGranted(context) && isActivityPermissionGranted(context);
  }

  public static boolean hasRequiredPermissions() {
    // If GallevoContentProvider.getAppContext() returns null, the null check in
    // isPermissionGranted makes this false.
    return hasRequiredPermissions(GallevoContentProvider.getAppContext());
  }

  /** Starts a service; false when the platform refuses the start. */
  public static boolean startService(Context context, Intent intent) {
    try {
      // startService returns null when no matching service is found, and that maps to false.
      return context.startService(intent) != null;
    } catch (IllegalStateException | SecurityException e) {
      GallevoLogger.logDebugTagged("PermissionUtils", "startService", e.toString());
      return false;
    }
  }
}
