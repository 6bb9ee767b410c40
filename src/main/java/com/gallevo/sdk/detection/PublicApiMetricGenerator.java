/*
 * Counts how often each public API method is called and keeps the counts as JSON in a file in the
 * SDK directory. Callers report a call with broadcastEvent, which sends a local broadcast.
 * handleIntent receives it and reads the file, increments the count and writes it back. toJson
 * returns the counts gathered so far and then deletes the file through open, so each report starts
 * the tally from zero.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicApiMetricGenerator extends TripDataSource {

    private static final List<String> PUBLIC_API_ACTIONS = Collections.singletonList("publicApiEvent");

    private Context context;

    PublicApiMetricGenerator(Context context) {
        this.context = context;
        GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_public_api_metrics");
    }

    public static void broadcastEvent(Context context, String methodName) {
        // This action has to match the check in handleIntent and the single id in
        // PUBLIC_API_ACTIONS, or the event is not counted.
        Intent refreshIntent = new Intent("publicApiEvent").putExtra("methodName", methodName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent);
    }

    @Override
    JSONObject toJson() {
        // The file is read before open deletes it; in the other order every report would come back
        // without its counts.
        JSONObject toReturn = GallevoSdkUtils.readJsonFromFile(context, "gallevo_public_api_metrics");
        open();

        return toReturn;
    }

    @Override
    void handleIntent(Intent data) {
        if (data == null) {
            return;
        }

        if ("publicApiEvent".equals(data.getAction())) {
            String methodName = data.getStringExtra("methodName");

            JSONObject json = GallevoSdkUtils.readJsonFromFile(context, "gallevo_public_api_metrics");
            // A null result from the read starts an empty tally.
            if (json == null) {
                json = new JSONObject();
            }

            JSONObject metric = new JSONObject();
            try {
                // Example: with {"save":{"total":2}} stored, an event for save writes total 3,
                // while a first event for any other method adds an entry with total 1.
                if (json.has(methodName)) {
                    metric = json.getJSONObject(methodName);
                    metric.put("total", metric.getInt("total") + 1);
                } else {
                    metric.put("total", 1);
                }
                json.put(methodName, metric);

                // The whole JSON object is rewritten on every event; a JSON or IO failure is only
                // logged, and that event's count is lost.
                GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_public_api_metrics",
                        json.toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                GallevoLogger.logDebugTagged("PublicApiMetricGenerator", "writeToFile",
                        "Unable to add metric fields to the JSON Object: " + e.getMessage());
            } catch (IOException e) {
                GallevoLogger.logDebugTagged("PublicApiMetricGenerator", "writeToFile",
                        "Unable to write metric to file: " + e.getMessage());
            }
        }
    }

    @Override
    void open() {
        File file = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_public_api_metrics");

        // File.delete also returns false when the file does not exist, so a report with no events
        // since the last one logs this warning as well.
        if (!file.delete()) {
            GallevoLogger.logWarn("PublicApiMetricGenerator", "deleteMetricFile",
                    "Unable to delete file: " + file.getName());
        }
    }

    @Override
    List<String> getBlobIds() {
        // The single action this source answers to, the same one broadcastEvent sends.
        return PUBLIC_API_ACTIONS;
    }

    @Override
    InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.PublicApiInstrumentation;
    }
}
