package com.gallevo.sdk.utilities;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device can track a drive: location must be switched on.
 */
public final class DeviceStateUtils {

  private DeviceStateUtils() {}

  /** A drive can be tracked only while a location provider is on. */
  public static boolean isDeviceReady(Context context) {
    return NetworkUtility.isProviderEnabled(context);
  }

  /** High accuracy location uses both GPS and the network provider. */
  public static boolean isLocationModeHighAccuracy(Context context) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }
}
