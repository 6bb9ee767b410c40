/*
 * Runs one SDK background task each time WorkManager executes this worker, chosen by the first
 * work tag that parses to a PreferentialJobScheduler.JobType. When TrackerCore exists,
 * runOnSdkThread launches run on the session manager and blocks this worker thread on a latch
 * until the task finishes. The shared job is handed to the tasks in run, and onStopped cancels it.
 * Only SUCCESS reschedules the work from its tag.
 */
package com.gallevo.sdk.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gallevo.sdk.detection.BusinessHoursManager;
import com.gallevo.sdk.detection.CleanUpTask;
import com.gallevo.sdk.detection.LameDuckCleanUpTask;
import com.gallevo.sdk.detection.ResetConnectionsTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.UploaderTask;
import com.gallevo.sdk.manager.KillSwitchPoller;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Runs the SDK's scheduled work: the job type is read from the work's tag (see
 * PreferentialJobScheduler.JobType#getTag and #getRequiredTag).
 */
public class GallevoWorker extends Worker {

    public enum JobResult {
        SUCCESS,
        FAILURE,
        RETRY;

        public boolean isSuccess() {
            return this == SUCCESS;
        }
    }

    /**
     * Created once per worker with no parent and passed to the tasks in run, so cancelling it in
     * onStopped reaches them.
     */
    private final Job job = JobKt.Job(null);

    public GallevoWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Tags that name no job are skipped, and the first tag that does decides the result, so
        // any later tags are never run.
        for (String tag : getTags()) {
            PreferentialJobScheduler.JobType type = jobType(tag);
            if (type == null) {
                continue;
            }
            GallevoLogger.logDebugTagged("GallevoWorker", "doWork", "Running work with tag: " + tag);
            JobResult result = runOnSdkThread(context, type);
            if (result == JobResult.SUCCESS) {
                // Only SUCCESS reschedules, with the same input data, so a failed or retried run
                // queues nothing here.
                PreferentialJobScheduler.getInstance(context).rescheduleFromTag(tag, getInputData());
                return Result.success();
            }
            return result == JobResult.RETRY ? Result.retry() : Result.failure();
        }
        return Result.failure();
    }

    @Override
    public void onStopped() {
        job.cancel(null);
    }

    /**
     * Runs the task on the SDK's scheduler, as JobScheduleUtils and LongPendingJobTask launch theirs (the SDK's store
     * reads only on its thread), and waits for its result. Without the SDK's core it runs here.
     */
    private JobResult runOnSdkThread(Context context, PreferentialJobScheduler.JobType type) {
        TrackerCore trackerCore = TrackerCore.getInstance(context);
        if (trackerCore == null) {
            return run(context, type);
        }
        // The one-element array lets the lambda store the result. It stays RETRY if the coroutine
        // is cancelled or throws before assigning.
        JobResult[] result = {JobResult.RETRY};
        CountDownLatch done = new CountDownLatch(1);
        trackerCore.getSessionManager().launch(launched -> result[0] = run(context, type))
                .invokeOnCompletion(cause -> {
                    // Counted down on every completion, including cancellation or failure, so
                    // await cannot hang on a task that ended without a result.
                    done.countDown();
                    return Unit.INSTANCE;
                });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupted wait asks for a retry even though the launched task may still be
            // running.
            return JobResult.RETRY;
        }
        return result[0];
    }

    private JobResult run(Context context, PreferentialJobScheduler.JobType type) {
        TrackerCore trackerCore = TrackerCore.getInstance(context);
        switch (type) {
            case UPLOAD:
                return new UploaderTask(context).runJob(job);
            case CLEANUP:
                // Cleanup needs the core's database, so without a core it fails instead of
                // retrying.
                return trackerCore == null ? JobResult.FAILURE
                        : new CleanUpTask(context, trackerCore.getDatabase()).runCleanUp(job);
            case LAME_DUCK_WATERMARK:
                // The ids arrive comma-separated, so "a,b" becomes [a, b]; a missing key passes
                // null.
                String driverIds = getInputData().getString("driver_ids_bundle_key");
                return LameDuckCleanUpTask.runCleanUpTask(context,
                        driverIds == null ? null : driverIds.split(","), job);
            case KILL_SWITCH_POLLER:
                return new KillSwitchPoller(context).poll(job);
            case RESET_CONNECTIONS:
                return new ResetConnectionsTask(context).runJob(job);
            case REFRESH_BUSINESS_HOURS:
                // Any non-null business hours count as success, and null asks for a retry.
                return BusinessHoursManager.fetchBusinessHours(context, true) != null
                        ? JobResult.SUCCESS : JobResult.RETRY;
            default:
                return JobResult.FAILURE;
        }
    }

    private static PreferentialJobScheduler.JobType jobType(String tag) {
        try {
            // The required prefix is tested first because it also starts with gallevo_. For
            // example, gallevo_required_UPLOAD gives UPLOAD, while the shorter prefix would leave
            // required_UPLOAD and valueOf would throw.
            if (tag.startsWith("gallevo_required_")) {
                return PreferentialJobScheduler.JobType.valueOf(tag.substring("gallevo_required_".length()));
            } else if (tag.startsWith("gallevo_")) {
                return PreferentialJobScheduler.JobType.valueOf(tag.substring("gallevo_".length()));
            }
        } catch (IllegalArgumentException e) {
            // not one of the SDK's tags
        }
        // Other prefixes and names that are not enum constants both end here as null.
        return null;
    }
}
