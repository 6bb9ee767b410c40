/*
 * Keeps a file-backed log of Play API client suspension events and hands it over as JSON.
 * handleIntent appends one record per matching intent to the file's "details" entry. toJson
 * returns the file's content and resets it to an empty entry, and open deletes the file. Each step
 * reads or rewrites the whole file through GallevoSdkUtils, so the file carries every collected
 * record from one call to the next.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayApiClientSuspendedMetricGenerator extends TripDataSource {
    public static final String CAUSE = "cause";
    public static final int DEFAULT_CAUSE = 0;
    public static final String DETAILS = "details";
    private static final String FILE_NAME = "gallevo_play_api_client_suspended_metrics";
    public static final String PLAY_API_CLIENT_SUSPENDED_INTENT = "playApiClientSuspensionEvent";
    public static final String SUSPENSION_TIMESTAMP = "suspensionTimestamp";
    private static final String TAG = "PlayApiClientSuspendedMetricGenerator";
    /**
     * The only action handleIntent acts on; intents with any other action are ignored.
     */
    private static final List<String> SUPPORTED_ACTIONS = Collections.singletonList(PLAY_API_CLIENT_SUSPENDED_INTENT);
    private Context context;

    PlayApiClientSuspendedMetricGenerator(Context context) {
        this.context = context;
        GallevoSdkUtils.moveLegacyFileToSdkDir(context, FILE_NAME);
    }

    @Override // com.gallevo.sdk.detection.TripDataSource
    void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals(PLAY_API_CLIENT_SUSPENDED_INTENT)) {
            // Absent extras are stored as -1 for cause and timestamp; a missing client type leaves
            // its key out, because JSONObject.put with a null value removes the key.
            int intExtra = intent.getIntExtra(CAUSE, -1);
            long longExtra = intent.getLongExtra(SUSPENSION_TIMESTAMP, -1L);
            String stringExtra = intent.getStringExtra("clientType");
            JSONObject readJsonFromFile = GallevoSdkUtils.readJsonFromFile(this.context, FILE_NAME);
            // When nothing can be read, records start in a new object.
            if (readJsonFromFile == null) {
                readJsonFromFile = new JSONObject();
            }
            JSONObject suspension = new JSONObject();
            try {
                // The file writer does not declare IOException, but may still throw it
                if (false) {
                    throw (IOException) null;
                }
                suspension.put(CAUSE, intExtra);
                suspension.put(SUSPENSION_TIMESTAMP, longExtra);
                suspension.put("clientType", stringExtra);
                // accumulate stores the first record as a plain object and turns "details" into an
                // array from the second record on. After toJson has reset the file, the next
                // record yields an array holding the empty object followed by the new record.
                readJsonFromFile.accumulate(DETAILS, suspension);
                // The whole object is rewritten each time, so the file grows with every suspension
                // until toJson or open clears it.
                GallevoSdkUtils.writeBytesToSdkFile(this.context, FILE_NAME, readJsonFromFile.toString().getBytes());
            } catch (JSONException e) {
                GallevoLogger.logDebugTagged(TAG, "writeToFile", "Unable to add metric fields to the object: " + e.getMessage(), new Object[0]);
            } catch (IOException e) {
                GallevoLogger.logDebugTagged(TAG, "writeToFile", "Unable to write metric to file: " + e.getMessage(), new Object[0]);
            }
        }
    }

    @Override // com.gallevo.sdk.detection.TripDataSource
    JSONObject toJson() {
        // Read before the reset and returned either way; it may be null when nothing could be
        // read.
        JSONObject readJsonFromFile = GallevoSdkUtils.readJsonFromFile(this.context, FILE_NAME);
        JSONObject emptyMetrics = new JSONObject();
        try {
            // The file writer does not declare IOException, but may still throw it
            if (false) {
                throw (IOException) null;
            }
            // Resets the file to a details entry holding one empty object, which later records are
            // accumulated onto.
            emptyMetrics.accumulate(DETAILS, new JSONObject());
            GallevoSdkUtils.writeBytesToSdkFile(this.context, FILE_NAME, emptyMetrics.toString().getBytes());
            return readJsonFromFile;
        } catch (JSONException | IOException unused) {
            return readJsonFromFile;
        }
    }

    @Override // com.gallevo.sdk.detection.TripDataSource
    void open() {
        File file = new File(GallevoSdkUtils.getSdkDirectory(this.context), FILE_NAME);
        // delete also returns false when there is no file yet, which logs this warning too.
        if (!file.delete()) {
            GallevoLogger.logWarn(TAG, "deleteMetricFile", "Unable to delete file: " + file.getName());
        }
    }

    @Override // com.gallevo.sdk.detection.TripDataSource
    InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.PlayApiClient;
    }

    @Override // com.gallevo.sdk.detection.TripDataSource
    List<String> getBlobIds() {
        return SUPPORTED_ACTIONS;
    }
}
