/*
 * Finds stretches where GPS-derived speed stays above 75 mph and saves each one that lasts long
 * enough as an over-speeding event. Each onTime call reads stored GPS points since the handler's
 * timestamp and turns them into speed samples with SpeedEstimator. trackSegment then walks
 * consecutive pairs of samples, opening, extending or closing a single SpeedingWindow.
 * emitSpeedingEvent turns a closed window lasting more than 15000 into an event with average and
 * peak speed and then drops the window.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.utilities.SpeedEstimator;
import com.gallevo.sdk.utilities.SpeedSample;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedingDetector extends SensorEventHandler {
    /**
     * The open speeding stretch, or null when there is none; at most one exists at a time.
     */
    private SpeedingWindow window;

    private static class SpeedingWindow {
        /**
         * The first sample over the limit, used as the event's start location; startTime instead
         * comes from the sample before it.
         */
        public SpeedSample startPoint;
        public SpeedSample endPoint;
        public long startTime = -1;
        public long endTime = -1;
        /**
         * Each over-limit speed in m/s recorded while the window was open; the event's average and
         * maximum are computed from this list.
         */
        ArrayList<Double> speeds = new ArrayList<>();
    }

    public SpeedingDetector(DataStore dataStore, long timestamp, boolean enabled) {
        super(dataStore, timestamp, enabled);
    }

    /**
     * Speeding is computed only from points the store holds when onTime runs, so live GPS and
     * motion events are ignored.
     */
    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onGps(GPS gps) {
    }

    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onMotion(Motion motion) {
    }

    @Override // com.gallevo.sdk.detection.SensorEventHandler
    public void onTime(long currentTime) {
        ArrayList<GPS> gpsPoints = this.store.getGpsPointsWithAccuracy(this.timestamp, currentTime, -1, 65);
        ArrayList<SpeedSample> computeSpeedSamples = (ArrayList) new SpeedEstimator(gpsPoints).computeSpeedSamples();
        if (computeSpeedSamples.isEmpty()) {
            return;
        }
        // Example with samples at 0, 10000, 20000 and 30000 moving at 30, 35, 36 and 30 m/s: 10000
        // opens a window starting at 0 with speeds [35], and 20000 adds 36. 30000 closes the
        // window with end 20000. That span exceeds 15000, so an event is saved with an average of
        // 35.5 m/s (about 79.43 mph) and a maximum of 36 m/s (about 80.55 mph).
        for (int i = 1; i < computeSpeedSamples.size(); i++) {
            trackSegment(computeSpeedSamples.get(i), computeSpeedSamples.get(i - 1));
        }
        // The last sample is paired with itself, so the gap is zero. It is only checked against
        // the limit when no window is open, so an open window does not count its speed twice.
        SpeedSample speedSample = computeSpeedSamples.get(computeSpeedSamples.size() - 1);
        if (this.window == null) {
            trackSegment(speedSample, speedSample);
        }
        SpeedingWindow speedingWindow = this.window;
        // A window still open after the last pair is closed at the last sample and reported now,
        // provided emitSpeedingEvent's checks pass, rather than carried into the next call.
        if (speedingWindow != null) {
            speedingWindow.endTime = speedSample.timestamp;
            speedingWindow.endPoint = speedSample;
        }
        emitSpeedingEvent();
    }

    private void trackSegment(SpeedSample current, SpeedSample previous) {
        long currentTime = current.timestamp;
        long previousTime = previous.timestamp;
        // A gap over 60000 closes any open window at the earlier sample instead of spanning the
        // gap. The newer sample is not checked against the limit here, so a new window can start
        // only from the next pair.
        if (currentTime - previousTime > 60000) {
            SpeedingWindow speedingWindow = this.window;
            if (speedingWindow != null) {
                speedingWindow.endTime = previousTime;
                speedingWindow.endPoint = previous;
            }
            emitSpeedingEvent();
            return;
        }
        // Speed limit of 75 mph, in m/s
        if (current.speed > 33.52083333333333d) {
            if (this.window == null) {
                SpeedingWindow newWindow = new SpeedingWindow();
                this.window = newWindow;
                // Starting at the sample before the first over-limit one makes the window cover
                // the interval in which speed crossed the limit.
                newWindow.startTime = previous.timestamp;
                newWindow.endTime = -1L;
                newWindow.startPoint = current;
            }
            this.window.speeds.add(Double.valueOf(current.speed));
            return;
        }
        SpeedingWindow openWindow = this.window;
        if (openWindow != null) {
            // The end time is that of the last over-limit sample, but the end location is the
            // first sample back under the limit.
            openWindow.endTime = previousTime;
            openWindow.endPoint = current;
            emitSpeedingEvent();
        }
    }

    private void emitSpeedingEvent() {
        SpeedingWindow speedingWindow = this.window;
        // A window failing these checks, such as one whose endTime is still -1, stays open. A
        // window passing them is cleared whether or not it lasted long enough.
        if (speedingWindow != null && speedingWindow.startTime > 0 && speedingWindow.endTime > 0 && speedingWindow.startPoint != null && speedingWindow.endPoint != null && !speedingWindow.speeds.isEmpty()) {
            SpeedingWindow completedWindow = this.window;
            if (completedWindow != null) {
                long endTime = completedWindow.endTime;
                long startTime = completedWindow.startTime;
                // Windows spanning 15000 or less are dropped without an event.
                if (endTime - startTime > 15000) {
                    double average = SdkHelpers.computeAverage(completedWindow.speeds).doubleValue();
                    double maxSpeed = Collections.max(this.window.speeds).doubleValue();
                    JSONObject data = new JSONObject();
                    // Speeds are converted from m/s to mph
                    try {
                        data.put("user_speed_mph", average * 2.237414543194531);
                        data.put("max_user_speed_mph", maxSpeed * 2.237414543194531);
                        data.put("speed_limit_mph", 75.0);
                    } catch (JSONException unused) {
                    }
                    saveEvent(new Event.Builder(DriveEventType.OverSpeeding, "sdk_speeding_v1", this.window.startTime, this.enabled).setTimestampEnd(this.window.endTime).setStartLocation(this.window.startPoint.latitude, this.window.startPoint.longitude).setEndLocation(this.window.endPoint.latitude, this.window.endPoint.longitude).setData(data.toString()).build());
                }
            }
            this.window = null;
        }
    }

    public static boolean isComplete(DeviceSensors deviceSensors) {
        return deviceSensors.isAccelerometerAvailable() && deviceSensors.isGpsAvailable();
    }
}
