/*
 * Stores an activity-recognition result as a compact JSON array of type and confidence pairs, plus
 * when it was generated. Readers parse that string back into PhysicalActivityRecord objects and
 * map numeric type codes through one of two tables, chosen by whether SdkHelpers reports the
 * source as "hms". getInVehicleConfidence and getTiltingConfidence search the parsed list, and
 * getMostProbableActivity takes its first entry.
 */
package com.gallevo.sdk.data;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.PhysicalActivityRecord;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizedActivity extends DataPoint {

    private static final String TAG = "RecognizedActivity";

    /**
     * Writes the JSON by hand; the capacity guess is 27 characters per entry plus 2 brackets. Two
     * activities give a string like [{"type":0,"confidence":80},{"type":3,"confidence":20}], built
     * with a comma after every object.
     */
    private static String activityListToJson(List<DetectedActivity> activities) {
        // Without this early return, an empty list would have its opening '[' overwritten below
        // and produce "]".
        if (activities.isEmpty()) {
            return "[]";
        }
        StringBuilder json = new StringBuilder(activities.size() * 27 + 2);
        json.append('[');
        for (DetectedActivity activity : activities) {
            json.append("{\"type\":").append(activity.getType());
            json.append(",\"confidence\":").append(activity.getConfidence());
            json.append("},");
        }
        // replace the trailing comma with the closing bracket
        json.setCharAt(json.length() - 1, ']');
        return json.toString();
    }

    /**
     * The event time is converted from elapsed-realtime millis to wall-clock time, while
     * generatedAtTimestamp records the moment of conversion. The activity order is kept as the
     * list returned by getProbableActivities.
     */
    public static RecognizedActivity fromActivityRecognitionResult(ActivityRecognitionResult res) {
        RecognizedActivity activity = new RecognizedActivity();
        activity.timestamp = ClockUtil.elapsedToWallTime(res.getElapsedRealtimeMillis());
        activity.generatedAtTimestamp = ClockUtil.currentTimeMillis();
        activity.activity = activityListToJson(res.getProbableActivities());
        return activity;
    }

    public long generatedAtTimestamp;
    /* JSON array of the detected activities with their type and confidence */
    public String       activity;

    /**
     * Returns the confidence of the first parsed record of the given type, 0 if no record matches,
     * or -1 if the stored JSON cannot be parsed.
     */
    private int getRequiredActivityConfidence(PhysicalActivityRecord.ActivityType activityType) {
        try {
            for (final PhysicalActivityRecord activity : getDetectedActivities()) {
                if (activity.getType() == activityType) {
                    return activity.getConfidence();
                }
            }
            return 0;
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged(TAG, "getRequiredActivityConfidence",
                    "unable to extract activity recognition result: " + e.getMessage());
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RecognizedActivity that = (RecognizedActivity) o;
        // Compares the activity strings as text, so the same activities serialized in a different
        // order are not equal.
        return generatedAtTimestamp == that.generatedAtTimestamp
               && activity.equals(that.activity);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + activity.hashCode();
        result = 31 * result + (int) (generatedAtTimestamp ^ (generatedAtTimestamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RecognizedActivity{" + "timestamp=" + timestamp + ", generatedAtTimestamp="
               + generatedAtTimestamp + ", activity='" + activity + "'" + "}";
    }

    /**
     * @return The confidence of the first in-vehicle activity, 0 if none present,
     * -1 in case of parsing errors.
     */
    public int getInVehicleConfidence() {
        return getRequiredActivityConfidence(PhysicalActivityRecord.ActivityType.VEHICLE);
    }

    /**
     * @return The confidence of the first tilting activity, 0 if none present,
     * -1 in case of parsing errors.
     */
    public int getTiltingConfidence() {
        return getRequiredActivityConfidence(PhysicalActivityRecord.ActivityType.TILTING);
    }

    /**
     * Parses the stored string on every call and throws JSONException on malformed JSON or a
     * missing "confidence" or "type" key.
     */
    public List<PhysicalActivityRecord> getDetectedActivities() throws JSONException {
        boolean isFromHMS = isFromHMS();
        final JSONArray activityJsonArray = new JSONArray(activity);
        ArrayList<PhysicalActivityRecord> detectedActivities = new ArrayList<>(activityJsonArray.length());
        for (int i = 0; i < activityJsonArray.length(); ++i) {
            final JSONObject activityJsonObject = activityJsonArray.getJSONObject(i);
            // a leading entry with a "source" key is metadata, not an activity
            if (i == 0 && activityJsonObject.has("source")) {
                continue;
            }
            final int confidence = activityJsonObject.getInt("confidence");
            final int activityTypeInt = activityJsonObject.getInt("type");
            PhysicalActivityRecord.ActivityType activityType = null;
            // HMS codes are the same codes offset by 100; for example 100 maps to VEHICLE, and 0
            // does in the other table. Codes 6 and 106 and any unlisted values leave activityType
            // null, and the entry is then dropped.
            if (isFromHMS) {
                switch (activityTypeInt) {
                    case 100:
                        activityType = PhysicalActivityRecord.ActivityType.VEHICLE;
                        break;
                    case 101:
                        activityType = PhysicalActivityRecord.ActivityType.BICYCLE;
                        break;
                    case 102:
                        activityType = PhysicalActivityRecord.ActivityType.FOOT;
                        break;
                    case 103:
                        activityType = PhysicalActivityRecord.ActivityType.STILL;
                        break;
                    case 104:
                        activityType = PhysicalActivityRecord.ActivityType.UNKNOWN;
                        break;
                    case 105:
                        activityType = PhysicalActivityRecord.ActivityType.TILTING;
                        break;
                    case 107:
                        activityType = PhysicalActivityRecord.ActivityType.WALKING;
                        break;
                    case 108:
                        activityType = PhysicalActivityRecord.ActivityType.RUNNING;
                        break;
                }
            } else {
                switch (activityTypeInt) {
                    case 0:
                        activityType = PhysicalActivityRecord.ActivityType.VEHICLE;
                        break;
                    case 1:
                        activityType = PhysicalActivityRecord.ActivityType.BICYCLE;
                        break;
                    case 2:
                        activityType = PhysicalActivityRecord.ActivityType.FOOT;
                        break;
                    case 3:
                        activityType = PhysicalActivityRecord.ActivityType.STILL;
                        break;
                    case 4:
                        activityType = PhysicalActivityRecord.ActivityType.UNKNOWN;
                        break;
                    case 5:
                        activityType = PhysicalActivityRecord.ActivityType.TILTING;
                        break;
                    case 7:
                        activityType = PhysicalActivityRecord.ActivityType.WALKING;
                        break;
                    case 8:
                        activityType = PhysicalActivityRecord.ActivityType.RUNNING;
                        break;
                }
            }
            if (activityType != null) {
                detectedActivities.add(new PhysicalActivityRecord(activityType, confidence));
            }
        }

        return detectedActivities;
    }

    /**
     * Returns the first parsed record, so "most probable" depends on the stored order. It returns
     * null if the list is empty, every entry was skipped, or parsing fails.
     */
    public PhysicalActivityRecord getMostProbableActivity() {
        PhysicalActivityRecord toReturn = null;
        try {
            List<PhysicalActivityRecord> activities = getDetectedActivities();
            if (!activities.isEmpty()) {
                toReturn = activities.get(0);
            }
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged(TAG, "getMostProbableActivity",
                    "unable to extract activity recognition result: " + e.getMessage());
        }
        return toReturn;
    }

    public boolean isFromHMS() {
        // Writing the literal first makes the comparison false rather than throwing when
        // getActivitySource returns null.
        return "hms".equals(SdkHelpers.getActivitySource(this));
    }

    @Override
    public int uploadSizeBytes() {
        // The size is reported as a fixed 128 bytes, however long the activity string is.
        return 128;
    }
}
