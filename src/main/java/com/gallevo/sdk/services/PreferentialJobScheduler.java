/*
 * Schedules the SDK's background jobs on WorkManager as a pair of unique periodic requests for
 * each JobType, both running GallevoWorker with REPLACE. The regular request uses getTag, repeats
 * every period and uses the first constraints. The required request uses getRequiredTag, repeats
 * every max delay (twice the period) and uses the second constraints. scheduleJob places the pair
 * based on the stored last-run time. rescheduleFromTag maps a tag back to its type, records now as
 * its last run and posts a re-enqueue of the pair. cancelAllWork adds types to activeJobTypes,
 * scheduleJob removes them, and rescheduleFromTag skips any type still in the set.
 */
package com.gallevo.sdk.services;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Data;

import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class PreferentialJobScheduler {
    /*
     * Periods are in SECONDS.
     */
    public enum JobType {
        /**
         * The first Constraints goes to the regular tag and the second to the required tag. So a
         * regular UPLOAD waits for an unmetered network, while the required one only needs a
         * connection.
         */
        UPLOAD(
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build(),
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()),
        /**
         * The regular cleanup waits for the device to be idle, while the required cleanup has no
         * constraint.
         */
        @SuppressLint("NewApi")
        CLEANUP(new Constraints.Builder()
                .setRequiresDeviceIdle(true)
                .build(),
                new Constraints.Builder().build()),
        LAME_DUCK_WATERMARK(
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build(),
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()),
        KILL_SWITCH_POLLER(
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build(),
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()),
        /**
         * Neither request has any constraint.
         */
        RESET_CONNECTIONS(
                new Constraints.Builder()
                        .build(),
                new Constraints.Builder().build()),
        /**
         * Here the regular request is unconstrained, and only the required one needs a network.
         */
        REFRESH_BUSINESS_HOURS(
                new Constraints.Builder().build(),
                new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build());

        final Constraints oneTimeConstraints;
        final Constraints periodicConstraints;

        JobType(Constraints oneTimeConstraints, Constraints periodicConstraints){
            this.oneTimeConstraints = oneTimeConstraints;
            this.periodicConstraints = periodicConstraints;
        }


        /**
         * The context is not used. For UPLOAD this gives 3600 * 2 = 7200 seconds.
         */
        public int getMaxDelay(Context context) {
            return getPeriodSeconds() * 2;
        }

        /**
         * A -1 from the default branch is rejected by the non-positive period check in
         * schedulePeriodicWork.
         */
        public int getPeriodSeconds() {
            switch (this) {
                case UPLOAD:
                case CLEANUP:
                case LAME_DUCK_WATERMARK:
                    return 60 * 60;
                case KILL_SWITCH_POLLER:
                    return 24 * 60 * 60;
                case RESET_CONNECTIONS:
                    return 15 * 60;
                case REFRESH_BUSINESS_HOURS:
                    return 6 * 60 * 60;
                default:
                    return -1;
            }
        }

        public String getTag() {
            // rescheduleFromTag parses tags back by cutting off this prefix or the required one.
            return "gallevo_" + name();
        }

        /**
         * Returns a new Constraints built from the required-tag constraints, so the enum's own
         * instance is not handed out.
         */
        public Constraints copyPeriodicConstraints() {
           return new Constraints(periodicConstraints);
    }

        /**
         * UPLOAD gives "gallevo_required_UPLOAD", which rescheduleFromTag reads back as UPLOAD.
         */
        public String getRequiredTag() {
            return "gallevo_required_" + name();
        }
    }

    /**
     * Holds the types cancelled by cancelAllWork until scheduleJob removes them. While a type is
     * in the set, rescheduleFromTag does not re-enqueue it.
     */
    private EnumSet<JobType> activeJobTypes = EnumSet.noneOf(JobType.class);
    /**
     * There is one instance per process, created by getInstance with the application context.
     */
    @SuppressLint("StaticFieldLeak") // using application context
    private static PreferentialJobScheduler instance;
    private final GallevoPreferences jobStateStore;
    private Context context;
    /**
     * Set lazily by getWorkManager, and stays null until WorkManager can be obtained.
     */
    private WorkManager workManager;

    private PreferentialJobScheduler(Context context, GallevoPreferences jobStateStore) {
        this.context = context;
        this.jobStateStore = jobStateStore;
    }

    /**
     * Both "gallevo_required_CLEANUP" and "gallevo_CLEANUP" give CLEANUP. A tag with neither
     * prefix, or with an unknown name after the prefix, leaves tagType null.
     */
    void rescheduleFromTag(String tag, final Data data) {
        JobType tagType = null;
        try {
            // The required prefix must be tested first. It also starts with "gallevo_", and the
            // shorter cut would leave "required_..." which valueOf rejects.
            if (tag.startsWith("gallevo_required_")) {
                tagType = JobType.valueOf(tag.substring("gallevo_required_".length()));
            } else if (tag.startsWith("gallevo_")) {
                tagType = JobType.valueOf(tag.substring("gallevo_".length()));
            }
        } catch (IllegalArgumentException e) {
            /*continue*/
        }

        if (tagType == null) {
            // Phantom job found, do nothing!
            return;
        }

        // The last-run time is stored before the re-enqueue is posted, so it changes even when the
        // type is cancelled or the data is not recurring.
        switch (tagType) {
            case UPLOAD:
                jobStateStore.setLastUploadJobTimestamp(ClockUtil.currentTimeMillis());
                break;
            case CLEANUP:
                jobStateStore.setLastCleanupJobTimestamp(ClockUtil.currentTimeMillis());
                break;
            case LAME_DUCK_WATERMARK:
                jobStateStore.setLameDuckWatermarkTimestamp(ClockUtil.currentTimeMillis());
                break;
            case KILL_SWITCH_POLLER:
                jobStateStore.setLastKillSwitchPollerTimestamp(ClockUtil.currentTimeMillis());
                break;
            case RESET_CONNECTIONS:
                jobStateStore.setLastResetConnectionsTimestamp(ClockUtil.currentTimeMillis());
                break;
            case REFRESH_BUSINESS_HOURS:
                jobStateStore.setLastBusinessHoursPollTimestamp(ClockUtil.currentTimeMillis());
                break;
        }

        final JobType type = tagType;
        // The set check and the re-enqueue run later on the handler, not on the caller's thread.
        HandlerHolder.postWithContext(context, new Runnable() {
            public void run() {
                if (activeJobTypes.contains(type)) {
                    return;
                }

                // A missing key counts as recurring. Input data built by scheduleOneTimeWork
                // carries false, so it is not rescheduled.
                if (data.getBoolean("is_recurring_key", true)) {
                    // Each initial delay equals its repeat interval. For UPLOAD, the regular
                    // request starts after 3600 s and the required one after 7200 s.
                    schedulePeriodicWork(type.getTag(), type.oneTimeConstraints, data, type.getPeriodSeconds(), type.getPeriodSeconds());
                    schedulePeriodicWork(type.getRequiredTag(), type.periodicConstraints, data, type.getMaxDelay(context), type.getMaxDelay(context));
                }
            }
        });
    }

    /**
     * WorkManager.getInstance throws IllegalStateException before WorkManager is initialized. In
     * that case this logs and returns null, and the next call tries again. Every caller skips its
     * work on null.
     */
    private WorkManager getWorkManager() {
        if (workManager == null) {
            try {
                workManager = WorkManager.getInstance(context);
            } catch (IllegalStateException e) {
                GallevoLogger.logError("PreferentialJobScheduler", "getWorkManager", "Work manager instance not yet initialized.");
            }
        }
        return workManager;
    }

    /**
     * synchronized keeps two first callers from creating two instances. The context of any later
     * call is ignored.
     */
    public synchronized static PreferentialJobScheduler getInstance(Context context) {
        if (instance == null) {
            context = context.getApplicationContext();
            GallevoPreferences stateStore = GallevoPreferences.getInstance(context);
            instance = new PreferentialJobScheduler(context, stateStore);
        }
        return instance;
    }

    public void cancelWork(String tag) {
        if (getWorkManager() != null) {
            getWorkManager().cancelAllWorkByTag(tag);
        }
    }

    /**
     * When WorkManager is unavailable, no type is added to the set, so rescheduleFromTag can still
     * re-enqueue them.
     */
    public void cancelAllWork() {
        for (JobType type : JobType.values()) {
            WorkManager workManager = getWorkManager();
            if (workManager != null) {
                workManager.cancelAllWorkByTag(type.getRequiredTag());
                workManager.cancelAllWorkByTag(type.getTag());
                activeJobTypes.add(type);
            }
        }
    }

    /**
     * There is one unique chain per tag, and REPLACE drops any pending work under that tag. The
     * input data marks the work as not recurring, and as immediate when the delay is 0.
     */
    public void scheduleOneTimeWork(String tag, int delayInSeconds, Constraints workConstraint, Data sdkWorkData) {
        WorkManager workManager = getWorkManager();
        if (workManager != null) {
            GallevoLogger.logDebugTagged("PreferentialJobScheduler", "scheduleOneTimeWorkJob", "Scheduling one time work with tag: " + tag, new Object[0]);
            Data sdkData = buildInputData(sdkWorkData, delayInSeconds, false);
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(GallevoWorker.class)
                    .addTag(tag)
                    .setConstraints(workConstraint)
                    .setInitialDelay(delayInSeconds, TimeUnit.SECONDS)
                    .setInputData(sdkData)
                    .build();
            workManager.beginUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest).enqueue();
        }
    }

    /**
     * A period of zero or less is logged, and nothing is enqueued. REPLACE swaps out any existing
     * periodic request with the same tag.
     */
    private void schedulePeriodicWork(String tag, Constraints workConstraint, Data sdkWorkData, int delayInSeconds, long repeatingDurationInSeconds) {
        WorkManager workManager = getWorkManager();
        if (workManager != null) {
            if (repeatingDurationInSeconds <= 0) {
                GallevoLogger.logDebugTagged("PreferentialJobScheduler", "schedulePeriodicWork", "Invalid period of %d given for work with tag: %s", new Object[]{repeatingDurationInSeconds, tag});
                return;
            }
            GallevoLogger.logDebugTagged("PreferentialJobScheduler", "schedulePeriodicWork", "Scheduling periodic work with tag: " + tag, new Object[0]);
            Data networkWorkData = buildInputData(sdkWorkData, delayInSeconds, true);
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(GallevoWorker.class, repeatingDurationInSeconds, TimeUnit.SECONDS)
                    .addTag(tag)
                    .setConstraints(workConstraint)
                    .setInputData(networkWorkData)
                    .setInitialDelay(delayInSeconds, TimeUnit.SECONDS)
                    .build();
            workManager.enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        }
    }

    /**
     * Example for an UPLOAD that last ran 1000 s ago: the interval is 1000 and pending is 3600 -
     * 1000 = 2600. So the regular request starts after 2600 s and the required one after 3600 +
     * 2600 = 6200 s.
     */
    public void scheduleJob(JobType jobType, Data workData, boolean runImmediately) {
        long lastRunTimeStamp;
        int previousPendingDelay = 0;
        if (!runImmediately) {
            switch (jobType) {
                case UPLOAD:
                    lastRunTimeStamp = jobStateStore.getLastUploadJobTimestamp();
                    break;
                case LAME_DUCK_WATERMARK:
                    lastRunTimeStamp = jobStateStore.getLameDuckWatermarkTimestamp();
                    break;
                case CLEANUP:
                    lastRunTimeStamp = jobStateStore.getLastCleanupJobTimestamp();
                    break;
                case KILL_SWITCH_POLLER:
                    lastRunTimeStamp = jobStateStore.getLastKillSwitchPollerTimestamp();
                    break;
                case RESET_CONNECTIONS:
                    lastRunTimeStamp = jobStateStore.getLastResetConnectionsTimestamp();
                    break;
                case REFRESH_BUSINESS_HOURS:
                    lastRunTimeStamp = jobStateStore.getLastBusinessHoursPollTimestamp();
                    break;
                default:
                    lastRunTimeStamp = -1;
                    break;
            }
            long currentTimeInMillis = ClockUtil.currentTimeMillis();
            int targetPeriodSeconds = jobType.getPeriodSeconds();
            int lastJobRunIntervalSeconds = (int) ((currentTimeInMillis - lastRunTimeStamp) / 1000L);
            int pendingPeriodicSeconds = targetPeriodSeconds - lastJobRunIntervalSeconds;
            // A last run a full period or more ago gives pending of 0 or less, so the delay stays
            // 0. A last-run time in the future makes pending exceed a period, and min caps it at
            // one period.
            if (pendingPeriodicSeconds > 0) {
                previousPendingDelay = Math.min(targetPeriodSeconds, pendingPeriodicSeconds);
            }
        }

        // with no pending delay the regular job waits a full period and the required job starts at once
        int oneTimeDelay = 0;
        if (previousPendingDelay == 0) {
            previousPendingDelay = jobType.getPeriodSeconds();
        } else {
            oneTimeDelay = jobType.getPeriodSeconds() + previousPendingDelay;
        }
        schedulePeriodicWork(jobType.getRequiredTag(), jobType.periodicConstraints, workData, oneTimeDelay, jobType.getMaxDelay(context));
        schedulePeriodicWork(jobType.getTag(), jobType.oneTimeConstraints, workData, previousPendingDelay, jobType.getPeriodSeconds());
        // Removing the type after enqueueing lets rescheduleFromTag re-enqueue it, even after an
        // earlier cancelAllWork.
        activeJobTypes.remove(jobType);
    }

    /**
     * The caller's values are copied first, so the three keys set here override any of the same
     * name. A null workData is allowed.
     */
    private Data buildInputData(Data workData, int delayInSeconds, boolean isRecurring) {
        Data.Builder builder = new Data.Builder();
        if (workData != null) {
            builder.putAll(workData);
        }
        builder.putLong("scheduledTimestamp", ClockUtil.currentTimeMillis())
               .putBoolean("is_recurring_key", isRecurring)
               .putBoolean("is_immediate_work_key", delayInSeconds == 0);
        return builder.build();
    }
}
