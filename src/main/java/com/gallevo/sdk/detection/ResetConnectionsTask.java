/*
 * Does periodic upkeep that restarts detection connections that seem to have gone stale. runJob
 * hands the work to GallevoHandlerDispatcher.runBlocking; that work gets TrackerCore, calls
 * resetConnections, flushes the database and collects SDK health data if it is due.
 * resetConnections does anything only in AUTO_ON mode. There, for each configured detector type,
 * it restarts the health or location manager when activity is more than 15 minutes old, or
 * recreates the period manager. It then stops beacon scanning, and while tracking is paused it
 * re-adds the exit geofence when the last one was added an hour or more ago, or never. Caches are
 * cleared in every mode.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.manager.GeofenceTransitionType;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.SdkHealthUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Job;

public class ResetConnectionsTask {
    /**
     * 15 minutes, which is 900,000 ms.
     */
    static final long activityWindowMillis =
        TimeUnit.MINUTES.toMillis(15);
    /**
     * 1 hour, which is 3,600,000 ms.
     */
    static final long geofenceResetMillis =
        TimeUnit.HOURS.toMillis(1);

    private Context context;

    public ResetConnectionsTask(Context context) {
        this.context = context;
    }

    static void resetConnections(ResetConnectionsTask resetConnectionsTask,
                                 TrackerCore core) {
        GallevoPreferences preferences = core.getPreferences();
        if (preferences.getDriveDetectionMode() ==
            GallevoDriveDetectionMode.AUTO_ON) {
            for (DetectorType type: SdkHelpers.getSensorList(preferences.getSdkConfig())) {
                // The switch goes by ordinal; only ordinals 0 and 2 do anything, and any other
                // detector type is skipped.
                switch (type.ordinal()) {
                    case 0:
                        long currentTimeMillis = ClockUtil.currentTimeMillis();
                        GallevoPreferences preferences2 = core.getPreferences();

                        DataPoint lastActivity =
                            preferences2.getLastActivity();
                        // A missing activity counts as stale. For example, with now at 1,000,000
                        // and the last activity at 90,000, the gap is 910,000 > 900,000, so a
                        // reset happens; a gap of exactly 900,000 does not.
                        if (lastActivity == null ||
                            currentTimeMillis - lastActivity.timestamp >
                                resetConnectionsTask.activityWindowMillis) {
                            GallevoLogger.logDebugTagged("ResetConnectionsTask",
                                "maybeStopActivityUpdates",
                                "No recent recognizedActivity, reconnecting");
                            // Stopping before starting gives the manager a fresh connection
                            // instead of a second one.
                            core.getHealthManager().onStop(resetConnectionsTask.context);
                            core.getHealthManager().onStart(resetConnectionsTask.context);
                        }

                        DataPoint lastHmsActivity =
                            preferences2.getLastHmsActivity();
                        // The HMS activity time is checked on its own and restarts the location
                        // manager, not the health manager.
                        if (lastHmsActivity == null ||
                            currentTimeMillis - lastHmsActivity.timestamp >
                                resetConnectionsTask.activityWindowMillis) {
                            GallevoLogger.logDebugTagged("ResetConnectionsTask",
                                "maybeStopActivityUpdates",
                                "No recent HMS recognizedActivity, reconnecting");
                            core.getLocationManager().onStop(resetConnectionsTask.context);
                            core.getLocationManager().onStart(resetConnectionsTask.context);
                        }
                        break;
                    case 2:
                        // The period manager is recreated every time, with no staleness check.
                        core.getPeriodManager().onDestroy(resetConnectionsTask.context);
                        core.getPeriodManager().onCreate(resetConnectionsTask.context);
                        break;
                }

            }
            BeaconScanControl.stopBeaconScan(resetConnectionsTask.context);
            GallevoLogger.logDebugTagged("ResetConnectionsTask",
                "maybeSetupPendingIntents",
                "stopBeaconScan was called in ResetConnectionsTask.");
            if (core.isPaused()) {
                long currentTimeMillis = ClockUtil.currentTimeMillis();
                long lastGeofenceAdditionTimestamp =
                    core.getPreferences().getLastGeofenceAdditionTimestamp();
                // -1 means no geofence was ever added. The >= check means a gap of exactly
                // 3,600,000 ms also resets.
                if (lastGeofenceAdditionTimestamp ==
                    -1 ||
                    currentTimeMillis -
                        lastGeofenceAdditionTimestamp >=
                        resetConnectionsTask.geofenceResetMillis) {
                    GallevoLogger.logDebugTagged("ResetConnectionsTask",
                        "maybeStopGeofenceManager",
                        "Resetting geofences");
                    // The old geofences are removed before the exit geofence is added again.
                    core.getGeofenceManager().removeGeofences(false);
                    core.getGeofenceManager().addGeofenceIfPermitted(resetConnectionsTask.context,
                        GeofenceTransitionType.EXIT, false);
                }
            }
        }

        // Runs whatever the detection mode is.
        core.clearCaches();
    }

    public GallevoWorker.JobResult runJob(final Job job) {
        GallevoLogger.logDebugTagged("ResetConnectionsTask", "runJob",
            "resetConnectionsTask running");
        // A job cancelled before starting returns SUCCESS without doing any work.
        if (job.isCancelled()) {
            return GallevoWorker.JobResult.SUCCESS;
        }

        GallevoWorker.JobResult result =
            GallevoHandlerDispatcher.getInstance(context).runBlocking(
                new Callable<GallevoWorker.JobResult>() {
                    @Override
                    public GallevoWorker.JobResult call() {
                        TrackerCore core =
                            TrackerCore.getInstance(context);
                        GallevoWorker.JobResult jobResult = GallevoWorker.JobResult.FAILURE;
                        // A missing TrackerCore, or a job cancelled while waiting for the
                        // dispatcher, gives FAILURE.
                        if (core != null && !job.isCancelled()) {
                            GallevoLogger.logDebugTagged("ResetConnectionsTask$1",
                                "call", "Reset connections job in progress");
                            resetConnections(ResetConnectionsTask.this, core);
                            core.getDatabase().flush(true);

                            SdkHealthReason trigger = SdkHealthReason.PeriodicJob;
                            GallevoLogger.logDebugTagged("ResetConnectionsTask$1",
                                "call",
                                "Collecting SDKHealth point on: " + trigger);
                            SdkHealthUtil.collectSdkHealthDataIfDue(context, trigger);
                            jobResult = GallevoWorker.JobResult.SUCCESS;
                        }
                        return jobResult;
                    }
                });
        // A null result from runBlocking is treated as FAILURE.
        return result != null ? result : GallevoWorker.JobResult.FAILURE;
    }
}
