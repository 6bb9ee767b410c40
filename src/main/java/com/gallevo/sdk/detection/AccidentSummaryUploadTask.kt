/*
 * Builds an accident summary for an accident or high-confidence near-accident event and sends it
 * through the SQS uploader. run first checks the manifest upload switch, the event type, the
 * upload config and the trigger timing. It then has AccidentSummary assemble the summary from the
 * DataStore and trip, trims it in place until its encoded size fits, and uploads it with a fixed
 * number of attempts. The Boolean result is true when the summary was uploaded or deliberately
 * skipped, and false when config, timing, summary creation or every upload attempt fails.
 */
package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.data.AccidentSummary
import com.gallevo.sdk.data.Event
import com.gallevo.sdk.data.Trip
import com.gallevo.sdk.utilities.ConnectivityUtils
import com.gallevo.sdk.utilities.EventUtils
import com.gallevo.sdk.utilities.GallevoLogger
import kotlinx.coroutines.Job
import java.util.Collections

/**
 * This class is used to create accident file for the given event by fetching data from
 * the [DataStore] and uploading it. Upload will be retried for [uploadRetryLimit] times and
 * failure is returned after that.
 */
internal class AccidentSummaryUploadTask(
        private val context: Context, private val dataStore: DataStore,
        private val trip: Trip, private val uploader: SqsUploader) {

    /**
     * Used both as the attempt count in uploadSummary and as an argument to
     * AccidentSummary.createAccidentSummary.
     */
    private val uploadRetryLimit = 3

    /**
     * The immediate flag is passed on to summary creation and otherwise only picks the "immediate"
     * or "final" wording in the log.
     */
    fun run(triggeredEvent: Event, immediate: Boolean, coroutineJob: Job): Boolean {
        if (ConnectivityUtils.isUploadDisabled(context)) {
            GallevoLogger.logDebugTagged(TAG, "run",
                    "Skipping accident summary upload since all upload is disabled in Manifest")
            return true
        }

        EventUtils.supportedEventNames

        if (!(triggeredEvent.eventType == DriveEventType.Accident ||
                        EventUtils.isHighConfidenceNearAccident(triggeredEvent))) {
            // Upload accident file only for event type Accident and high confidence near accident
            return true
        }

        // Check if accident summary upload is enabled in the config.
        val gallevoPreferences = GallevoPreferences.getInstance(context)
        // A missing SDK config is reported as a failure, not as a skip.
        val sdkConfig = gallevoPreferences.sdkConfig ?: return false

        // The summary is uploaded only when the upload config has an entry for
        // EventType.AccidentSummary. A null upload section or list also ends in a skip.
        val enabledEventsConfig = sdkConfig.upload?.enabledTypesUploadConfig
                ?.find { it.dataType == EventType.AccidentSummary }
        if (enabledEventsConfig == null) {
            GallevoLogger.logDebugTagged(TAG, "run",
                    "Skipping accident summary upload since it's disabled in config")
            return true
        }

        val currentDeviceState = DeviceState.capture(context, sdkConfig.upload)
        val accidentUploadTime = TriggerTiming.computeTriggerTime(enabledEventsConfig,
                currentDeviceState)
        // A result of -1 from computeTriggerTime counts as a failure. A trip whose timestamp is
        // later than the computed time is skipped and reported as done.
        if (accidentUploadTime == -1L) {
            return false
        } else if (trip.timestamp > accidentUploadTime) {
            return true
        }

        // createAccidentSummary may return null, and that is reported as a failure.
        val accidentSummary = AccidentSummary.createAccidentSummary(triggeredEvent,
                dataStore, trip, immediate, uploadRetryLimit) ?: return false

        // Null means the summary was still too large after every trimming step. This is returned
        // as true, so the oversized summary is dropped rather than retried.
        val trimmedAccidentSummary = trimToUploadSize(accidentSummary)
        if (trimmedAccidentSummary == null) {
            GallevoLogger
                .logDebugTagged(TAG, "run",
                    "Accident summary too big even after trimming data, skipping upload")
            return true
        }

        val summaryType = if (immediate) "immediate" else "final"
        var success = false
        if (uploadSummary(trimmedAccidentSummary, coroutineJob)) {
            success = true
            GallevoLogger.logDebugTagged(TAG, "run", "Successfully uploaded $summaryType " +
                "accident summary for event: $triggeredEvent in trip: ${trip.timestamp}")
        } else {
            GallevoLogger.logDebugTagged(TAG, "run", "Failed to upload $summaryType " +
                "accident summary for event: $triggeredEvent in trip: ${trip.timestamp}")
        }
        return success
    }

    /**
     * Attempts run back to back with no delay. An attempt counts as a success when
     * uploadDataPoints reports more than zero points sent.
     */
    private fun uploadSummary(summary: AccidentSummary, job: Job): Boolean {
        val accidentToUpload = listOf(summary)
        // Try the upload up to uploadRetryLimit times
        for (i in 0 until uploadRetryLimit) {
            if (uploader.uploadDataPoints(accidentToUpload, job) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Each step strips more data from the summary itself and then measures again. currentList
     * wraps the same object, so every re-measure sees the mutation. The caller's summary ends up
     * altered even when null is returned.
     */
    private fun trimToUploadSize(summary: AccidentSummary): AccidentSummary? {
        val currentList: List<AccidentSummary> = listOf(summary)
        if (fitsUploadSize(currentList)) {
            return summary
        }

        // Clear the trip trail
        summary.tripTrail.clear()
        if (fitsUploadSize(currentList)) {
            return summary
        }

        // Remove events older than 20 minutes
        val twentyMinsOld = summary.timestamp - AccidentSummary.TWENTY_MINS_MILLIS
        // Events with a timestamp equal to the cutoff are kept. The cutoff is measured back from
        // the summary timestamp, not from the current time.
        summary.events = summary.events.filter { it.timestamp >= twentyMinsOld }
        if (fitsUploadSize(currentList)) {
            return summary
        }

        // Removing rest of the events
        summary.events = Collections.emptyList()
        if (fitsUploadSize(currentList)) {
            return summary
        }

        // Clear the GPS points
        summary.collisionSensorData.gpsList = Collections.emptyList()
        if (fitsUploadSize(currentList)) {
            return summary
        }

        // Clear the raw accelerometer and accident motion values
        summary.collisionSensorData.rawAccelerometerList = Collections.emptyList()
        summary.collisionSensorData.accidentMotionList = Collections.emptyList()
        if (fitsUploadSize(currentList)) {
            return summary
        }

        return null
    }

    /**
     * The limit is exclusive: an encoded length of exactly 256000 does not fit.
     */
    private fun fitsUploadSize(list: List<AccidentSummary>): Boolean {
        val encodedLength = uploader.encodedLength(list)
        val uploadLength = 256000
        return encodedLength < uploadLength
    }

    companion object {
        private const val TAG = "AccidentSummaryUploadTask"
    }
}
