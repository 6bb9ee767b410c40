/*
 * Keeps running wake-lock statistics (acquisition count, total duration and average duration) and
 * persists them as JSON in an SDK file so they survive restarts. The constructor migrates any
 * legacy copy of that file and reloads the counters. handleIntent folds each wake-lock event into
 * the counters and rewrites the file. toJson hands back the stored snapshot and zeroes the
 * counters, so each report covers only events since the previous one, while open deletes the file.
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

public class CpuMetricGenerator extends TripDataSource {

    private static final List<String> EVENT_NAMES = Collections.singletonList("wake_lock_event");

    private Context context;

    private int acquisitionCount;
    private long averageDuration;
    private long totalDuration;

    /**
     * Loading runs after the legacy move so that a file still in the old location is picked up on
     * first use.
     */
    CpuMetricGenerator(Context context) {
        this.context = context;
        GallevoSdkUtils.moveLegacyFileToSdkDir(context, "gallevo_cpu_metrics");
        loadFromFile();
    }

    /**
     * When no stored object is returned the counters keep their default of zero; on a
     * JSONException, fields read before the failing key keep their loaded values.
     */
    private void loadFromFile() {
        JSONObject metrics = GallevoSdkUtils.readJsonFromFile(context, "gallevo_cpu_metrics");
        if (metrics == null) {
            return;
        }
        try {
            acquisitionCount = metrics.getInt("numAcquisitions");
            averageDuration = metrics.getLong("averageDuration");
            totalDuration = metrics.getLong("totalDuration");
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged("CPUMetricGenerator", "loadGeneratorFields", "Couldn't retrieve CPU metrics from file " + e
                    .getMessage());
        }
    }

    private void saveToFile() {
        JSONObject metrics = new JSONObject();
        try {
            metrics.put("numAcquisitions", acquisitionCount);
            metrics.put("averageDuration", averageDuration);
            metrics.put("totalDuration", totalDuration);

        } catch (JSONException e) {
            GallevoLogger.logDebugTagged("CPUMetricGenerator", "writeToFile", "Unable to add CPU metric fields to file: " + e
                    .getMessage());
            return;
        }
        try {
            GallevoSdkUtils.writeBytesToSdkFile(context, "gallevo_cpu_metrics", metrics.toString().getBytes());
        } catch (IOException e) {
            GallevoLogger.logDebugTagged("CPUMetricGenerator", "writeToFile", "Unable to write cpu metric to file: " + e.getMessage());
        }
    }

    @Override
    void handleIntent(Intent intent) {
        if (intent.getAction().equals("wake_lock_event")) {
            // A missing duration extra counts as zero but still increments the acquisition count,
            // which lowers the average.
            long duration = intent.getLongExtra("wake_lock_duration", 0);
            acquisitionCount++;
            totalDuration += duration;
            // Integer division, never by zero because the count was just incremented; for example,
            // durations 100 and 250 give a total of 350, a count of 2 and an average of 175.
            averageDuration = (totalDuration / acquisitionCount);
            saveToFile();
        }
    }

    @Override
    JSONObject toJson() {
        // The snapshot is read from the file before the reset, so it holds totals since the last
        // call; the zeros are then saved so the next report starts fresh.
        JSONObject CpuMetric = GallevoSdkUtils.readJsonFromFile(context, "gallevo_cpu_metrics");
        acquisitionCount = 0;
        averageDuration = 0;
        totalDuration = 0;
        saveToFile();
        return CpuMetric;
    }

    @Override
    void open() {
        File file = new File(GallevoSdkUtils.getSdkDirectory(context), "gallevo_cpu_metrics");
        if (!file.delete()) {
            GallevoLogger.logWarn("CPUMetricGenerator", "deleteMetricFile", "Unable to delete file: " + file.getName());
        }
    }

    @Override
    List<String> getBlobIds() {
        return EVENT_NAMES;
    }

    @Override
    InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.CPU;
    }

}
