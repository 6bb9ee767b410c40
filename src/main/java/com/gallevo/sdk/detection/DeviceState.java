/*
 * Captures a one-off snapshot of connectivity, charging and stored timestamps in a mutable holder.
 * capture builds a fresh instance and fills it in order: the Wi-Fi and network flags from
 * NetworkUtility, the debug timestamp from GallevoPreferences, the charging flag from the sticky
 * battery broadcast, and the feedback timestamp when the upload config asks for it. It then logs
 * the result through toString. A timestamp field of -1 means there is no timestamp.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.gallevo.sdk.utilities.NetworkUtility;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Locale;

public class DeviceState {
    boolean wifiConnected;
    public boolean networkConnected;
    boolean charging;
    long debugId;
    long feedbackId;

    /**
     * Both ids start at -1 so that toString reports "no debug" and "no feedback" until capture
     * stores a non-negative timestamp.
     */
    public DeviceState() {
        debugId = -1;
        feedbackId = -1;
    }

    static DeviceState capture(Context mContext, UploadSdkConfig config) {
        DeviceState state = new DeviceState();

        state.wifiConnected = NetworkUtility.isWifiConnected(mContext);
        state.networkConnected = NetworkUtility.isNetworkConnected(mContext);

        GallevoPreferences preferences = GallevoPreferences.getInstance(mContext);

        Long debugTimestamp = preferences.getDebugTimestamp();
        state.debugId = (debugTimestamp == null) ? -1 : debugTimestamp;

        // Are we charging / plugged in?
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and only returns the current sticky
        // ACTION_BATTERY_CHANGED intent, so nothing has to be unregistered later.
        Intent batteryStatus = mContext.registerReceiver(null, iFilter);

        boolean isCharging;
        if (Intent.ACTION_BATTERY_CHANGED.equals(batteryStatus.getAction())) {
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Only AC and USB count as charging; any other EXTRA_PLUGGED value, including the -1
            // default when the extra is missing, gives false.
            isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC ||
              plugged == BatteryManager.BATTERY_PLUGGED_USB;
        } else if (Intent.ACTION_POWER_CONNECTED.equals(batteryStatus.getAction())) {
            isCharging = true;
        } else {
            isCharging = false;
        }

        state.charging = isCharging;

        // The feedback timestamp is read only when uploadRawDataOnFeedback is Boolean.TRUE; null
        // or false leaves feedbackId at -1 whatever preferences hold.
        Long timestamp = (config.uploadRawDataOnFeedback == Boolean.TRUE) ? preferences.getFeedbackTimestamp() : null;
        state.feedbackId = (timestamp == null) ? -1 : timestamp;

        GallevoLogger.logDebugTagged("DeviceState", "getState", "Device state %s", state.toString());

        return state;
    }

    @Override
    public String toString() {
        // Example output: "n/w, wifi, no charging, debug 1700, no feedback"; the absent cases
        // carry a leading space inside their own text.
        return String.format(Locale.US, "%s, %s, %s, %s, %s",
          networkConnected ? "n/w" : "no n/w",
          wifiConnected ? "wifi" : "no wifi",
          charging ? "charging" : "no charging",
          debugId >= 0 ? "debug " + debugId : " no debug",
          feedbackId >= 0 ? "feedback " + feedbackId : " no feedback"
        );
    }
}
