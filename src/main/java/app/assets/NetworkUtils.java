/*
 * Reads connectivity from ConnectivityManager and the mobile data switch from TelephonyManager and
 * Settings.Global.
 */
package app.assets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import us.cylevik.client.util.TaggedLogger;

public class NetworkUtils {

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo2(context);
        // No active network yields null info and false; a network that is still connecting already
        // counts as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Starts true and turns false only when the SIM is ready and the "mobile_data" setting,
        // read as 1 when absent, is not 1; no SIM, or any exception (which is logged), leaves it
        // true.
        boolean enabled = true;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    if (Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) != 1) {
                        enabled = false;
                    }
                }
            } catch (Exception e) {
                TaggedLogger.logException(e, e.getMessage());
            }
        }
        return enabled;
    }
}
