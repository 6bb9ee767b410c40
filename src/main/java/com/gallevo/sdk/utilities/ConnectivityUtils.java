package com.gallevo.sdk.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;

import com.gallevo.sdk.services.TripService;

/**
 * Network state and the switches the host app sets in its manifest.
 */
public final class ConnectivityUtils {

  /** Application meta-data flag that turns off every upload. */
  static final String UPLOAD_DISABLED_KEY = "com.gallevo.sdk.disable_upload";

  private static final String MOCK_CLASS = "com.gallevo.sdk.testing.mockdrive.internal.GallevoMock";

  private ConnectivityUtils() {}

  public static boolean isConnected(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
    return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  /** Whether the trip service is enabled in the manifest; a missing declaration counts as off. */
  public static boolean isEnabled(Context context) {
    try {
      ServiceInfo info = context.getPackageManager()
          .getServiceInfo(new ComponentName(context, TripService.class), 0);
      int state = context.getPackageManager()
          .getComponentEnabledSetting(new ComponentName(context, TripService.class));
      if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
        return info.enabled;
      }
      return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static boolean isUploadDisabled(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      return metaData != null && metaData.getBoolean(UPLOAD_DISABLED_KEY, false);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** The testing library is present when its mock drive class is on the class path. */
  public static boolean isTestingLibrary(Context context) {
    try {
      Class.forName(MOCK_CLASS);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /** From Android O a started service must go to the foreground, so it needs a notification. */
  public static boolean isNotificationProviderRequired(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
