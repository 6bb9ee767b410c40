/*
 * Runs one upload cycle. After checking that uploading is enabled, it snapshots the config and
 * device state, runs the collision uploader, and uploads data points by type and by event window.
 * It then sends status logs and debug data and combines the results. Per-type watermarks in the
 * shared clientSnapshot decide where each fetch starts; uploadDataOfType saves the snapshot after
 * every successful batch, so a later cycle resumes after the last uploaded point. Cancellation is
 * checked between steps: inside uploadData it surfaces as InterruptedException, which runJob turns
 * into FAILURE.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.manager.CollisionUploader;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.DataClassRegistry;
import com.gallevo.sdk.utilities.TimeRange;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SQSUploaderTask {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Copied once when the class loads; general types missing from this set are skipped in
     * uploadData.
     */
    private static final EnumSet<EventType> SUPPORTED_TYPES =
            EnumSet.copyOf(DataClassRegistry.getDataTypes());

    /**
     * 12000 ms added before each matching event's start and after its end when building event
     * windows.
     */
    static final long EVENT_PADDING_MILLIS = TimeUnit.SECONDS.toMillis(12);

    /**
     * Maximum number of points fetched per batch for a general type.
     */
    private static final int LIMIT = 10000;
    /**
     * Page size for walking stored events while building event windows.
     */
    private static final int EVENT_LIMIT = 2000;

    private Context context;
    private ClientSnapshot clientSnapshot;

    /**
     * Instance-wide and never reset in this class, so failed batches add up across all types and
     * calls. Once it reaches MAX_RETRY_COUNT, each later uploadDataOfType call returns RETRY
     * without fetching.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 3;

    private final GallevoPreferences tripStore;
    private final DataStore repository;
    private SqsUploader dataUploader;
    private UploadStatusReporter statusReporter;
    private String uploadName;
    private final DebugDataUploader sqsUploader;

    public SQSUploaderTask(Context context, ClientSnapshot clientSnapshot) {
        this.context = context;
        this.clientSnapshot = clientSnapshot;

        tripStore = GallevoPreferences.getInstance(context);
        repository = DataStore.getInstance();

        // Also passed to the status reporter and used in log lines.
        uploadName = tripStore.getDriverId();

        this.sqsUploader = new DebugDataUploader(context, repository.getDebugDataStore());
        this.statusReporter = new UploadStatusReporter(context, uploadName);
        // May be null; runJob checks for that before any data upload.
        this.dataUploader = SqsUploader.createInstance(this.context);
    }

    public GallevoWorker.JobResult runJob(kotlinx.coroutines.Job currentJob) {
        // With uploading disabled, the cycle counts as a success and nothing is sent.
        if (ConnectivityUtils.isUploadDisabled(context)) {
            return GallevoWorker.JobResult.SUCCESS;
        }

        // Snapshot tracker config and device state
        SdkConfig trackerConfig = GallevoPreferences.getInstance(context).getSdkConfig();
        UploadSdkConfig uploadSdkConfig = trackerConfig.upload;
        // Captured once, so every trigger-time and Wi-Fi/charging decision in this cycle uses the
        // same state.
        DeviceState deviceState = DeviceState.capture(context, uploadSdkConfig);

        if (dataUploader == null) {
            // Even without a data uploader, status logs and debug data are still sent before
            // asking for a retry.
            this.statusReporter.uploadLogs(SdkHelpers.getDebugSettings(trackerConfig), deviceState, currentJob);
            this.sqsUploader.uploadDebugData(trackerConfig.upload, currentJob);

            GallevoLogger.logDebugTagged("SQSUploaderTask", "runJob", "uploader is NULL. Cannot continue uploader task.");
            return GallevoWorker.JobResult.RETRY;
        }

        // Collision data goes first; a non-success result is returned as is, and the data, status
        // and debug uploads are skipped for this run.
        GallevoWorker.JobResult collisionUploaderResult = CollisionUploader.getInstance()
                .upload(context, repository, currentJob, dataUploader);
        if (!collisionUploaderResult.isSuccess()) {
            return collisionUploaderResult;
        }

        GallevoWorker.JobResult uploadDataFuncResult;
        try {
            GallevoLogger.logDebugTagged("SQSUploaderTask", "runJob", "uploaderTask running for: " + uploadName);
            uploadDataFuncResult = uploadData(trackerConfig, deviceState, currentJob);
        } catch (InterruptedException e) {
            // Cancellation inside uploadData ends the run before status logs and debug data are
            // sent.
            return GallevoWorker.JobResult.FAILURE;
        }

        // Status logs and debug data are sent even when uploadData returned RETRY; the debug
        // upload's result is not part of the final result.
        GallevoWorker.JobResult statusFuncResult =
                this.statusReporter.uploadLogs(SdkHelpers.getDebugSettings(trackerConfig), deviceState, currentJob);
        this.sqsUploader.uploadDebugData(trackerConfig.upload, currentJob);

        if (currentJob.isCancelled()) {
            return GallevoWorker.JobResult.FAILURE;
        }

        // The data result and the status result together decide the job's outcome.
        return SdkHelpers.combineResults(uploadDataFuncResult, statusFuncResult);
    }

    /**
     * Uploads the data points of every enabled type whose trigger timing and
     * upload conditions are met for the given device state, then the event data
     * around detected events, and finally saves the client snapshot.
     */
    private GallevoWorker.JobResult uploadData(
            SdkConfig clientConfig,
            DeviceState deviceState,
            kotlinx.coroutines.Job currentJob)
            throws InterruptedException {
        UploadSdkConfig uploadClientConfig = clientConfig.upload;
        // The fetcher is shared by the general and event passes, so both read with the same
        // config.
        DataPointFetcher dataPointFetcher = new DataPointFetcher(repository, clientConfig);

        // Baseline for the per-cycle byte count logged at the end.
        long bytesUploadedBefore = dataUploader.getBytesUploaded();

        GallevoWorker.JobResult result = GallevoWorker.JobResult.SUCCESS;
        /*
         * First go about uploading all the general data types
         */
        List<DataTypeUploadConfig> generalConfigs = uploadClientConfig.enabledTypesUploadConfig;
        if (generalConfigs != null && !generalConfigs.isEmpty()) {
            for (DataTypeUploadConfig eachConfiguration : generalConfigs) {
                if (currentJob.isCancelled()) {
                    throw new InterruptedException();
                }
                if (!SUPPORTED_TYPES.contains(eachConfiguration.dataType)) {
                    continue;
                }
                EventType dataType = eachConfiguration.dataType;
                // ClientSnapshot is left out here, because it is sent as a single point at the end
                // of the cycle.
                if (dataType == null || dataType == EventType.ClientSnapshot) {
                    continue;
                }
                // A non-positive trigger time means this type should not upload now; a positive
                // one becomes the upper bound of the fetch.
                long triggerTimestamp = TriggerTiming.computeTriggerTime(eachConfiguration, deviceState);
                if (triggerTimestamp <= 0) {
                    continue;
                }
                result = uploadDataOfType(dataType, dataPointFetcher, triggerTimestamp,
                        deviceState, null, currentJob, false);
                // The first type that does not succeed stops the loop, and the event pass is
                // skipped.
                if (result != GallevoWorker.JobResult.SUCCESS) {
                    break;
                }
            }
        }

        if (result != GallevoWorker.JobResult.SUCCESS) {
            return result;
        }

        /*
         * Now take care of the event data types
         */
        if (uploadClientConfig.eventDataUploadConfig != null) {
            EventDataUploadConfig eventDataUploadConfig =
                    uploadClientConfig.eventDataUploadConfig;
            List<String> eventDetectors =
                    eventDataUploadConfig.eventDetectorIds;

            if (eventDetectors != null) {
                List<DataTypeUploadConfig> configurationList =
                        eventDataUploadConfig.enabledUploadTypes;
                if (configurationList != null && !configurationList.isEmpty() &&
                        !eventDetectors.isEmpty()) {

                    // The event search starts at the lowest event watermark among the configured
                    // types; if every dataType is null it stays Long.MAX_VALUE.
                    long minTime = Long.MAX_VALUE;
                    for (DataTypeUploadConfig config : configurationList) {
                        EventType dataType = config.dataType;
                        if (dataType == null) {
                            continue;
                        }

                        long watermark = clientSnapshot.getEventDataUploadWatermark(dataType);
                        if (minTime > watermark) {
                            minTime = watermark;
                        }
                    }

                    // With no analyzed trip in the window, no ranges are built and no event data
                    // is uploaded; otherwise the trip's end bounds the event search.
                    Trip lastTrip = repository.getAnalyzedTrip(
                            minTime,
                            ClockUtil.currentTimeMillis());

                    List<TimeRange> timeRanges;
                    if (lastTrip == null) {
                        timeRanges = new ArrayList<>();
                    } else {
                        // Merge the padded windows of matching events into time ranges
                        DataStore repo = repository;
                        long startTime = minTime;
                        long endTime = lastTrip.timestampEnd;
                        TimeRange currRange = null;
                        timeRanges = new ArrayList<>();
                        DatastoreIterator<Event> iterator = new DatastoreIterator<>(
                                repo, Event.class, startTime, endTime, EVENT_LIMIT);
                        while (iterator.hasNext()) {
                            Event event = iterator.next();
                            // Events from detectors not listed in the config add no window.
                            if (!eventDetectors.contains(event.eventDetectorId)) {
                                continue;
                            }
                            long start = event.timestamp - EVENT_PADDING_MILLIS;
                            long end = event.timestampEnd + EVENT_PADDING_MILLIS;

                            // The first matching event opens the current range; the checks below
                            // then leave it unchanged, since its end equals the range end.
                            if (currRange == null) {
                                currRange = new TimeRange(start, end);
                            }

                            // Merges overlapping padded windows. Events at 100000–110000 and
                            // 125000–130000 pad to 88000–122000 and 113000–142000; 113000 ≤ 122000
                            // and 142000 > 122000, so the range becomes 88000–142000. An event at
                            // 200000–205000 pads to 188000–217000, which starts past 142000, so
                            // the first range is stored and a new one begins.
                            if (start <= currRange.end && end > currRange.end) {
                                currRange = new TimeRange(currRange.start, end);
                            } else if (start > currRange.end) {
                                timeRanges.add(currRange);
                                currRange = new TimeRange(start, end);
                            }
                        }

                        // The last open range is still pending after the loop and must be added
                        // here.
                        if (currRange != null) {
                            timeRanges.add(currRange);
                        }
                    }

                    if (!timeRanges.isEmpty()) {
                        for (DataTypeUploadConfig config : configurationList) {
                            // Event data needs a network connection; a null onlyOnWifi or
                            // onlyWhenCharging flag counts as false.
                            if (config.dataType == null || !deviceState.networkConnected) {
                                continue;
                            }
                            if (!TriggerTiming.isConditionMet(
                                    Boolean.TRUE.equals(config.onlyOnWifi),
                                    Boolean.TRUE.equals(config.onlyWhenCharging),
                                    deviceState)) {
                                continue;
                            }

                            // The -1 timestamp is not read on the event path, which works from the
                            // time ranges instead.
                            result = uploadDataOfType(config.dataType,
                                    dataPointFetcher, -1, deviceState, timeRanges, currentJob, true);
                            if (result != GallevoWorker.JobResult.SUCCESS) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (result != GallevoWorker.JobResult.SUCCESS) {
            return result;
        }

        /*
         * Update the client snapshot timestamp
         */
        clientSnapshot.timestamp = ClockUtil.currentTimeMillis();
        if (currentJob.isCancelled()) {
            throw new InterruptedException();
        }

        boolean uploadClientSnapshot = false;
        List<DataTypeUploadConfig> configurationList =
                uploadClientConfig.enabledTypesUploadConfig;
        if (configurationList != null) {
            for (DataTypeUploadConfig config : configurationList) {
                if (config.dataType == EventType.ClientSnapshot) {
                    uploadClientSnapshot = true;
                    break;
                }
            }
        }

        if (uploadClientSnapshot) {
            // The upload's return value is not checked; the snapshot is saved either way.
            dataUploader.uploadDataPoints(Collections.singletonList(clientSnapshot), currentJob);
        }

        repository.saveClientSnapshot(clientSnapshot);
        // The forced flush makes the saved watermarks last beyond this run.
        repository.flush(true);

        long bytesUploadedThisCycle = dataUploader.getBytesUploaded() - bytesUploadedBefore;
        GallevoLogger.logDebugTagged("SQSUploaderTask", "uploadData",
                "Uploaded bytes in this cycle: %d", bytesUploadedThisCycle);

        return GallevoWorker.JobResult.SUCCESS;
    }

    /**
     * Upload the data of given type which satisfies the minimum timestamp
     * criterion and update the watermark
     *
     * @return GallevoWorker.JobResult.SUCCESS on success, GallevoWorker.JobResult.RETRY on failure
     */
    private GallevoWorker.JobResult uploadDataOfType(EventType dataType,
                                        DataPointFetcher fetcher,
                                        long minimumTimestamp,
                                        DeviceState deviceState,
                                        List<TimeRange> eventTimeRanges,
                                        kotlinx.coroutines.Job job,
                                        boolean isEventDataUpload) {
        // Fetches and uploads batches until a batch comes back empty, the job is cancelled, or the
        // shared retry count runs out.
        while (retryCount < MAX_RETRY_COUNT) {
            if (job.isCancelled()) {
                // Cancellation here returns RETRY instead of throwing, and progress from earlier
                // batches stays saved.
                return GallevoWorker.JobResult.RETRY;
            }

            List<? extends DataPoint> points;
            if (isEventDataUpload) {
                long minWatermark =
                        clientSnapshot.getEventDataUploadWatermark(dataType);
                List<TimeRange> trimmedEventTimeRanges = new ArrayList<>();
                int index = 0;
                for (; index < eventTimeRanges.size(); ++index) {
                    // Skips the ranges that end at or before the watermark, because they are
                    // already uploaded.
                    if (eventTimeRanges.get(index).end > minWatermark) {
                        break;
                    }
                }

                if (index < eventTimeRanges.size()) {
                    TimeRange currRange = eventTimeRanges.get(index);
                    trimmedEventTimeRanges.add(
                            new TimeRange(Math.max(minWatermark + 1, currRange.start), currRange.end));
                    ++index;

                    if (index < eventTimeRanges.size()) {
                        trimmedEventTimeRanges.addAll(eventTimeRanges.subList(
                                index, eventTimeRanges.size()));
                    }
                }

                points = fetcher.fetchDataPointsBatch(dataType, trimmedEventTimeRanges);
            } else {
                // Fetches up to LIMIT points just after the upload watermark, up to the trigger
                // time.
                points = fetcher.fetchDataPoints(dataType,
                        clientSnapshot.getUploadWatermark(dataType) + 1,
                        minimumTimestamp, LIMIT);
            }

            if (!points.isEmpty()) {
                long startTimestamp = ClockUtil.currentTimeMillis();
                long bytesBefore = dataUploader.getBytesUploaded();
                // A positive result counts as success and also becomes the new watermark; zero or
                // less counts as a failure.
                long res = dataUploader.uploadDataPoints(points, job);
                long duration = ClockUtil.currentTimeMillis() - startTimestamp;

                if (res <= 0) {
                    retryCount++;
                    broadcastNetworkEvent(false, duration, deviceState, 0);
                    // The watermark is unchanged, so the next pass fetches the same batch again.
                    continue;
                } else {
                    broadcastNetworkEvent(true, duration, deviceState,
                            dataUploader.getBytesUploaded() - bytesBefore);
                    GallevoLogger.logDebugTagged("SQSUploaderTask", "uploadDataAndSaveSnapshot",
                            "Uploader Task: length=" + (dataUploader.getBytesUploaded() - bytesBefore)
                                    + " dataType= upload");
                }

                // Latency is logged only for general trip-summary uploads; every point of that
                // type is cast to TripSummary.
                if (dataType == EventType.TripSummary && !isEventDataUpload) {
                    List<TripSummary> tripSummaries = new ArrayList<>();
                    for (DataPoint dp : points) {
                        tripSummaries.add((TripSummary) dp);
                    }

                    SdkEventLogger sdkEventLogger = TrackerCore.peekInstance().getConfigManager();
                    // Log upload latency for each uploaded trip summary
                    for (TripSummary tripSummary : tripSummaries) {
                        sdkEventLogger.logTripLong("tripUploadLatency",
                                ClockUtil.currentTimeMillis() - tripSummary.trip.timestampEnd);
                    }
                }

                // Update watermark of type
                long maxTimestamp = points.get(points.size()-1).timestamp;
                if (isEventDataUpload) {
                    // The event path advances only the event watermark, leaving the general
                    // watermarks alone.
                    clientSnapshot.setEventDataUploadWatermark(dataType, res);
                } else {
                    // The last point's timestamp is recorded as the type's max saved timestamp.
                    clientSnapshot.setMaxSavedTimestamp(dataType, maxTimestamp);
                    clientSnapshot.setUploadWatermark(dataType, res);
                }
                clientSnapshot.timestamp = ClockUtil.currentTimeMillis();

                // Saved after each batch, so a later failure or cancellation does not cause
                // already-sent batches to be uploaded again.
                repository.saveClientSnapshot(clientSnapshot);
                repository.flush(true);

                GallevoLogger.logDebugTagged("SQSUploaderTask", "uploadDataAndSaveSnapshot",
                        "Updated watermark: " + res);
            } else {
                // An empty batch means nothing is left within the bounds for this type.
                break;
            }
        }
        // Hitting the retry limit, whether now or in an earlier call, reports RETRY.
        if (retryCount >= MAX_RETRY_COUNT) {
            return GallevoWorker.JobResult.RETRY;
        }
        return GallevoWorker.JobResult.SUCCESS;
    }

    /**
     * Sends an in-process broadcast with action network_event, carrying the outcome, the Wi-Fi
     * flag, the byte count (0 on failure) and the duration in milliseconds.
     */
    private void broadcastNetworkEvent(boolean success, long duration,
                                        DeviceState deviceState, long bytes) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        ParcelableEntry entry = new ParcelableEntry("upload", success,
                deviceState.wifiConnected, bytes, duration);
        Intent intent = new Intent();
        intent.setAction("network_event");
        intent.putExtra("network_event", entry);
        manager.sendBroadcast(intent);
    }
}
