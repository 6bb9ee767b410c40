/*
 * Tracks upload progress for each data type as a pair of long fields that are found at runtime by
 * reflection. columnPrefix turns an EventType into a field-name prefix, and read and write append
 * "Watermark" or "MaxSavedTimestamp" to it and access the public field. The four public accessors
 * are thin wrappers over read and write. Event data keeps one watermark per type inside a JSON
 * string instead. A type with no matching field reads as 0, and writes to it are ignored, with
 * only a debug log.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.utilities.GallevoLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * The upload progress of every data type: for each type, the watermark (the timestamp up to which
 * its points are uploaded) and the latest timestamp saved. Each pair is a column of the snapshot
 * table, named after the data type. Event data keeps its watermarks per type in one JSON column.
 */
public class ClientSnapshot extends DataPoint {
    /**
     * Fields are looked up by name through reflection, so renaming one breaks its lookup without
     * any compile error.
     */
    public long tripWatermark;
    public long tripMaxSavedTimestamp;
    public long eventWatermark;
    public long eventMaxSavedTimestamp;
    public long batteryWatermark;
    public long batteryMaxSavedTimestamp;
    public long motionWatermark;
    public long motionMaxSavedTimestamp;
    public long gpsWatermark;
    public long gpsMaxSavedTimestamp;
    public long geoFenceWatermark;
    public long geoFenceMaxSavedTimestamp;
    public long driverWatermark;
    public long driverMaxSavedTimestamp;
    public long recognizedActivityWatermark;
    public long recognizedActivityMaxSavedTimestamp;
    public long clientApplicationSettingsWatermark;
    public long clientApplicationSettingsMaxSavedTimestamp;
    public long accidentMotionWatermark;
    public long accidentMotionMaxSavedTimestamp;
    public long rawAccelerometerWatermark;
    public long rawAccelerometerMaxSavedTimestamp;
    public long rawGravityWatermark;
    public long rawGravityMaxSavedTimestamp;
    public long accidentRawAccelerometerWatermark;
    public long accidentRawAccelerometerMaxSavedTimestamp;
    public long accidentRawGravityWatermark;
    public long accidentRawGravityMaxSavedTimestamp;
    public long sdkLogWatermark;
    public long sdkLogMaxSavedTimestamp;
    public long tripSummaryWatermark;
    public long tripSummaryMaxSavedTimestamp;
    public long accidentSummaryWatermark;
    public long accidentSummaryMaxSavedTimestamp;
    public long speedBandWatermark;
    public long speedBandMaxSavedTimestamp;
    public long sdkMetricWatermark;
    public long sdkMetricMaxSavedTimestamp;
    public long tripFeedbackWatermark;
    public long tripFeedbackMaxSavedTimestamp;
    public long eventFeedbackWatermark;
    public long eventFeedbackMaxSavedTimestamp;
    public long speedLimitQueryPointWatermark;
    public long speedLimitQueryPointMaxSavedTimestamp;
    public long fareWatermark;
    public long fareMaxSavedTimestamp;
    public long tripTrailPointWatermark;
    public long tripTrailPointMaxSavedTimestamp;
    public long insurancePeriodEventWatermark;
    public long insurancePeriodEventMaxSavedTimestamp;
    public long phoneScreenTapWatermark;
    public long phoneScreenTapMaxSavedTimestamp;
    public long cpuDataWatermark;
    public long cpuDataMaxSavedTimestamp;
    public long barometerWatermark;
    public long barometerMaxSavedTimestamp;
    public long processedDebugDataWatermark;
    public long processedDebugDataMaxSavedTimestamp;
    public long sdkHealthWatermark;
    public long sdkHealthMaxSavedTimestamp;
    public long pauseTrackingInfoDataWatermark;
    public long pauseTrackingInfoDataMaxSavedTimestamp;
    public long distractedDrivingPhoneStateWatermark;
    public long distractedDrivingPhoneStateMaxSavedTimestamp;
    /**
     * Only a Watermark field exists under this prefix, so a MaxSavedTimestamp lookup for it would
     * find nothing and read 0.
     */
    public long tripSummarySensorJoinWatermark;
    /**
     * A JSON object that maps EventType names to watermarks; null means none are stored yet.
     */
    public String eventDataWatermarkJSON;

    public ClientSnapshot() {
    }

    /**
     * Most prefixes are the enum name with its first letter lowercased, so a name like SpeedBand
     * gives "speedBand". GPS, CPUData and PauseTrackingInfo need their own cases, because that
     * rule would give "gPS", "cPUData" and "pauseTrackingInfo", which match no field.
     */
    private static String columnPrefix(EventType dataType) {
        switch (dataType) {
            case GPS:
                return "gps";
            case CPUData:
                return "cpuData";
            case PauseTrackingInfo:
                return "pauseTrackingInfoData";
            default:
                String name = dataType.name();
                return Character.toLowerCase(name.charAt(0)) + name.substring(1);
        }
    }

    private long read(EventType dataType, String suffix) {
        try {
            // getField finds only public fields, so each progress field must stay public and
            // follow the prefix-plus-suffix naming; otherwise it reads as 0.
            Field field = ClientSnapshot.class.getField(columnPrefix(dataType) + suffix);
            return field.getLong(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            GallevoLogger.logDebugTagged("ClientSnapshot", "read", "No " + suffix + " for " + dataType);
            // A type without a field reads as 0, the same value as a type that has never been
            // uploaded.
            return 0;
        }
    }

    private void write(EventType dataType, String suffix, long value) {
        try {
            Field field = ClientSnapshot.class.getField(columnPrefix(dataType) + suffix);
            // A missing field leaves the snapshot unchanged, and the write is dropped after a
            // debug log.
            field.setLong(this, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            GallevoLogger.logDebugTagged("ClientSnapshot", "write", "No " + suffix + " for " + dataType);
        }
    }

    /**
     * For example, EventType.GPS gets the prefix "gps" and reads gpsWatermark.
     */
    public long getUploadWatermark(EventType dataType) {
        return read(dataType, "Watermark");
    }

    public void setUploadWatermark(EventType dataType, long watermark) {
        write(dataType, "Watermark", watermark);
    }

    public long getMaxSavedTimestamp(EventType dataType) {
        return read(dataType, "MaxSavedTimestamp");
    }

    /**
     * For example, EventType.CPUData writes cpuDataMaxSavedTimestamp.
     */
    public void setMaxSavedTimestamp(EventType dataType, long timestamp) {
        write(dataType, "MaxSavedTimestamp", timestamp);
    }

    public long getEventDataUploadWatermark(EventType dataType) {
        // A null string, malformed JSON and a type with no entry all give 0.
        if (eventDataWatermarkJSON == null) {
            return 0;
        }
        try {
            return new JSONObject(eventDataWatermarkJSON).optLong(dataType.name(), 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    public void setEventDataUploadWatermark(EventType dataType, long watermark) {
        try {
            // Parses the stored JSON, or starts an empty object, then sets this type's entry and
            // stores the whole object again, so entries for other types are kept: if one type
            // holds 5 and another is set to 9, both entries remain. If the stored JSON is
            // malformed, the parse throws and the string is left unchanged.
            JSONObject json = eventDataWatermarkJSON == null
                ? new JSONObject() : new JSONObject(eventDataWatermarkJSON);
            json.put(dataType.name(), watermark);
            eventDataWatermarkJSON = json.toString();
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged("ClientSnapshot", "setEventDataUploadWatermark", e.toString());
        }
    }

    @Override
    public int uploadSizeBytes() {
        // Counts a fixed 8 × 70 = 560 bytes, whatever the field values or the JSON string's
        // length.
        return 8 * 70;
    }
}
