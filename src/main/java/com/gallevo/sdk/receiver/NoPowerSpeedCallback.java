/*
 * Receives speed estimates from SpeedFilter for a NoPowerLocationUpdateReceiver. Each sample is
 * turned into a new GPS fix: timestamp, altitude, position, course, accuracies and raw speed are
 * copied from the sample's original fix. The estimated speed and smoothed latitude and longitude
 * are added from the filter's output. The fix is logged and handed to the receiver's static
 * evaluateTripStart.
 */
package com.gallevo.sdk.receiver;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.SpeedFilter;
import com.gallevo.sdk.utilities.SpeedSample;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Locale;

class NoPowerSpeedCallback implements SpeedFilter.EstimateListener {
    final NoPowerLocationUpdateReceiver receiver;

    NoPowerSpeedCallback(NoPowerLocationUpdateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onEstimate(SpeedSample speedSample, boolean isFinal) {
        GPS gps = speedSample.gps;

        // The builder produces a new object, and nothing in this method changes speedSample.gps.
        GPS smoothGps = new GPS.Builder()
                .setTimestamp(gps.timestamp)
                .setAltitude(gps.altitude)
                .setLatitude(gps.latitude)
                .setLongitude(gps.longitude)
                .setCourse(gps.course)
                .setHorizontalAccuracy(gps.horizontalAccuracy)
                .setVerticalAccuracy(gps.verticalAccuracy)
                .setRawSpeed(gps.rawSpeed)
                .setEstimatedSpeed(speedSample.speed)
                .setSmoothedLatitude(speedSample.latitude)
                .setSmoothedLongitude(speedSample.longitude)
                .build();

        // Locale.US keeps the decimal point as a dot in the log line whatever the device locale.
        GallevoLogger.logVerbose("NoPowerLocationUpdateReceiver$2",
                "processEstimatedSpeed",
                String.format(Locale.US, "ts=%d, rSpeed=%f, estSpeed=%f", smoothGps.timestamp,
                        smoothGps.rawSpeed, smoothGps.estimatedSpeed));

        // Each estimate is forwarded whether or not isFinal is set.
        NoPowerLocationUpdateReceiver.evaluateTripStart(this.receiver, smoothGps);
    }
}
