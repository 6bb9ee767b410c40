/*
 * Runs two cleanup passes in order, local database cleanup and then log-file cleanup, under one
 * cancellable job, and merges their results into a single job result.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.GallevoLogger;

import kotlinx.coroutines.Job;

public class CleanUpTask {

  private LocalDatabaseCleanupTask tripCleaner;
  private LogFileCleaner dataCleaner;

  public CleanUpTask(Context context, DataStore dataStore) {
    this.tripCleaner = new LocalDatabaseCleanupTask(context, dataStore);
    this.dataCleaner = new LogFileCleaner(context, GallevoPreferences
        .getInstance(context).getDriverId());
  }

  public GallevoWorker.JobResult runCleanUp(Job job) {
    GallevoLogger.logDebugTagged("CleanUpTask", "runJob", "cleanUpTask running");
    final GallevoWorker.JobResult tripResult = this.tripCleaner.runCleanup(job);

    // Checked between the passes so that a job cancelled during database cleanup skips the log
    // cleanup and reports FAILURE, even if the first pass succeeded.
    if (job.isCancelled()) {
      return GallevoWorker.JobResult.FAILURE;
    }

    return SdkHelpers.combineResults(tripResult, this.dataCleaner.execute(job));
  }
}
