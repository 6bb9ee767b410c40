/*
 * Static checks of network and location state. The Wi-Fi and location checks each look up a system
 * service through the given Context and return false when that service is unavailable.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

/**
 * Network and location provider state.
 */
public final class NetworkUtility {

  private NetworkUtility() {}

  /**
   * Delegates entirely to ConnectivityUtils; this class adds no check of its own.
   */
  public static boolean isNetworkConnected(Context context) {
    return ConnectivityUtils.isConnected(context);
  }

  /** Whether the active network is Wi-Fi. */
  public static boolean isWifiConnected(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return false;
    }
    // With no active network the capabilities come back null, which counts as not on Wi-Fi.
    NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
    return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
  }

  public static boolean isWifiEnabled(Context context) {
    // Looked up on the application context, and this reports only whether the Wi-Fi radio is
    // switched on, not whether it is connected.
    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifi != null && wifi.isWifiEnabled();
  }

  /** Whether a location provider (GPS or network) is on. */
  public static boolean isProviderEnabled(Context context) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Either provider being enabled is enough.
    return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }
}
