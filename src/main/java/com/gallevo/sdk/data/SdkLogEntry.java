/*
 * Holds one SDK log record, either created now with truncated text, process id and clock time, or
 * restored from a stored JSON line by fromJson. The JSON line is built lazily on the first
 * sizeInBytes or writeTo call and cached in json. Because all data fields are final, the cache
 * never goes stale.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class SdkLogEntry {
    private final String componentClass;
    private final String componentMethod;
    private final long timestamp;
    private final String message;
    private final int processId;
    
    /**
     * Cached single-line JSON; null before the first build or when building failed.
     */
    private String json;

    public long sizeInBytes() {
        if (json == null) {
            buildJson();
        }

        // Returns the cached line's UTF-8 length plus 2, e.g. 120 bytes gives 122, or 0 if the
        // JSON could not be built.
        return json != null
            ? json.getBytes(StandardCharsets.UTF_8).length + 2
            : 0;
    }

    // Returns a new entry parsed from the JSON string, or null if the string is empty
    public static SdkLogEntry fromJson(String jsonRecord) throws JSONException {
        // Any non-empty input must be a JSON object holding all five keys, or JSONException is
        // thrown.
        if (jsonRecord.length() > 0) {
            JSONObject log = new JSONObject(jsonRecord);
            return new SdkLogEntry(log);
        }
        return null;
    }

    public void writeTo(Writer writer) throws IOException {
        if (json == null) {
            buildJson();
        }

        // If building failed, nothing is written, not even the newline.
        if (json != null) {
            writer.write(json);
            writer.write('\n');
        }
    }

    public SdkLogEntry(String message, String componentClass, String componentMethod) {
        // Class and method names are cut to 64 chars, and the message to 1024 before trimming, so
        // a 1500-char message keeps its first 1024 chars minus whitespace at their ends.
        this.componentClass = componentClass.substring(0, Math.min(componentClass.length(), 64));
        this.componentMethod = componentMethod.substring(0, Math.min(componentMethod.length(), 64));
        this.message = message.substring(0, Math.min(message.length(), 1024)).trim();
        this.processId = android.os.Process.myPid();
        this.timestamp = ClockUtil.currentTimeMillis();
    }

    /**
     * Creates an instance from a saved JSON representation of
     * another entry
     *
     * @param log - the JSONObject representing the entry
     * @throws JSONException if a required key is missing
     */
    private SdkLogEntry(JSONObject log) throws JSONException {
        // Stored values are taken as they are, without the truncation the public constructor
        // applies.
        this.componentClass = log.getString(EntryKey.COMPONENT_CLASS.getKey());
        this.componentMethod = log.getString(EntryKey.COMPONENT_METHOD.getKey());
        this.message = log.getString(EntryKey.MESSAGE.getKey());
        this.processId = log.getInt(EntryKey.PROCESS_ID.getKey());
        this.timestamp = log.getLong(EntryKey.TIMESTAMP.getKey());
    }

    private void buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EntryKey.TIMESTAMP.getKey(), timestamp);
            jsonObject.put(EntryKey.COMPONENT_CLASS.getKey(), componentClass);
            jsonObject.put(EntryKey.COMPONENT_METHOD.getKey(), componentMethod);
            jsonObject.put(EntryKey.PROCESS_ID.getKey(), processId);
            jsonObject.put(EntryKey.MESSAGE.getKey(), message);
        } catch (JSONException ex) {
            jsonObject = null;
            GallevoLogger.logDebugTagged(
                "SdkLogEntry",
                "getJson",
                "Exception occurred when trying to convert SdkLog to JSON: " + ex.getMessage(),
                new Object[0]);
        }

        if (jsonObject != null) {
            final String jsonString = jsonObject.toString();
            // Newlines become spaces so each entry occupies exactly one line.
            json = jsonString.replace('\n', ' ');
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    private enum EntryKey {
        COMPONENT_CLASS("component_class"),
        COMPONENT_METHOD("component_method"),
        TIMESTAMP("timestamp"),
        MESSAGE("message"),
        PROCESS_ID("process_id");

        private final String key;

        EntryKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
