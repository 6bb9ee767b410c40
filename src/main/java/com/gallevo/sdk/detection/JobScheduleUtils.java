/*
 * Starts one-off upload and cleanup runs on the SDK scheduler and records when each one succeeds.
 * scheduleUpload launches an UploadRunnable at once and also queues an upload job with
 * PreferentialJobScheduler. scheduleCleanup only launches a CleanupRunnable, and only when a
 * scheduler is given. Each runnable receives the coroutine Job as its value, runs its task with
 * that Job, and saves the current time to GallevoPreferences only when the task returns SUCCESS.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.services.PreferentialJobScheduler;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import kotlinx.coroutines.Job;

public class JobScheduleUtils {
    public static void scheduleUpload(Context context, GallevoScheduler gallevoScheduler) {
        // The immediate run on the scheduler and the queued job below are both started on every
        // call.
        gallevoScheduler.launch(new UploadRunnable(context));

        PreferentialJobScheduler preferentialJobScheduler = PreferentialJobScheduler.getInstance(context);
        preferentialJobScheduler.scheduleJob(PreferentialJobScheduler.JobType.UPLOAD,
            androidx.work.Data.EMPTY, true);
    }

    public static void scheduleCleanup(Context context, GallevoScheduler gallevoScheduler,
                                       DataStore db) {
        // With a null scheduler, no cleanup is started.
        if (gallevoScheduler != null) {
            gallevoScheduler.launch(new CleanupRunnable(context, db));
        }
    }

    private static class CleanupRunnable implements SchedulerTask {
        private final Context context;
        private final DataStore db;

        CleanupRunnable(Context context, DataStore db) {
            this.context = context;
            this.db = db;
        }

        @Override
        public void onValue(Object o) {
            // The value must be a kotlinx Job; any other type makes the cast throw
            // ClassCastException.
            Job job = (Job) o;
            GallevoLogger.logDebugTagged("JobScheduleUtils$CleanupRunnable",
                "run", "Running single cleanup task");
            // The last-cleanup time is saved only on SUCCESS, so a failed run leaves the earlier
            // time unchanged.
            if (new CleanUpTask(context, db).runCleanUp(job)
                == GallevoWorker.JobResult.SUCCESS) {
                GallevoPreferences preferences =
                    GallevoPreferences.getInstance(context);
                preferences.setLastCleanupJobTimestamp(
                    ClockUtil.currentTimeMillis());
            }
        }
    }

    private static class UploadRunnable implements SchedulerTask {
        private Context context;

        UploadRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void onValue(Object o) {
            Job job = (Job) o;
            GallevoLogger.logDebugTagged("JobScheduleUtils$UploadRunnable",
                "run", "Running single upload task");
            // As with cleanup, only a successful upload updates the last-upload time.
            if (new UploaderTask(context).runJob(job) == GallevoWorker.JobResult.SUCCESS) {
                GallevoPreferences preferences =
                    GallevoPreferences.getInstance(context);
                preferences.setLastUploadJobTimestamp(
                    ClockUtil.currentTimeMillis());
            }
        }
    }
}
