/*
 * Detects sustained screen tapping while driving and saves it as a phone-tap drive event. Taps,
 * GPS fixes and motion samples arrive through the emit callbacks and share the session fields: a
 * tap opens a session when the last speed is above 5, and later taps extend it. A session closes
 * after more than 10 s without a tap, after more than 15 s of low speed, or on flush. endTap saves
 * sessions of at least 3 s and resets the state.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.provider.Settings;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

public class PhoneTapDetector extends SensorStreamMerger {
    private GPS tapLocation;
    private Long tapStartTimestamp;
    private Long lastTapTimestamp;
    private Long lowSpeedStartTimestamp;
    private double lastSpeed = -1.0d;
    private LastGpsState gpsTracker = new LastGpsState();

    /**
     * Above API 22 the overlay check uses Settings.canDrawOverlays. Older devices check the
     * SYSTEM_ALERT_WINDOW permission instead.
     */
    public static boolean isSupportedOnDevice(Context context) {
        if (PermissionUtils.isAboveApi22()) {
            if (!Settings.canDrawOverlays(context)) {
                GallevoLogger.logDebugTagged("PhoneScreenTapDetector", "isSupportedOnDevice", "No permission to draw overlay on device above API 22", new Object[0]);
                return false;
            }
        } else if (!PermissionUtils.isPermissionGranted(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            GallevoLogger.logDebugTagged("PhoneScreenTapDetector", "isSupportedOnDevice", "No permission to draw overlay on device below API 23", new Object[0]);
            return false;
        }
        return true;
    }

    protected PhoneTapDetector(DataStore store, long creationTime, boolean sdkConfigPhoneTap) {
        super(store, creationTime, sdkConfigPhoneTap);
    }

    /**
     * For example, with a last tap at 20000 a sample at 31000 ends the session (11000 > 10000),
     * and so does a low-speed stretch begun at 5000.
     */
    private boolean shouldEndTap(long timestamp) {
        if (this.lastTapTimestamp == null) {
            return false;
        }
        if (timestamp - this.lastTapTimestamp.longValue() > 10000) {
            return true;
        }
        return this.lowSpeedStartTimestamp != null && timestamp - this.lowSpeedStartTimestamp.longValue() > 15000;
    }

    private void endTap(long timestamp) {
        // The end is clipped to where slow driving began, e.g. a low-speed start of 8000 and a
        // timestamp of 12000 give 8000.
        long endTimestamp = this.lowSpeedStartTimestamp != null ? Math.min(timestamp, this.lowSpeedStartTimestamp.longValue()) : timestamp;
        // A short session saves nothing, but the state below is still reset.
        if (endTimestamp - this.tapStartTimestamp.longValue() >= 3000) {
            // The start location is the tracker's fix frozen when the session opened, and the end
            // location is the fix seen at the last tap.
            saveEvent(new Event.Builder(DriveEventType.PhoneTap, "sdk_phone_tap_v2", this.tapStartTimestamp.longValue(), this.enabled).setTimestampEnd(endTimestamp).setStartLocation(this.gpsTracker.lastGps.latitude, this.gpsTracker.lastGps.longitude).setEndLocation(this.tapLocation.latitude, this.tapLocation.longitude).build());
        }
        this.tapStartTimestamp = null;
        this.lastTapTimestamp = null;
        this.lowSpeedStartTimestamp = null;
        // The tracker stops updating during a session, so here it catches up to the latest fix.
        this.gpsTracker.update(this.gpsTracker.previousGps);
    }

    @Override
    public void emitMotion(Motion data) {
        if (this.tapStartTimestamp != null && shouldEndTap(data.timestamp)) {
            // The end uses the last tap time, not the motion time, so the idle gap is not counted.
            endTap(this.lastTapTimestamp.longValue());
        }
    }

    @Override
    public void emitGps(GPS gps) {
        // Freezing the tracker during a session keeps lastGps at the session's starting fix.
        if (this.tapStartTimestamp == null) {
            this.gpsTracker.update(gps);
        }
        if (this.tapStartTimestamp != null) {
            // Only the first fix below speed 5 sets the low-speed start, and any faster fix clears
            // it.
            if (gps.estimatedSpeed < 5.0d) {
                if (this.lowSpeedStartTimestamp == null) {
                    this.lowSpeedStartTimestamp = Long.valueOf(gps.timestamp);
                }
            } else {
                this.lowSpeedStartTimestamp = null;
            }
            if (shouldEndTap(gps.timestamp)) {
                endTap(this.lastTapTimestamp.longValue());
            }
        }
        // lastSpeed is kept with or without a session. Its starting value of -1 means no tap can
        // open a session before the first GPS fix.
        this.lastSpeed = gps.estimatedSpeed;
        this.gpsTracker.previousTimestamp = gps.timestamp;
        this.gpsTracker.previousGps = gps;
    }

    public static boolean hasStoredPhoneTaps(Context context, SdkConfig config) {
        for (EnabledEventDetector detector : DetectorSelector.selectDetectors(context, config)) {
            // Returns true when any detector chosen for this context and config has the phone-tap
            // id.
            if ("sdk_phone_tap_v2".equals(detector.eventDetectorId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFlushed(long timestamp) {
        // A flush earlier than the session start is ignored, and the end is capped at the last tap
        // time.
        if (this.tapStartTimestamp != null && timestamp >= this.tapStartTimestamp.longValue()) {
            if (timestamp > this.lastTapTimestamp.longValue()) {
                timestamp = this.lastTapTimestamp.longValue();
            }
            endTap(timestamp);
        }
    }

    @Override
    public void emitTap(PhoneScreenTap tap) {
        if (this.tapStartTimestamp != null && shouldEndTap(tap.timestamp)) {
            endTap(this.lastTapTimestamp.longValue());
        }
        // A tap counts when the last speed is above 5, or when a low-speed stretch is already
        // running in the open session. With no session and speed at most 5 the tap is ignored.
        if (!(this.lastSpeed <= 5.0d && this.lowSpeedStartTimestamp == null)) {
            if (this.tapStartTimestamp == null) {
                this.tapStartTimestamp = Long.valueOf(tap.timestamp);
            }
            this.lastTapTimestamp = Long.valueOf(tap.timestamp);
            this.tapLocation = this.gpsTracker.previousGps;
        }
    }
}
