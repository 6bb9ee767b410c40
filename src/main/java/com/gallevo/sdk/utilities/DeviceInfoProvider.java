package com.gallevo.sdk.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Ids of this device and of this installation of the app.
 */
public final class DeviceInfoProvider {

  private static final String PREFS_NAME = "com.gallevo.sdk.installation";
  private static final String INSTALLATION_ID_KEY = "installation_id";

  private DeviceInfoProvider() {}

  /** The Android id of the device, as seen by this app. */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }

  /** A random id made on first use and kept until the app's data is cleared. */
  public static synchronized String getInstallationId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    String id = prefs.getString(INSTALLATION_ID_KEY, null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString(INSTALLATION_ID_KEY, id).apply();
    }
    return id;
  }
}
