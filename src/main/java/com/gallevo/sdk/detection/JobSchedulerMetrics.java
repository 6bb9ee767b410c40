package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A generator for job scheduler metrics which collects stats about scheduled job executions
 * and stores them in a file.
 */
public class JobSchedulerMetrics extends TripDataSource {

    /**
     * Tag name for the file where scheduler metrics are stored
     */
    private static final String GALLEVO_JOB_SCHEDULER_METRIC_FILENAME = "gallevo_job_scheduler_metric_file";

    /**
     * Tags for different events recorded in this metric.
     */
    private static final String NUM_REQUIRED = "numRequired";
    private static final String NUM_PREFERRED = "numPreferred";
    private static final String NUM_IMMEDIATE = "numImmediate";
    private static final String AVERAGE_EXECUTION_TIME = "averageExecutionTime";
    private static final String NUM_PREFIX = "num";
    private static final String AVERAGE_LATENCY_PREFIX = "averageLatency";

    /**
     * Prefixes that mark a tag as required or preferred
     */
    private static final String PREFIX_REQUIRED = "gallevo_required_";
    private static final String PREFIX_PREFERRED = "gallevo_";

    public final static int FLAG_DEFAULT = 0;

    /**
     * Gallevo wrapper around JSON object which stores the metrics data.
     */
    private JSONObject metrics;

    private static final List<String> JOB_EVENT_TAGS =
            Collections.singletonList("job_event");

    private final Context context;

    /**
     * On startup, we create a metric data dump in memory. If there is already a file in the sdk
     * directory, then, we would load the data from the file into the data dump.
     */
    JobSchedulerMetrics(Context context) {
        this.context = context;
        GallevoSdkUtils.moveLegacyFileToSdkDir(
                context, GALLEVO_JOB_SCHEDULER_METRIC_FILENAME);
        metrics = GallevoSdkUtils.readJsonFromFile(
                context, GALLEVO_JOB_SCHEDULER_METRIC_FILENAME);
        // A missing or unreadable file starts the metrics from an empty object.
        if (metrics == null) {
            metrics = new JSONObject();
        }
    }

    /**
     * Records the completion of job scheduler task and write the metrics to a file.
     */
    @Override
    void handleIntent(Intent intent) {
        if (!"job_event".equals(intent.getAction())) {
            return;
        }

        // determine type of job execution (required, preferred or immediate)
        String tag = intent.getStringExtra("tag");
        String jobType = tag;
        String eventType = "Required";
        // The required prefix must be tested first, because it also starts with "gallevo_". For
        // example, "gallevo_required_upload" gives upload/Required, "gallevo_upload" gives
        // upload/Preferred, and an unprefixed tag keeps its whole name as Required.
        if (tag.startsWith(PREFIX_REQUIRED)) {
            jobType = tag.substring(PREFIX_REQUIRED.length());
        } else if (tag.startsWith(PREFIX_PREFERRED)) {
            jobType = tag.substring(PREFIX_PREFERRED.length());
            eventType = "Preferred";
        }
        jobType = jobType.toLowerCase(Locale.US);
        // Only upload jobs can be Immediate, and Immediate overrides the required or preferred
        // classification.
        if ("upload".equals(jobType)) {
            boolean isImmediate = intent.getBooleanExtra("isImmediate", false);
            if (isImmediate) {
                eventType = "Immediate";
            }
        }

        long latency = intent.getLongExtra("latency", 0L);
        long executionDuration = intent.getLongExtra("executionDuration", 0L);

        try {
            JSONObject jobMetrics = metrics.optJSONObject(jobType);
            if (jobMetrics == null) {
                jobMetrics = new JSONObject();
                metrics.put(jobType, jobMetrics);
            }

            // The key built here ("numRequired", "numPreferred", "numImmediate") must equal the
            // NUM_* constants that toJson reads.
            int numOfJobs = jobMetrics.optInt(NUM_PREFIX + eventType);
            jobMetrics.put(NUM_PREFIX + eventType, numOfJobs + 1);
            long averageLatency = jobMetrics.optLong(AVERAGE_LATENCY_PREFIX + eventType);
            // This is a running mean with integer division. For example, with 3 prior jobs
            // averaging 100 and a latency of 200, (200+300)/4 = 125.
            jobMetrics.put(AVERAGE_LATENCY_PREFIX + eventType,
                    (latency + numOfJobs * averageLatency) / (numOfJobs + 1));
            long totalExecutionTime = jobMetrics.optLong(AVERAGE_EXECUTION_TIME);
            // Under this key the value is a running total. It becomes an average only in toJson.
            jobMetrics.put(AVERAGE_EXECUTION_TIME, executionDuration + totalExecutionTime);

            // Every event rewrites the whole file with all accumulated metrics.
            flushMetricsToFile(context, metrics);
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged("JobSchedulerMetricGenerator", "recordJobComplete",
                    "Unable to process metrics for job scheduler: " + e.getMessage());
        }
    }

    /**
     * Estimates the average execution time, resets the stored metrics and
     * returns the previous ones to the caller.
     * @return JSON object to add to the TripDump
     */
    @Override
    JSONObject toJson() {
        JSONObject oldMetrics = metrics;
        // Only the nested objects are modified, never the keys of the outer object, so iterating
        // its keys stays valid.
        for (Iterator<String> it = oldMetrics.keys(); it.hasNext(); ) {
            String jobName = it.next();
            try {
                JSONObject jobMetrics = oldMetrics.getJSONObject(jobName);
                int requiredJobCount = jobMetrics.optInt(NUM_REQUIRED, 0);
                int preferredJobCount = jobMetrics.optInt(NUM_PREFERRED, 0);
                int immediateJobCount = jobMetrics.optInt(NUM_IMMEDIATE, 0);
                int jobCount = requiredJobCount + preferredJobCount + immediateJobCount;
                // Zero jobs skips the division. For example, a total of 900 over 3 jobs becomes
                // 300.
                if (jobCount > 0 && jobMetrics.has(AVERAGE_EXECUTION_TIME)) {
                    long totalTime = jobMetrics.getLong(AVERAGE_EXECUTION_TIME);
                    jobMetrics.put(AVERAGE_EXECUTION_TIME, totalTime / jobCount);
                }
            } catch (JSONException e) {
                GallevoLogger.logDebugTagged("JobSchedulerMetricGenerator", "calculateAverageExecutionTimeCounts",
                        "unable to extract json object for job type: " + e.getMessage());
            }
        }
        // The caller keeps the old object. New events go into a fresh one, and the file is
        // rewritten empty.
        metrics = new JSONObject();
        flushMetricsToFile(context, metrics);
        return oldMetrics;
    }

    /**
     * Deletes the file which holds metric.
     */
    @Override
    void open() {
        File file = new File(GallevoSdkUtils.getSdkDirectory(context), GALLEVO_JOB_SCHEDULER_METRIC_FILENAME);
        // In-memory metrics are not cleared here. File.delete also returns false when the file
        // does not exist, which is logged as an error.
        if (!file.delete()) {
            GallevoLogger.logError(
                    "JobSchedulerMetricGenerator",
                    "deleteMetricFile",
                    "Unable to delete file: " + file.getName());
        }
    }

    /**
     * Writes the specified job scheduler record to a file.
     */
    private static void flushMetricsToFile(Context context, JSONObject metrics) {
        try {
            GallevoSdkUtils.writeBytesToSdkFile(context,
                    GALLEVO_JOB_SCHEDULER_METRIC_FILENAME, metrics.toString().getBytes());
        } catch (IOException e) {
            GallevoLogger.logDebugTagged("JobSchedulerMetricGenerator", "flushMetricsToFile",
                    "Failed to write job scheduler metrics");
        }
    }

    /**
     * "job_event" is the same action that handleIntent accepts. Other intents are ignored there.
     */
    @Override
    List<String> getBlobIds() {
        // Register job scheduler events for JobSchedulerMetricGenerator to handle them
        return JOB_EVENT_TAGS;
    }

    @Override
    InstrumentedComponent getSnapshot() {
        return InstrumentedComponent.JobScheduler;
    }
}
