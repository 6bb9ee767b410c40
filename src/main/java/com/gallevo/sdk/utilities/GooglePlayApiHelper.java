/*
 * Helpers for Google Play services client events: one logs a failed PendingResult once its Status
 * arrives, the other turns a client suspension into a local broadcast and a debug log.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.PlayApiClientSuspendedMetricGenerator;

public class GooglePlayApiHelper {
    private static final String TAG = "GooglePlayApiHelper";

    public static void logFailedResult(PendingResult<Status> status,
            final String message) {
        // Returns at once; the check below runs when the Status is delivered, and successful
        // results produce nothing.
        status.setResultCallback(new ResultCallback<Result>() {
            @Override
            public void onResult(Result result) {

                Status s = (Status) result;

                if (!s.isSuccess()) {
                    String failure = "Failed: " + message + " -> " + CommonStatusCodes
                            .getStatusCodeString(s.getStatusCode());
                    // Debug level, so it never reaches logcat and is cached only under a Debug or
                    // Verbose threshold.
                    GallevoLogger.logDebugTagged("GooglePlayApiHelper$1", "onResult", failure);
                    new IllegalStateException(failure);
                }

            }
        });
    }

    /**
     * Called when the Google Play Services API is temporarily disconnected.
     */
    public static void notifyConnectionSuspended(Context context,
            String apiClient, long timestamp, int cause) {

        // The label serves only the log line; the broadcast carries the raw integer, e.g. cause 2
        // is sent as 2 and logged as Network lost.
        String causeString = "Not connected";
        switch (cause) {
            case 2:
                causeString = "Network lost";
                break;
            case 1:
                causeString = "Service Disconnected";
                break;
            default:
                break;
        }
        int defaultCause = PlayApiClientSuspendedMetricGenerator.DEFAULT_CAUSE;
        Intent intent = new Intent("playApiClientSuspensionEvent")
                .putExtra("cause", cause)
                .putExtra("suspensionTimestamp", timestamp)
                .putExtra("clientType", apiClient);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Sent after the broadcast, at debug level like the failure log above.
        GallevoLogger.logDebugTagged(TAG, "handleOnConnectionSuspended",
                "Connection suspended in %s, cause: %s", apiClient, causeString);
    }
}
