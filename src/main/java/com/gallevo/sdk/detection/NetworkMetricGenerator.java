/*
 * Accumulates per-request network metrics from intents with action "network_event" into a JSON
 * tree that is written to a file in the SDK directory after each update. The top-level keys are
 * each metric's name plus "total". Each holds "wifi", "data" and "total" buckets, picked by
 * isSticky, and each bucket holds "success", "failure" and "total" counters, picked by isEnabled.
 * toJson returns the saved tree and resets it, while open deletes the file and clears the
 * in-memory tree.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NetworkMetricGenerator extends TripDataSource {
    private static final List<String> SUPPORTED_ACTIONS = Collections.singletonList("network_event");

    private Context context;
    private JSONObject metricsJson;

    NetworkMetricGenerator(Context context) {
        super();

        this.context = context;

        // This runs before loading because loadOrCreateMetricFile looks only in the SDK directory.
        GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_network_metric_file");

        // Load the metric file, or create an empty one if it does not exist.
        loadOrCreateMetricFile();
    }

    private void loadOrCreateMetricFile() {
        File networkMetricFile = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_network_metric_file");
        if (!networkMetricFile.exists()) {
            metricsJson = new JSONObject();

            // A missing file is created at once holding "{}", so later reads find a file.
            saveMetricsToFile();
        } else {
            metricsJson = GallevoSdkUtils.readJsonFromFile(context, "gallevo_network_metric_file");
        }
    }

    private void saveMetricsToFile() {
        // Write failures are only logged, and the in-memory tree keeps its data for the next save.
        try {
            GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_network_metric_file", metricsJson.toString().getBytes());
        } catch (FileNotFoundException e) {
            GallevoLogger.logDebugTagged(
                "NetworkMetricGenerator",
                "writeToFile",
                "Error opening network metric file: " + e.getMessage()
            );
        } catch (IOException e) {
            GallevoLogger.logDebugTagged(
                "NetworkMetricGenerator",
                "writeToFile",
                "Unable to close network metric output stream: " + e.getMessage()
            );
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if(intent.getAction().equals("network_event")) {
            ParcelableEntry newMetric = intent.getParcelableExtra("network_event");

            try {
                if(metricsJson == null) {
                    GallevoLogger.logDebugTagged(
                        "NetworkMetricGenerator",
                        "processIntent",
                        "Network metrics Json is NULL. Initializing."
                    );

                    metricsJson = new JSONObject();
                }

                // A metric named "total" shares the top-level "total" bucket, so both updateMetric
                // calls below hit the same object and it is counted twice there.
                if(!metricsJson.has(newMetric.getName()))
                    metricsJson.put(newMetric.getName(), new JSONObject());
                if(!metricsJson.has("total"))
                    metricsJson.put("total", new JSONObject());

                // Each record updates four counter sets under its own name and four under "total".
                // For a sticky, enabled "upload" record these are upload.wifi.success,
                // upload.wifi.total, upload.total.success and upload.total.total, then the same
                // paths under the top-level "total".
                updateMetric(newMetric, newMetric.getName());
                updateMetric(newMetric, "total");

                saveMetricsToFile();
            } catch (JSONException e) {
                GallevoLogger.logDebugTagged(
                    "NetworkMetricGenerator",
                    "processIntent",
                    "Unable to update network metrics Json object: " + e.getMessage()
                );
            }
        }
    }

    @Override
    public JSONObject toJson() {
        // The file is read before the reset, so the caller gets everything saved up to now while
        // both memory and file start again empty.
        JSONObject ret = GallevoSdkUtils.readJsonFromFile(context, "gallevo_network_metric_file");
        metricsJson = new JSONObject();
        saveMetricsToFile();
        return ret;
    }

    private void updateMetric(ParcelableEntry metric, String networkType) throws JSONException {
        // The key was created by handleIntent before this call, so getJSONObject does not fail on
        // a missing key.
        JSONObject obj = metricsJson.getJSONObject(networkType);
        if(!obj.has("wifi")) {
            obj.put("wifi", new JSONObject());

        }
        if(!obj.has("data")) {
            obj.put("data", new JSONObject());
        }
        if(!obj.has("total")) {
            obj.put("total", new JSONObject());
        }
        JSONObject conn = obj.getJSONObject(metric.isSticky() ? "wifi" : "data");

        ensureMetricFields(conn);

        String resultKey = metric.isEnabled() ? "success" : "failure";
        NetworkMetrics inMetric = new NetworkMetrics(conn.getJSONObject(resultKey));
        accumulateMetric(metric, inMetric);
        conn.put(resultKey, inMetric.toJson());

        NetworkMetrics totalNetwork = new NetworkMetrics(conn.getJSONObject("total"));
        accumulateMetric(metric, totalNetwork);
        conn.put("total", totalNetwork.toJson());

        // Besides the wifi/data bucket, every record also lands in this per-name "total" bucket,
        // which aggregates both connection kinds.
        JSONObject total = obj.getJSONObject("total");
        ensureMetricFields(total);

        resultKey = metric.isEnabled() ? "success" : "failure";
        NetworkMetrics resultMetric = new NetworkMetrics(total.getJSONObject(resultKey));
        accumulateMetric(metric, resultMetric);
        total.put(resultKey, resultMetric.toJson());

        NetworkMetrics globalTotal = new NetworkMetrics(total.getJSONObject("total"));
        accumulateMetric(metric, globalTotal);
        total.put("total", globalTotal.toJson());
    }

    /**
     * Missing counters are filled with zeroed values so the NetworkMetrics constructor can read
     * all three fields.
     */
    private void ensureMetricFields(JSONObject obj) throws JSONException {
        if(!obj.has("success"))
            obj.put("success", NetworkMetrics.defaultValues().toJson());
        if(!obj.has("failure"))
            obj.put("failure", NetworkMetrics.defaultValues().toJson());
        if(!obj.has("total"))
            obj.put("total", NetworkMetrics.defaultValues().toJson());
    }

    private void accumulateMetric(ParcelableEntry newMetric, NetworkMetrics in) {
        in.numCalls++;
        // Running mean in integer arithmetic. With an average of 100 over 2 calls and a new value
        // of 130, numCalls becomes 3 and the average becomes (100*2+130)/3 = 110, with any
        // remainder truncated.
        in.averageLatency = (in.averageLatency * (in.numCalls - 1) +
                            newMetric.getEndTimeMillis()) / in.numCalls;
        in.numBytes += newMetric.getStartTimeMillis();
    }

    @Override
    void open() {
        File networkMetricFile = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_network_metric_file");
        // Memory is cleared even when deletion fails, and File.delete also returns false when the
        // file is already gone. The file is not recreated until the next save.
        metricsJson = new JSONObject();
        if (!networkMetricFile.delete()) {
            GallevoLogger.logWarn(
                "NetworkMetricGenerator",
                "deleteMetricFile",
                "Unable to delete file: " + networkMetricFile.getName()
            );
        }
    }

    @Override
    public List<String> getBlobIds() {
        // Single-element immutable list, so the only supported action is "network_event".
        return SUPPORTED_ACTIONS;
    }

    @Override
    public InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.NetworkUsage;
    }

    private static class NetworkMetrics {
        int numCalls;
        long averageLatency;
        int numBytes;

        NetworkMetrics() {
            numCalls = 0;
            averageLatency = 0;
            numBytes = 0;
        }

        /**
         * If a field is missing, parsing stops at that field. Fields read before it keep their
         * values and the rest stay zero.
         */
        NetworkMetrics(JSONObject obj) {
            try {
                numCalls = obj.getInt("numCalls");
                averageLatency = obj.getInt("averageLatency");
                numBytes = obj.getInt("numBytes");
            } catch(JSONException e) {
                GallevoLogger.logDebug("Couldn't extract field from JSON object when creating metric: " +
                                        e.getMessage());
            }
        }

        JSONObject toJson() {
            JSONObject ret = new JSONObject();

            try {
                ret.put("numCalls", numCalls);
                ret.put("averageLatency", averageLatency);
                ret.put("numBytes", numBytes);
            } catch (JSONException e) {
                GallevoLogger.logDebugTagged("NetworkMetricGenerator$NetworkMetrics",
                                              "toJson",
                                              "Error occurred when creating network metric JSON: " +
                                              e.getMessage());
                // On failure the method returns null rather than a partial object.
                ret = null;
            }

            return ret;
        }

        static NetworkMetrics defaultValues() {
            NetworkMetrics ret = new NetworkMetrics();
            ret.averageLatency = 0;
            ret.numCalls = 0;
            ret.numBytes = 0;

            return ret;
        }
    }
}
