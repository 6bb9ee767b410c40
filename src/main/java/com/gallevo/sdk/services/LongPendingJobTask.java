/*
 * Catches up on background jobs whose last recorded run is long past. runPendingJobs takes the
 * preferences, the scheduler and the data store from TrackerCore. It tests each JobType with
 * shouldRun and passes one PendingJobCallback per due type to the scheduler's launch. When launch
 * delivers its Job, the callback runs the matching task. Only on SUCCESS does it store the current
 * time as that type's last run, which is the value isOverdue reads next time. A failed job keeps
 * its old timestamp and stays due.
 */
package com.gallevo.sdk.services;

import android.content.Context;

import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.CleanUpTask;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.LameDuckCleanUpTask;
import com.gallevo.sdk.detection.ResetConnectionsTask;
import com.gallevo.sdk.detection.SchedulerTask;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.UploaderTask;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.manager.KillSwitchPoller;
import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.services.PreferentialJobScheduler.JobType;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

public class LongPendingJobTask {
    private Context context;

    public LongPendingJobTask(Context context) {
        // Keeps the application context, so the task does not hold on to the Activity or Service
        // it was built from.
        this.context = context.getApplicationContext();
    }

    public void runPendingJobs() {
        GallevoLogger.logDebugTagged("LongPendingJobTask", "run", "Running long pending jobs", new Object[0]);

        TrackerCore trackerCore = TrackerCore.getInstance(context);
        // With no TrackerCore, nothing is checked or launched.
        if (trackerCore == null) {
            return;
        }
        GallevoPreferences prefs = trackerCore.getPreferences();
        GallevoScheduler scheduler = trackerCore.getSessionManager();
        DataStore dataStore = trackerCore.getDatabase();

        // The same list decides the LAME_DUCK_WATERMARK test and, through the callback, supplies
        // the trip ids that job cleans up.
        List<String> tripIds = trackerCore.getTripIds(prefs.getDriverId());

        for (PreferentialJobScheduler.JobType jobType : PreferentialJobScheduler.JobType.values()) {
            if (shouldRun(jobType, tripIds, prefs, dataStore)) {
                scheduler.launch(new PendingJobCallback(context, jobType, dataStore, tripIds, prefs));
            }
        }
    }

    /**
     * REFRESH_BUSINESS_HOURS reaches the default branch, so it is never launched from here.
     */
    private boolean shouldRun(PreferentialJobScheduler.JobType jobType, List<String> tripIds, GallevoPreferences prefs,
                              DataStore dataStore) {
        switch (jobType) {
            case UPLOAD:
                // An upload that is not overdue still runs when the newest Trip is later than the
                // snapshot's tripWatermark. The query returns one row, newest first, up to now.
                // With no trips, the upload is skipped.
                if (!isOverdue(prefs.getLastUploadJobTimestamp(), JobType.UPLOAD)) {
                    ArrayList trips = dataStore.getDataPointsOrdered(Trip.class, 0L, ClockUtil.currentTimeMillis(), 1, DataStore.SortOrder.DESC);
                    if (trips.size() < 1) {
                        return false;
                    } else {
                        Trip unstoppedTrip = (Trip) trips.get(0);
                        return dataStore.getOrCreateClientSnapshot().tripWatermark < unstoppedTrip.timestamp;
                    }
                }
                return true;
            case RESET_CONNECTIONS:
                return isOverdue(prefs.getLastResetConnectionsTimestamp(), JobType.RESET_CONNECTIONS);
            case LAME_DUCK_WATERMARK:
                // Runs only while no watermark time is stored (value below 1) and at least one
                // trip id exists. After one success the stored time is now, so it is not launched
                // again from here.
                return prefs.getLameDuckWatermarkTimestamp() < 1 && tripIds != null && tripIds.size() > 0;
            case CLEANUP:
                return isOverdue(prefs.getLastCleanupJobTimestamp(), JobType.CLEANUP);
            case KILL_SWITCH_POLLER:
                return isOverdue(prefs.getLastKillSwitchPollerTimestamp(), JobType.KILL_SWITCH_POLLER);
            default:
                return false;
        }
    }

    // job is overdue by twice its max delay
    private boolean isOverdue(long lastJobTime, JobType jobType) {
        long currentTimeMillis = ClockUtil.currentTimeMillis();
        // For UPLOAD the max delay is 7200 s, so the limit is 7200 * 2 * 1000 = 14,400,000 ms, or
        // four hours. RESET_CONNECTIONS needs one hour and KILL_SWITCH_POLLER four days.
        return (currentTimeMillis - lastJobTime) > (long) jobType.getMaxDelay(context) * 2 * 1000;
    }

    /**
     * Holds what one launched job needs. It is built with the outer context, the shared data
     * store, the trip ids and the preferences where a success is recorded.
     */
    private class PendingJobCallback implements SchedulerTask {
        private Context context;
        private JobType jobType;
        private DataStore dataStore;
        private List<String> pendingTags;
        private GallevoPreferences stateStore;

        PendingJobCallback(Context context, JobType jobType, DataStore dataStore,
                           List<String> pendingTags, GallevoPreferences stateStore) {
            this.context = context;
            this.jobType = jobType;
            this.dataStore = dataStore;
            this.pendingTags = pendingTags;
            this.stateStore = stateStore;
        }

        @Override
        public void onValue(Object callbackResult) {
            // The launch result must be a Job; anything else throws ClassCastException.
            Job coroutineJob = (Job) callbackResult;

            switch (jobType) {
                case UPLOAD:
                    UploaderTask uploaderTask = new UploaderTask(context);
                    if (uploaderTask.runJob(coroutineJob) == GallevoWorker.JobResult.SUCCESS) {
                        stateStore.setLastUploadJobTimestamp(ClockUtil.currentTimeMillis());
                    }
                    break;
                case CLEANUP:
                    CleanUpTask cleanUpTask = new CleanUpTask(LongPendingJobTask.this.context, dataStore);
                    if (cleanUpTask.runCleanUp(coroutineJob) == GallevoWorker.JobResult.SUCCESS) {
                        stateStore.setLastCleanupJobTimestamp(ClockUtil.currentTimeMillis());
                    }
                    break;
                case LAME_DUCK_WATERMARK:
                    // The array is sized to the list so toArray fills it instead of allocating
                    // another one. The list is non-empty here because shouldRun requires that for
                    // this type.
                    String[] tripIds = new String[pendingTags.size()];
                    tripIds = pendingTags.toArray(tripIds);
                    if (LameDuckCleanUpTask.runCleanUpTask(context, tripIds, coroutineJob) == GallevoWorker.JobResult.SUCCESS) {
                        stateStore.setLameDuckWatermarkTimestamp(ClockUtil.currentTimeMillis());
                    }
                    break;
                case KILL_SWITCH_POLLER:
                    if (new KillSwitchPoller(context).poll(coroutineJob) == GallevoWorker.JobResult.SUCCESS) {
                        stateStore.setLastKillSwitchPollerTimestamp(ClockUtil.currentTimeMillis());
                    }
                    break;
                case RESET_CONNECTIONS:
                    ResetConnectionsTask resetConnectionsTask = new ResetConnectionsTask(context);
                    if (resetConnectionsTask.runJob(coroutineJob) == GallevoWorker.JobResult.SUCCESS) {
                        stateStore.setLastResetConnectionsTimestamp(ClockUtil.currentTimeMillis());
                    }
                    break;
            }
        }
    }
}
