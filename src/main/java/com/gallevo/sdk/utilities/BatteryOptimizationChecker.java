package com.gallevo.sdk.utilities;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Battery optimization and power saver state, which can stop the SDK running in the background.
 */
public final class BatteryOptimizationChecker {

  private BatteryOptimizationChecker() {}

  private static PowerManager powerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  /** Whether the app is subject to battery optimization (not on the ignore list). */
  public static boolean isBatteryOptimized(Context context) {
    PowerManager pm = powerManager(context);
    return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
  }

  public static boolean isPowerSaveModeEnabled(Context context) {
    PowerManager pm = powerManager(context);
    return pm != null && pm.isPowerSaveMode();
  }

  /** Whether power saver mode limits location while the screen is off (Android P and later). */
  public static boolean isLocationRestrictedInPowerSaveMode(Context context) {
    PowerManager pm = powerManager(context);
    if (pm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return false;
    }
    return pm.getLocationPowerSaveMode() != PowerManager.LOCATION_MODE_NO_CHANGE;
  }
}
