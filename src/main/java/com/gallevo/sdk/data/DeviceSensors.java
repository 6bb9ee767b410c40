/*
 * Records which motion, position and location capabilities the device reports and serializes that
 * record to JSON. create queries SensorManager for five sensor types and PackageManager for GPS,
 * storing each result through putSensor into the shared sensors map. The availability getters and
 * toJson then read that map. Each entry is an attribute map holding an "available" Boolean; only
 * the accelerometer entry can also carry a "maxRange" string.
 */
package com.gallevo.sdk.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gallevo.sdk.utilities.GallevoLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSensors {

    /**
     * Maps a sensor name to its attribute map; every map written by putSensor has "available" set
     * to a Boolean, plus any extra string attributes.
     */
    private Map<String, Map<String, Object>> sensors;

    public DeviceSensors() {
        sensors = new HashMap<>();
    }

    public static DeviceSensors create(Context context) {
        DeviceSensors deviceSensors = new DeviceSensors();

        // fetch info on accelerometer, magnetometer, gravity, gyroscope, proximity, and gps
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // getDefaultSensor returns null when the device has no sensor of that type; that null test
        // is the whole availability check here.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            double maxRange = accelerometerSensor.getMaximumRange();
            Map<String, String> sensorAttributes = new HashMap<>();
            // Formats with at most four fractional digits and no trailing zeros, using US symbols
            // so the separator is '.' whatever the device locale: 39.22661 becomes "39.2266" and
            // 20.0 becomes "20".
            sensorAttributes.put(
                "maxRange",
                new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US)).format(maxRange));
            deviceSensors.putSensor("accelerometer", true, sensorAttributes);
        } else {
            deviceSensors.putSensor("accelerometer", false, null);
        }
        boolean hasMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
        deviceSensors.putSensor("magnetometer", hasMagnetometer, null);

        boolean hasGravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null;
        deviceSensors.putSensor("gravity", hasGravity, null);

        boolean hasGyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        deviceSensors.putSensor("gyroscope", hasGyroscope, null);

        boolean hasProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
        deviceSensors.putSensor("proximity", hasProximity, null);

        // GPS is checked as a declared system feature, since SensorManager has no sensor type for
        // it.
        PackageManager packageManager = context.getPackageManager();
        boolean hasGps = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        deviceSensors.putSensor("gps", hasGps, null);

        return deviceSensors;
    }

    /**
     * @return {@code true} if the device has an accelerometer, {@code false} if not
     */
    public boolean isAccelerometerAvailable() {
        return isAvailable("accelerometer");
    }

    /**
     * @return {@code true} if the device has a magnetometer, {@code false} if not
     */
    public boolean isMagnetometerAvailable() {
        return isAvailable("magnetometer");
    }

    /**
     * @return {@code true} if the device has a gravity sensor, {@code false} if not
     */
    public boolean isGravityAvailable() {
        return isAvailable("gravity");
    }

    /**
     * @return {@code true} if the device has a gyroscope, {@code false} if not
     */
    public boolean isGyroscopeAvailable() {
        return isAvailable("gyroscope");
    }

    /**
     * @return {@code true} if the device has a proximity sensor, {@code false} if not
     */
    public boolean isProximityAvailable() {
        return isAvailable("proximity");
    }

    /**
     * @return {@code true} if the device has 'gps' (location) capabilities
     */
    public boolean isGpsAvailable() {
        return isAvailable("gps");
    }

    /**
     * Produces {"sensors": {name: {attributes}}}, copying every attribute of every entry; HashMap
     * order is not fixed, so key order in the output can vary. On a JSONException it logs and
     * returns "{}" rather than a partial document.
     */
    public String toJson() {
        JSONObject deviceInfoJson, sensorsJson, sensorJson;
        deviceInfoJson = new JSONObject();
        try {
            sensorsJson = new JSONObject();
            for (String sensorName : sensors.keySet()) {
                sensorJson = new JSONObject();
                for (String attribute : sensors.get(sensorName).keySet()) {
                    sensorJson.put(attribute, sensors.get(sensorName).get(attribute));
                }
                sensorsJson.put(sensorName, sensorJson);
            }
            deviceInfoJson.put("sensors", sensorsJson);
            return deviceInfoJson.toString();
        } catch (JSONException ex) {
            GallevoLogger.logDebugTagged(
                "DeviceInfo",
                "toJson",
                "Building device info failed with exception: " + ex.getMessage(),
                new Object[0]);
            return "{}";
        }
    }

    /**
     * Unboxes the stored "available" flag, so an entry for sensorName must exist; create stores
     * all six names the getters ask for.
     */
    private boolean isAvailable(String sensorName) {
        return (Boolean) sensors.get(sensorName).get("available");
    }

    /**
     * A fresh map is built on each call, so a repeated name replaces the earlier entry instead of
     * merging; extra attributes are copied after "available" and would replace it if they used
     * that key.
     */
    private void putSensor(String sensorName, boolean available, Map<String, String> attributes) {
        Map<String, Object> sensorAttributes = new HashMap<>();
        sensorAttributes.put("available", available);
        if (attributes != null) {
            sensorAttributes.putAll(attributes);
        }
        sensors.put(sensorName, sensorAttributes);
    }

    /**
     * Hashes the whole sensor map, so identical readings give identical hashes.
     */
    @Override
    public int hashCode() {
        return this.sensors.hashCode();
    }
}
