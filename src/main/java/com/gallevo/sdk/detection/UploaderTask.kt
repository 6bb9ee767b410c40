/*
 * Runs trip analysis for the job. Only when the device is connected does it upload results,
 * returning the SQS upload result; offline it returns SUCCESS without uploading. When recording is
 * enabled, the trip-summary sensor join upload runs alongside the SQS upload, and both finish
 * before runJob returns.
 */
package com.gallevo.sdk.detection

import android.content.Context
import com.gallevo.sdk.cdetectorlib.SdkHelpers
import com.gallevo.sdk.services.GallevoWorker
import com.gallevo.sdk.utilities.ConnectivityUtils
import com.gallevo.sdk.utilities.GallevoLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

internal class UploaderTask(val context: Context) {

  fun runJob(job: Job): GallevoWorker.JobResult {
    val dataStore = DataStore.getInstance()
    TripAnalyzerTask(
      context,
      dataStore,
      job
    ).run()

    if (ConnectivityUtils.isConnected(context)) {
      var uploadOfTripSummaryJob: kotlinx.coroutines.Job? = null
      var jobResult: GallevoWorker.JobResult? = null
      // wait for joins to complete
      runBlocking {
        val preferences = GallevoPreferences.getInstance(context)
        val sdkConfig = preferences.sdkConfig
        val clientSnapshot = dataStore.getOrCreateClientSnapshot()
        if (SdkHelpers.isRecordingEnabled(sdkConfig)) {
          GallevoLogger.logDebugTagged("UploaderTask\$runJob\$1", "invokeSuspend",
            "Starting upload for trip summary sensor join parallely.")
          uploadOfTripSummaryJob = TripSummarySensorJoinUploader(context, dataStore)
            .uploadTripSummarySensorJoinData(clientSnapshot)
        }
        jobResult = SQSUploaderTask(
          context,
          clientSnapshot
        ).runJob(job)
        // Waits for the parallel join upload so the worker does not report completion while that
        // upload is still running.
        uploadOfTripSummaryJob?.join()
      }
      // Assigned inside runBlocking, which returns only after the SQS task finishes.
      return jobResult!!
    } else {
      return GallevoWorker.JobResult.SUCCESS
    }
  }

}
