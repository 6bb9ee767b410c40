/*
 * Coordinates one drive at a time. Starting a new drive or resuming a stored one builds an
 * ActiveTrip, a replay EventManager, sensor and tracker components, a wake lock when tracking is
 * enabled, and a self-rescheduling TripTimeoutTask. stopAndSaveActiveDrive ends the trip in
 * SignDetectionManager, finalizes and stores the Trip, and tears those parts down. GPS,
 * high-frequency GPS, motion, phone-state and activity data enter through the process methods and
 * fan out to the active trip, the trip detector and the TripStateMachine. Fields are shared state
 * guarded by the instance lock, and destroy or release must come last because they null the
 * collaborators the other methods use.
 */
package com.gallevo.sdk.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.cdetectorlib.CStringList;
import com.gallevo.sdk.cdetectorlib.CTripFeatures;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DistractedDrivingPhoneState;
import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.detection.TripStartInfo;
import com.gallevo.sdk.detection.BeaconScanControl;
import com.gallevo.sdk.detection.BluetoothDeviceTracker;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.DatastoreIterator;
import com.gallevo.sdk.detection.DistractedDrivingPhoneStateManager;
import com.gallevo.sdk.detection.DriveState;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.DriveEventType;
import com.gallevo.sdk.detection.GpsIterator;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.JobScheduleUtils;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.LocationUpdateManager;
import com.gallevo.sdk.detection.ManagerFactory;
import com.gallevo.sdk.detection.MotionManager;
import com.gallevo.sdk.detection.NamedTimestamp;
import com.gallevo.sdk.detection.NoOpSdkListener;
import com.gallevo.sdk.detection.PauseManager;
import com.gallevo.sdk.detection.PhoneTapDetector;
import com.gallevo.sdk.detection.SdkConfig;
import com.gallevo.sdk.detection.SdkModeChecks;
import com.gallevo.sdk.detection.SensorEventHandler;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.TravelMode;
import com.gallevo.sdk.detection.TripDetectionSdkConfig;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.TripStateMachine;
import com.gallevo.sdk.detection.VehicleTaggingManager;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.services.LongPendingJobTask;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DeviceStateUtils;
import com.gallevo.sdk.utilities.MobileServices;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the lifecycle of the different modules of the SDK used during a drive. It also
 * listens to drive events and passes sensor data on to the trip detector and the drive engine.
 */
public class TripManager {
    /**
     * Period between runs of TripTimeoutTask. Each run reposts itself after 10,000 ms for as long
     * as its drive is still the active one.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10L);

    /**
     * The drive in progress, or null when there is none. startNewActiveDrive or resumeActiveDrive
     * sets it, and stopAndSaveActiveDrive clears it near its end. Both start paths refuse to run
     * while it is non-null.
     */
    private ActiveTrip activeDrive;
    /**
     * startTrackers fills activityTracker and eventTracker. sensorTracker and fallbackTracker are
     * filled only when collection is enabled in SdkConfig. stopTrackers or stopAllTrackers null
     * all four.
     */
    private ServiceComponent sensorTracker;
    private ServiceComponent activityTracker;
    private ServiceComponent eventTracker;
    /**
     * Non-null only while a partial wake lock is held for a drive. The start and resume paths
     * create it when tracking is enabled, and stopAndSaveActiveDrive releases it and sets it back
     * to null.
     */
    private WakeLockHolder wakeLockHolder;

    /**
     * Built by ManagerFactory.createUploadManager when a drive starts or resumes.
     * stopLocationTracking stops it and sets it to null.
     */
    private DistractedDrivingPhoneStateManager locationTracker;

    /**
     * Built by ManagerFactory.createDataManager in startSensorScan. stopBeaconScanner stops it and
     * sets it to null.
     */
    private MotionManager beaconScanner;
    private Context context;
    private DataStore dataStore;
    /**
     * Holds the detectors used for replay. It exists from startDataReplay until
     * stopAndSaveActiveDrive stops it at the trip end timestamp and sets it to null.
     */
    private EventManager replayBuffer;
    private LocalBroadcastManager broadcaster;
    private SignDetectionManager tripDetector;
    private VehicleTaggingManager sessionReporter;
    private PartialTripFixer partialTripStore;
    private DataPointReceiver componentRegistry;

    private PhoneScreenTapManager activityMonitor;
    private ServiceComponent fallbackTracker;

    /**
     * Set by destroy and release. Once it is true, stopManualDrive, startManualDrive and
     * processRecognizedActivity return without touching the drive engine.
     */
    private boolean stopped;

    /**
     * The TripTimeoutTask for the current drive. Each drive start or resume creates a new one and
     * runs it at once.
     */
    private Runnable tripTimeoutTask;

    /**
     * Construction time of this manager. It is the cutoff for picking a valid partial trip, the
     * upper bound of data replayed on resume, and the end of the MissingTripSection event.
     */
    private long startupTimestamp;

    private PhoneStateMonitor phoneStateMonitor;
    private GallevoScheduler listener;

    /**
     * Generation time of the last activity handed to the drive engine. It starts at -1, so the
     * first activity with a non-negative timestamp passes the ordering check.
     */
    private long lastActivityTimestamp = -1;

    /**
     * True between startTripForMaybeInDrive and endTripProcessorForMaybeInDrive. It makes a
     * repeated start or end call only log.
     */
    private boolean maybeInDrive;

    /**
     * Package-private so the drive engine's owner code in this package can reach it.
     * getDriveEngine returns the same reference.
     */
    TripStateMachine driveEngine;

    /**
     * Create the TripManager which manages the various components of the SDK based on their
     * lifecycle and also delegate the persistent functionality to data persistence module. Another
     * main purpose of TripManager is to sit and listen to events from different modules and update
     * the underlying components based on the state of the events
     */
    public TripManager(Context context,
                       GallevoDriveDetectionMode driveDetectionMode,
                       DataStore dataStore,
                       PermissionStateMonitor permissionStateMonitor,
                       GallevoScheduler scheduler) {
        // Preferences are read with the caller's context. Everything stored below uses the
        // application context, except VehicleTaggingManager, which receives the original context
        // argument.
        GallevoPreferences sdkPreferences = GallevoPreferences.getInstance(context);
        this.context = context.getApplicationContext();
        this.dataStore = dataStore;
        this.listener = scheduler;
        this.broadcaster = LocalBroadcastManager.getInstance(this.context);
        this.tripDetector = SignDetectionManager.create(dataStore, scheduler, this.context);
        this.phoneStateMonitor = new PhoneStateMonitor(this.context, permissionStateMonitor);
        // Registered here and unregistered in destroy or release, so the monitor lives as long as
        // this manager.
        this.phoneStateMonitor.register(this.context);
        this.driveEngine =
            new TripStateMachine(
                driveDetectionMode, this, scheduler, this.tripDetector, this.context);
        // The receiver is given this manager and registered on the local broadcaster. destroy or
        // release unregisters it.
        componentRegistry = new DataPointReceiver(this);
        componentRegistry.register(broadcaster);
        // Captured before PartialTripFixer is built, so the fixer and the later resume and replay
        // calls share one cutoff time.
        startupTimestamp = ClockUtil.currentTimeMillis();
        partialTripStore =
            new PartialTripFixer(
                this.context, dataStore, sdkPreferences, scheduler, startupTimestamp);
        sessionReporter = new VehicleTaggingManager(context, dataStore);
    }

    /**
     * In case of an active drive, resume the drive for the new instance of the trip manager.
     */
    public void resumeActiveDrive() {
        // The whole resume holds the instance lock and runs on the current looper. The
        // synchronized process methods therefore cannot interleave with the rebuild.
        synchronized (this) {
            GallevoSdkUtils.assertOnCurrentLooper();

            // Only a partial trip that PartialTripFixer accepts as valid relative to
            // startupTimestamp is resumed. With none, nothing changes.
            PartialTrip partialTrip =
                PartialTripFixer.getLastValidPartialTrip(dataStore, startupTimestamp);
            if (partialTrip == null) {
                return;
            }

            // An existing drive is left untouched rather than replaced.
            if (activeDrive != null) {
                GallevoLogger.logDebugTagged(
                    "TripManager", "resumeActiveDrive",
                    "Tried to resume a drive without stopping the last one");
                return;
            }

            TrackerCore tracker = TrackerCore.getInstance(context);
            // A missing TrackerCore does not block the resume. A failed drive-state update aborts
            // it before any component is stopped or created.
            if (tracker != null) {
                boolean success =
                    tracker.updateDriveState(context, 1);
                if (!success) {
                    GallevoLogger.logDebugTagged("TripManager", "resumeActiveDrive",
                        "Failed to start the trip service. Drive resume failed.");
                    return;
                }
            }

            GallevoPreferences sdkPreferences = GallevoPreferences.getInstance(context);
            // The wake lock follows the tracking setting. When tracking is enabled, the lock is
            // acquired once and an existing holder is reused. When it is disabled, any held lock
            // is released and the holder dropped.
            if (SdkHelpers
                .isTrackingEnabled(sdkPreferences.getSdkConfig())) {
                GallevoLogger.logDebugTagged(
                    "TripManager", "resumeActiveDrive", "Acquiring wakelock");
                if (wakeLockHolder == null) {
                    wakeLockHolder = new WakeLockHolder();
                    wakeLockHolder.acquire();
                }
            }
            else {
                GallevoLogger.logDebugTagged(
                    "TripManager", "resumeActiveDrive", "NOT Acquiring wakelock");
                if (wakeLockHolder != null) {
                    wakeLockHolder.release();
                    wakeLockHolder = null;
                }
            }

            // Everything left from the previous state is stopped first. The start calls below then
            // build fresh trackers, scanner, upload manager and tap monitor instead of refreshing
            // existing ones.
            stopTrackers();
            stopBeaconScanner();
            stopLocationTracking();
            stopActivityMonitor();
            BeaconScanControl.stopBeaconScan(context);
            GallevoLogger.logDebugTagged(
                "TripManager", "resumeActiveDrive",
                "stopBeaconScan method was called on resume of an active drive.");

            // The ActiveTrip is rebuilt from the stored partial trip's start time, ids, insurance
            // period, start reason and vehicle type, so the resumed drive keeps the same identity.
            activeDrive =
                ActiveTrip.create(partialTrip.timestamp, partialTrip.trackingId,
                    partialTrip.sessionId, partialTrip.insurancePeriod, partialTrip.tripStartReason,
                    context, partialTrip.vehicleType);

            // Restore the vehicle type the drive was started with.
            sdkPreferences.setVehicleType(partialTrip.vehicleType);
            BluetoothDeviceTracker.refreshConnectedDevices(context);
            // startDataReplay must come before replayTripData, which reads replayBuffer. startTrip
            // also runs before the replay, so the detector's trip is already started when replayed
            // points reach it.
            startDataReplay(partialTrip.timestamp);
            tripDetector.startTrip(partialTrip.timestamp, partialTrip.tripStartReason,
                GallevoSdkUtils.getAutoStartSettings(partialTrip, this.context),
                partialTrip.isAutoStart(),
                true,
                GallevoSdkUtils.isFeatureEnabled(this.context));

            long now = ClockUtil.currentTimeMillis();
            // Example: a partial trip that started 2 hours ago gives 7,200,000 ms, which is above
            // 5,400,000, so only GPS is replayed. One that started 30 minutes ago gives 1,800,000,
            // so all data kinds are replayed.
            long tripDuration = now - partialTrip.timestamp;
            // Drives older than 90 minutes only replay GPS data
            boolean gpsOnly = (tripDuration > 5400000L);

            // Replays stored data from the drive start up to startupTimestamp through the replay
            // buffer's phone detectors. This covers the part of the drive recorded before this
            // manager existed.
            replayTripData(replayBuffer.getPhoneDetectors(),
                partialTrip.timestamp, startupTimestamp, gpsOnly);

            // Live collection starts after the replay has finished. Live points go through
            // synchronized process methods, and the lock is still held, so they cannot enter in
            // the middle of the replay.
            startSensorScan();
            startTrackers();
            synchronized (TripManager.this) {
                // The upload manager is created only if absent. The nested lock is the monitor
                // already held, so taking it again is reentrant.
                if (locationTracker == null) {
                    locationTracker =
                        ManagerFactory.createUploadManager(context, dataStore);
                    locationTracker.start();
                }
            }
            // The tap monitor starts only when the replay buffer has a phone tap detector.
            if(replayBuffer.hasPhoneTapDetector()) {
                startActivityMonitor();
            }
            sessionReporter.startTagging();
            // Running the task now installs the TrackerCore listener right away. The task then
            // reposts itself every timeoutMillis.
            tripTimeoutTask = new TripTimeoutTask(partialTrip.timestamp);
            tripTimeoutTask.run();

            // The gap between the last GPS the active trip holds after the replay (or the drive
            // start if there is none) and startupTimestamp becomes a MissingTripSection event.
            // When a fix exists, both ends of the event use its coordinates.
            GPS lastGps = activeDrive.lastGps;
            long startTimestamp = (lastGps == null) ? partialTrip.timestamp : lastGps.timestamp;
            Event.Builder eventBuilder =
                new Event.Builder(DriveEventType.MissingTripSection, null, startTimestamp, false)
                    .setTimestampEnd(startupTimestamp);
            if (lastGps != null) {
                eventBuilder.setStartLocation(lastGps.latitude, lastGps.longitude)
                    .setEndLocation(lastGps.latitude, lastGps.longitude);
            }
            Event missingSegementEvent = eventBuilder.build();
            // The event is saved before being dispatched, so the stored record exists when
            // listeners receive it.
            dataStore.saveEvent(missingSegementEvent);

            SdkCallbackDispatcher.onEvent(
                context, activeDrive.trip, missingSegementEvent);

            // Pending jobs run only after the drive is fully resumed.
            LongPendingJobTask longPendingJobTask = new LongPendingJobTask(context);
            longPendingJobTask.runPendingJobs();
            GallevoLogger.logDebugTagged(
                "TripManager", "resumeActiveDrive", "Resumed active drive");
        }
    }

    /**
     * Closes the last valid partial trip without resuming it. The vehicle tagger is queried at the
     * trip's start time and stopped, and then PartialTripFixer stores the partial trip as
     * complete. Callers must ensure such a partial trip exists, because its timestamp is read
     * directly.
     */
    public synchronized void processPartialTrip() {
        PartialTrip partialTrip =
            PartialTripFixer.getLastValidPartialTrip(dataStore, startupTimestamp);

        long lastTagTime = partialTrip.timestamp;
        sessionReporter.getVehiclePoint(lastTagTime);
        sessionReporter.stopTagging();

        partialTripStore.savePartialTripAsComplete(partialTrip);
    }

    /**
     * activityTracker is built once: from LocationUpdateManager when Google Play services are
     * available, or a NoOpSdkListener otherwise. If it already exists, it only receives the
     * default interval through onTripTimeout. eventTracker is created on every call, so both drive
     * start paths call stopTrackers before calling this.
     */
    public synchronized void startTrackers() {
        if (activityTracker == null) {
            Context tripTrackerContext = context;
            DataStore tripDataStore = dataStore;
            if (MobileServices.isGmsAvailable(tripTrackerContext)) {
                activityTracker = LocationUpdateManager.create(
                    tripTrackerContext,
                    tripDataStore);
            } else {
                activityTracker = new NoOpSdkListener();
            }
            activityTracker.isSupported(context);
        } else {
            activityTracker.onTripTimeout(DriveThresholds.getDefaultInterval());
        }

        eventTracker = ManagerFactory.createHmsDriveManager(context, dataStore);
        eventTracker.isSupported(context);

        SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
        // sensorTracker and fallbackTracker exist only when collection is enabled. An existing
        // fallbackTracker is reused and given 500 through onTripTimeout instead of being rebuilt.
        // A new one follows the same GMS or no-op choice as activityTracker.
        if (SdkHelpers.isCollectionEnabled(sdkConfig)) {
            sensorTracker = ManagerFactory.createHmsSampledDriveManager(context, dataStore);
            sensorTracker.isSupported(context);

            if (fallbackTracker == null) {
                Context tripTrackerContext = context;
                DataStore tripDataStore = dataStore;
                if (MobileServices.isGmsAvailable(tripTrackerContext)) {
                    fallbackTracker = LocationUpdateManager.createHighFrequency(
                        tripTrackerContext,
                        tripDataStore);
                } else {
                    fallbackTracker = new NoOpSdkListener();
                }
                fallbackTracker.isSupported(context);
            } else {
                fallbackTracker.onTripTimeout(500L);
            }
        }
    }

    /**
     * Calling this again while the manager exists does nothing. stopBeaconScanner clears the
     * field, so the next call builds a new one.
     */
    public synchronized void startSensorScan() {
        if (beaconScanner == null) {
            beaconScanner = ManagerFactory.createDataManager(context, dataStore);
            beaconScanner.start();
        }
    }

    /**
     * Destroy the TripManager instance. Clean up the internal state.
     */
    public synchronized void destroy() {
        // Shuts the manager down. The drive engine is stopped with stop(), both receivers are
        // unregistered, collaborators are dropped, and stopped is set so the guarded entry points
        // return early. It matches release except for how the engine is ended.
        partialTripStore = null;
        componentRegistry.unregister(broadcaster);
        componentRegistry = null;
        driveEngine.stop();
        driveEngine = null;
        phoneStateMonitor.unregister(context);
        phoneStateMonitor = null;
        sessionReporter = null;
        tripDetector = null;
        stopped = true;
    }

    /**
     * Stop the location tracker of the TripManager
     */
    public synchronized void stopLocationTracking() {
        // Null-safe and repeatable: the manager is stopped once and cleared.
        if (locationTracker != null) {
            locationTracker.stop();
            locationTracker = null;
        }
    }

    /**
     * Stop different trackers of the TripManager
     */
    public synchronized void stopTrackers() {
        // Each tracker present is destroyed with onDestroy and nulled. startTrackers then creates
        // new ones instead of refreshing old ones.
        if (activityTracker != null) {
            activityTracker.onDestroy(context);
            activityTracker = null;
        }

        if (fallbackTracker != null) {
            fallbackTracker.onDestroy(context);
            fallbackTracker = null;
        }

        if (eventTracker != null) {
            eventTracker.onDestroy(context);
            eventTracker = null;
        }

        if (sensorTracker != null) {
            sensorTracker.onDestroy(context);
            sensorTracker = null;
        }
    }

    /**
     * Stop a manually started drive
     */
    public synchronized void stopManualDrive() {
        // After destroy or release, this returns without touching the drive engine, which has been
        // set to null.
        if (stopped) {
            new IllegalStateException("TripManager is stopped.");
            return;
        }

        GallevoLogger.logDebugTagged(
            "TripManager", "stopManualDrive", "Manual drive stopped");
        driveEngine.stopManualDrive();
    }

    /**
     * Stop trip detection beacon scanner of the TripManager
     */
    public synchronized void stopBeaconScanner() {
        if (beaconScanner != null) {
            beaconScanner.stop();
            beaconScanner = null;
        }
    }

    /**
     * Disable data recording
     */
    public synchronized void disableRecording() {
        // Turns off GPS saving in the data store until replayGpsPoints turns it back on.
        dataStore.setSaveGps(false);
    }

    /**
     * Release resources of the TripManager
     */
    public synchronized void release() {
        // Same sequence as destroy, except that the drive engine is ended with teardown() instead
        // of stop().
        partialTripStore = null;
        componentRegistry.unregister(broadcaster);
        componentRegistry = null;
        driveEngine.teardown();
        driveEngine = null;
        phoneStateMonitor.unregister(context);
        phoneStateMonitor = null;
        sessionReporter = null;
        tripDetector = null;
        stopped = true;
    }

    /**
     * Stop all the managers used by the TripManager instance
     */
    public synchronized void stopAllTrackers() {
        // Used when a drive ends with the Teardown reason. It differs from stopTrackers only in
        // calling onCreate instead of onDestroy on activityTracker and fallbackTracker.
        if (activityTracker != null) {
            // LocationUpdateManager.onCreate is its blocking stop, wanted here.
            activityTracker.onCreate(context);
            activityTracker = null;
        }

        if (fallbackTracker != null) {
            fallbackTracker.onCreate(context);
            fallbackTracker = null;
        }

        if (eventTracker != null) {
            eventTracker.onDestroy(context);
            eventTracker = null;
        }

        if (sensorTracker != null) {
            sensorTracker.onDestroy(context);
            sensorTracker = null;
        }
    }

    /**
     * Start the event manager used for data replay
     */
    private synchronized void startDataReplay(long startTimestamp) {
        // Builds the replay EventManager once per drive and starts event detection at the drive
        // start. While one exists, later calls ignore their timestamp. stopAndSaveActiveDrive
        // clears it for the next drive.
        if (replayBuffer == null) {
            Context replayBufferContext = context;
            DataStore replayBufferDataStore = dataStore;
            SdkConfig sdkConfig =
                GallevoPreferences.getInstance(replayBufferContext).getSdkConfig();
            SignDetectionManager replayBufferSignDetectionManager = tripDetector;
            LocalBroadcastManager localBroadcastManager =
                LocalBroadcastManager.getInstance(replayBufferContext);

            replayBuffer =
                new EventManager(
                    replayBufferContext,
                    replayBufferDataStore,
                    localBroadcastManager,
                    sdkConfig,
                    replayBufferSignDetectionManager);
            replayBuffer.startEventDetection(startTimestamp);
        }
    }

    /**
     * Get the active trip
     */
    public ActiveTrip getActiveDrive() {
        // Must be called on the current looper, like the start, resume and stop paths that write
        // activeDrive.
        GallevoSdkUtils.assertOnCurrentLooper();
        return activeDrive;
    }


    /**
     * Start a new trip processor for the Maybe in drive state.
     */
    public void startTripForMaybeInDrive(long timestamp) {
        // Starts an auto-triggered trip on the drive engine's tripManager without creating an
        // ActiveTrip. The maybeInDrive flag makes a second call only log until
        // endTripProcessorForMaybeInDrive clears it.
        if (!maybeInDrive) {
            startActivityMonitor();
            driveEngine.tripManager.startTrip(
                timestamp, TripStartTrigger.Auto, null, true, false, false);
            maybeInDrive = true;
            GallevoLogger.logDebugTagged("TripManager",
                "startNewTripProcessorForMaybeInDriveState",
                "Started trip for Maybe in drive state");
        } else {
            GallevoLogger.logDebugTagged("TripManager",
                "startNewTripProcessorForMaybeInDriveState",
                "Cannot restart a trip");
        }
    }

    /**
     * End the active drive and save it.
     *
     * @param reason Reason for deciding that we are no longer in the drive state
     */
    public void stopAndSaveActiveDrive(String reason) {
        // Steps run in a fixed order: compute the end time, end the detector trip, end the
        // ActiveTrip, stop replay and collection, fill in and finalize the Trip, delete the
        // partial trip, then send debug data, callbacks and the upload request. With no active
        // drive it returns at once.
        synchronized (this) {
            GallevoSdkUtils.assertOnCurrentLooper();
            if (activeDrive == null) {
                return;
            }

            SignDetectionManager tripDetector =
                TripManager.this.tripDetector;

            // The hint is -1 unless a better end time is known. For manual drives it is the
            // current time. For auto drives it is the last valid fix, if that fix is later than
            // the trip start.
            long tripEndTimestampHint = -1;
            if (activeDrive.isManualStart) {
                tripEndTimestampHint = ClockUtil.currentTimeMillis();
            } else if (activeDrive.lastValidGps != null &&
                activeDrive.lastValidGps.timestamp > activeDrive.trip.timestamp) {
                tripEndTimestampHint = activeDrive.lastValidGps.timestamp;
            }
            // Example: an auto trip starting at 1,000,000 has a last valid fix at 2,500,000 and
            // detector data up to 2,400,000, so it ends at 2,500,000. Without a later fix, the
            // hint stays -1 and the detector's 2,400,000 wins.
            long tripEndTimestamp =
                Math.max(tripDetector.getLastDataTimestamp(), tripEndTimestampHint);
            // MaxTripTime pins the end to 57,599,000 ms after the start, one second below the
            // 57,600,000 ms limit checked in isTripTooLong. Example: a start of 1,000,000 ends at
            // 58,599,000.
            if (reason.equals("MaxTripTime")) {
                tripEndTimestamp = activeDrive.trip.timestamp + 57599000L;
            }

            // Manual drives pass true for upload and set Drive as the travel mode. Auto drives
            // take the mode from endTrip and the upload decision from shouldUpload. In both cases
            // resolveTripType replaces tripTypeV2 further down.
            if (activeDrive.isManualStart) {
                tripDetector.endTrip(
                    tripEndTimestamp, activeDrive.getHighFreqGps(),
                    GallevoSdkUtils.parseTripEndReason(reason));
                activeDrive.endTrip(reason, true, dataStore, tripEndTimestamp);
                activeDrive.trip.tripTypeV2 = TravelMode.Drive;
            } else {
                activeDrive.trip.tripTypeV2 =
                    tripDetector.endTrip(
                        tripEndTimestamp, activeDrive.getHighFreqGps(),
                        GallevoSdkUtils.parseTripEndReason(reason));

                boolean shouldUpload = tripDetector.shouldUpload();
                activeDrive.endTrip(
                    reason, shouldUpload, dataStore, tripEndTimestamp);
            }
            // Manual drives record the computed end as the decision time. Auto drives record the
            // current time, which can be later than the trip end.
            activeDrive.trip.tripEndDecisionTimestamp = (activeDrive.isManualStart) ?
                tripEndTimestamp : ClockUtil.currentTimeMillis();

            // Detach the listener, if it was attached
            TrackerCore tracker = TrackerCore.getInstance(context);
            if (tracker != null) {
                // Clears the listener that TripTimeoutTask installs. That task also stops
                // rescheduling once activeDrive no longer matches its start time.
                tracker.setListener((ActiveDriveTracker)null);
            }

            Trip currentTrip = activeDrive.trip;
            // Read after activeDrive.endTrip has run. The replay buffer below is stopped at this
            // timestamp.
            long driveEndTimestamp = currentTrip.timestampEnd;

            // Stopping the data recording and replay module
            synchronized (this) {
                if (replayBuffer != null) {
                    replayBuffer.stop(driveEndTimestamp);
                    replayBuffer = null;
                }
            }

            stopBeaconScanner();
            stopLocationTracking();
            stopActivityMonitor();
            // The Teardown reason uses stopAllTrackers. Every other reason uses stopTrackers.
            if ("Teardown".equals(reason)) {
                stopAllTrackers();
            } else {
                stopTrackers();
            }

            GallevoPreferences preferences = GallevoPreferences.getInstance(context);

            currentTrip.state = Trip.TripState.ENDED;
            // Mount statistics come from the detector before the phone position is derived from
            // the trip.
            currentTrip.nonIdleTimeMillis = tripDetector.getMountStats().getNonIdleTimeMillis();
            currentTrip.mountFraction = tripDetector.getMountStats().getMountFraction();
            currentTrip.phonePosition = GallevoSdkUtils.getPhonePosition(currentTrip);

            TravelMode tripType = GallevoSdkUtils.resolveTripType(dataStore, currentTrip);
            currentTrip.tripTypeV2 = tripType;

            // Turn counts come from the stored partial trip at the trip's start timestamp. When
            // that row is missing, an error is logged and both counts are set to 0.
            PartialTrip partialTrip =
                dataStore.getDataPoint(PartialTrip.class, currentTrip.timestamp);
            if (partialTrip == null) {
                String errorMessage = String.format(
                    "Partial trip not found in db for trip with start timestamp %s " +
                        "at trip end",
                    currentTrip.timestamp);
                new IllegalStateException(errorMessage);
                GallevoLogger.logError("TripManager", "stopAndSaveActiveDrive", errorMessage);
                currentTrip.numLeftTurns = 0;
                currentTrip.numRightTurns = 0;
            }
            else {
                currentTrip.numLeftTurns = partialTrip.numLeftTurns;
                currentTrip.numRightTurns = partialTrip.numRightTurns;
            }
            // The trip is finalized and the store flushed before the partial trip is deleted
            // below.
            GallevoSdkUtils.finalizeTrip(preferences, dataStore, currentTrip);
            dataStore.flush(true);

            TrackerCore tripTracker = TrackerCore.peekInstance();
            // Records, in milliseconds, how long after the trip's end timestamp this save ran.
            tripTracker.getConfigManager().logTripLong(
                "tripEndLatency",
                ClockUtil.currentTimeMillis() - currentTrip.timestampEnd);

            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.US);
            // Both branches log the same times and distance. Only the wording shows whether the
            // trip was kept.
            if (currentTrip.isValid) {
                GallevoLogger.logDebugTagged(
                    "TripManager",
                    "stopAndSaveActiveDrive",
                    "Trip saved from " + dateFormat.format(new Date(currentTrip.timestamp)) +
                        " to " + dateFormat.format(new Date(currentTrip.timestampEnd)) +
                        " d=" + Double.valueOf(currentTrip.distance).toString());
            } else {
                GallevoLogger.logDebugTagged(
                    "TripManager",
                    "stopAndSaveActiveDrive",
                    "Trip is invalid and discarded from " +
                        dateFormat.format(new Date(currentTrip.timestamp)) +
                        " to " + dateFormat.format(new Date(currentTrip.timestampEnd)) +
                        " d=" + Double.valueOf(currentTrip.distance).toString());
            }

            // Delete the partial trip from the db.
            dataStore.deleteDataPoints(PartialTrip.class, 0, currentTrip.timestamp, -1);

            // Drive is now ended
            preferences.setPartialTripExists(false);
            // Cleared only after the trip is stored and the partial trip removed. From here on,
            // startNewActiveDrive would no longer refuse.
            activeDrive = null;
            long lastTagTime = currentTrip.timestamp;
            sessionReporter.getVehiclePoint(lastTagTime);

            // Trip features are read from the detector before the tagger and debug steps below,
            // which follow the end of the drive.
            CTripFeatures tripFeatures = tripDetector.getTripFeatures();
            GallevoSdkUtils.sendAdditionalDebugInfo(preferences, currentTrip, context);
            JSONObject bluetoothActiveDurationsInfo =
                GallevoSdkUtils.buildBluetoothDebugInfo(
                    context, preferences, dataStore, currentTrip);

            GallevoSdkUtils.sendTripFeaturesDebugData(
                tripFeatures, preferences, currentTrip, context);
            String dvpListKey = cdetectorlibJNI.sfcc14e8();
            // The features entry under the key from cdetectorlibJNI.sfcc14e8() is parsed as JSON
            // and given a BluetoothActiveDurationsInfo member. On a JSONException, the unmodified
            // string is kept and used below.
            if (tripFeatures.has(dvpListKey)) {
                String featuresForDvp = tripFeatures.get(dvpListKey);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(featuresForDvp);
                    jsonObject.put(
                        "BluetoothActiveDurationsInfo", bluetoothActiveDurationsInfo);
                    featuresForDvp = jsonObject.toString();
                } catch (JSONException e) {
                    GallevoLogger.logDebugWithException(
                        "TripManager", "stopAndSaveActiveDrive", e,
                        "JsonException while adding bluetooth active durations to DVP " +
                            "Features");
                }

                SdkConfig sdkConfig = preferences.getSdkConfig();
                TripDetectionSdkConfig tripDetectionConfig = sdkConfig.tripDetection;

                // With upload enabled, server or client mode stores the features as
                // TripAdditionalInfo keyed by the trip start. Any other mode switches that feature
                // off in the detector for this trip. With upload disabled, neither happens.
                if (SdkModeChecks.isUploadEnabled(tripDetectionConfig)) {
                    if (SdkModeChecks.isServerMode(tripDetectionConfig) ||
                        SdkModeChecks.isClientMode(tripDetectionConfig)) {
                        TripAdditionalInfo tripAdditionalInfo = new TripAdditionalInfo();
                        tripAdditionalInfo.tripFeaturesForDvp = featuresForDvp;
                        tripAdditionalInfo.timestamp = currentTrip.timestamp;
                        dataStore.saveTripAdditionalInfo(tripAdditionalInfo);
                    } else {
                        tripDetector.setFeatureState(
                            cdetectorlibJNI.sfcc14e8(), currentTrip.timestamp, false);
                    }
                }
            }

            // Tagging stops only after the features are handled. processPartialTrip ends tagging
            // the same way for drives that are not resumed.
            sessionReporter.stopTagging();

            // Bluetooth debug data is sent only when motion sensing is allowed, but inactive
            // device ids are cleared in either case.
            if (SdkHelpers.isMotionSensingAllowed(preferences.getSdkConfig())) {
                GallevoSdkUtils.sendBluetoothDebugData(
                    context, preferences,
                    currentTrip, bluetoothActiveDurationsInfo);
            }
            preferences.clearInactiveBluetoothDeviceIds();

            String driverId = preferences.getDriverId();

            // Broadcast end trip details to the receiver
            SdkCallbackDispatcher.onTripDetailCleared(
                context, currentTrip, driverId);

            // Only valid trips trigger an upload job. Invalid ones are still finalized and
            // reported through the callback above.
            if (currentTrip.isValid) {
                JobScheduleUtils.scheduleUpload(context, listener);
            }

            // The wake lock is released last, so the device stays awake through the whole save.
            if (wakeLockHolder != null) {
                GallevoLogger.logDebugTagged(
                    "TripManager", "stopAndSaveActiveDrive", "Releasing wakelock on trip end");
                wakeLockHolder.release();
                wakeLockHolder = null;
            }
            GallevoLogger.logDebugTagged(
                "TripManager", "stopAndSaveActiveDrive", "Stopped active drive");
        }
    }

    /**
     * Reinitialize TripManager from an existing active trip.
     * @param state State of the DriveEngine
     * @param trackingId Tracking Id of the manually started active trip
     * @param activityResult Result passed on to the drive engine when there is no partial trip
     */
    public synchronized void notifyDriveResumed(
        DriveState state, String trackingId,
        TripStartInfo activityResult) {
        // Without a valid partial trip, the engine simply starts in the given state. Otherwise the
        // engine starts in PARTIAL_TRIP, and the offset from PartialTripFixer decides the outcome.
        PartialTrip partialTrip =
            PartialTripFixer.getLastValidPartialTrip(dataStore, startupTimestamp);
        if (partialTrip == null) {
            driveEngine.start(state, trackingId, activityResult);
        } else {
            Long autoStartOffset =
                partialTripStore.getAutoStartOffset(partialTrip);

            // Example: an offset of 400,000 ms is at least 300,000, so the drive goes straight to
            // END and no resume broadcast is sent. An offset of 120,000 continues below. An offset
            // of -1 also continues, with computeEndDelay supplying the value for the broadcast.
            if (autoStartOffset != -1 &&
                autoStartOffset >= 300000L) {
                driveEngine
                    .start(DriveState.PARTIAL_TRIP, null,
                    new TripStartInfo(partialTrip.tripStartReason));
                driveEngine.transitionTo(DriveState.END);
            } else {
                TripStartTrigger tripStartReason = TripStartTrigger.Auto;
                if (autoStartOffset == -1) {
                    autoStartOffset = partialTripStore.computeEndDelay(partialTrip);
                }

                // Manual partial trips restart as manual drives with their stored tracking id.
                // Auto ones go to IN_DRIVE only when TrackerCore exists, permissions are held and
                // the device is ready; otherwise they go to END.
                if (!partialTrip.isAutoStart()) {
                    driveEngine
                        .start(DriveState.PARTIAL_TRIP,
                            null,
                            new TripStartInfo(partialTrip.tripStartReason));
                    tripStartReason = TripStartTrigger.Manual;
                    driveEngine.startManualDrive(partialTrip.trackingId);
                } else {
                    driveEngine
                        .start(DriveState.PARTIAL_TRIP,
                            null, new TripStartInfo(partialTrip.tripStartReason));

                    TrackerCore trackerCore = TrackerCore.getInstance(context);
                    if (trackerCore != null &&
                            PermissionUtils.hasRequiredPermissions(context) &&
                            DeviceStateUtils.isDeviceReady(
                                    context)) {
                        driveEngine.transitionTo(DriveState.IN_DRIVE);
                    } else {
                        driveEngine.transitionTo(DriveState.END);
                    }
                }
                // Sent in both branches, including an auto trip moved to END. It carries the
                // trigger name and the offset under the drive_resumes_event action and extra key.
                NamedTimestamp namedTimestamp =
                    new NamedTimestamp(tripStartReason.name(), autoStartOffset);

                Intent intent = new Intent();
                intent.setAction("drive_resumes_event");
                intent.putExtra("drive_resumes_event", namedTimestamp);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    /**
     * Enables GPS saving, then saves each point in list order. A null list only re-enables saving.
     */
    public synchronized void replayGpsPoints(List<GPS> gpsList) {
        dataStore.setSaveGps(true);
        if (gpsList != null) {
            for (GPS gps : gpsList) {
                dataStore.saveGps(gps, false);
            }
        }
    }

    /**
     * End the trip processor that was started for the Maybe in drive state.
     */
    /** The drive's first fix is where the drive was first seen to start. */
    public synchronized void setStartLocation(GPS gps) {
        // Ignored when no drive is active or gps is null. Otherwise the fix is added to the active
        // trip, as processGps does for live fixes.
        if (activeDrive != null && gps != null) {
            activeDrive.addGps(gps);
        }
    }

    /**
     * Ends the trip started by startTripForMaybeInDrive at the given timestamp, with no
     * high-frequency GPS, and stops the tap monitor. Without a matching start, it only logs.
     */
    public void endTripProcessorForMaybeInDrive(long timestamp, String reason) {
        if (maybeInDrive) {
            driveEngine.tripManager.endTrip(
                timestamp, null, GallevoSdkUtils.parseTripEndReason(reason));
            stopActivityMonitor();
            maybeInDrive = false;
            GallevoLogger.logDebugTagged(
                "TripManager", "endTripProcessorForMaybeInDriveState",
                "Stopping trip for Maybe in drive state");
        } else {
            GallevoLogger.logDebugTagged(
                "TripManager", "endTripProcessorForMaybeInDriveState",
                "Called stop trip for Maybe in drive state without start");
        }
    }

    /**
     * Start a new active trip
     *
     * @param activeDriveId Active Trip Id
     */
    public void startNewActiveDrive(String activeDriveId,
                                    Long startTimestamp, TripStartTrigger tripStartReason) {
        // Same locking and looper rule as resumeActiveDrive. Process methods cannot run until the
        // new drive is fully set up.
        synchronized (this) {
            GallevoSdkUtils.assertOnCurrentLooper();
            if (activeDrive != null) {
                GallevoLogger.logDebugTagged(
                    "TripManager", "startNewActiveDrive",
                    TripManager.class.getName() + ":Tried to start a new active drive " +
                        "without stopping the last one");
                return;
            }

            TrackerCore tracker = TrackerCore.getInstance(context);
            // Unlike resumeActiveDrive, a failed drive-state update here is only logged, and the
            // drive still starts.
            if (tracker != null) {
                boolean success =
                    tracker.updateDriveState(context, 1);
                if (!success) {
                    GallevoLogger.logDebugTagged(
                        "TripManager", "startNewActiveDrive",
                        "Failed to start the trip service in IN_DRIVE.");
                }
            }

            GallevoPreferences sdkPreferences = GallevoPreferences.getInstance(context);
            if (SdkHelpers
                .isTrackingEnabled(sdkPreferences.getSdkConfig())) {
                GallevoLogger.logDebugTagged(
                    "TripManager", "startNewActiveDrive", "Acquiring wakelock");
                if (wakeLockHolder == null) {
                    wakeLockHolder = new WakeLockHolder();
                    wakeLockHolder.acquire();
                }
            }
            else {
                GallevoLogger.logDebugTagged(
                    "TripManager", "startNewActiveDrive", "NOT Acquiring wakelock");
                if (wakeLockHolder != null) {
                    wakeLockHolder.release();
                    wakeLockHolder = null;
                }
            }

            // Stops whatever was running before the drive so the start calls below create fresh
            // components.
            stopTrackers();
            stopBeaconScanner();
            stopLocationTracking();
            stopActivityMonitor();
            BeaconScanControl.stopBeaconScan(context);
            GallevoLogger.logDebugTagged(
                "TripManager", "startNewActiveDrive",
                "stopBeaconScan method was called on start of a new active drive.");
            // A null start time means the drive starts now.
            if (startTimestamp == null) {
                startTimestamp = ClockUtil.currentTimeMillis();
            }

            GallevoConfiguration gallevoConfiguration =
                GallevoPreferences.getInstance(context).getGallevoConfiguration();

            // The vehicle type comes from the configuration's driver attributes. It falls back to
            // Unknown when the configuration or its vehicle type is absent.
            VehicleType vehicleType;
            if (gallevoConfiguration == null) {
                vehicleType = VehicleType.Unknown;
            } else {
                GallevoVehicleType gallevoVehicleType =
                    gallevoConfiguration.getDriverAttributes().getVehicleType();
                if (gallevoVehicleType == null) {
                    vehicleType = VehicleType.Unknown;
                } else {
                    vehicleType = VehicleType.fromValue(gallevoVehicleType.getValue());
                }
            }

            // Since a drive is starting, we will set the vehicle type to what we currently have.
            sdkPreferences.setVehicleType(vehicleType);

            BluetoothDeviceTracker.refreshConnectedDevices(context);

            // The replay buffer is created before the ActiveTrip and startTrip, and all three
            // exist before replayTripData uses them.
            startDataReplay(startTimestamp);
            activeDrive =
                ActiveTrip
                    .create(startTimestamp, activeDriveId, sdkPreferences.getSessionId(),
                        sdkPreferences.getInsurancePeriod(), tripStartReason, context,
                        vehicleType);
            tripDetector.startTrip(startTimestamp, tripStartReason,
                GallevoSdkUtils.getAutoStartSettings(activeDrive.trip, this.context),
                activeDrive.trip.isAutoStart(), true,
                GallevoSdkUtils.isFeatureEnabled(this.context));

            // Every feature name the detector reports is switched on from the drive start.
            // stopAndSaveActiveDrive may switch the features entry back off at the end.
            CStringList supportedBluetooths = tripDetector.getFeatureNames();

            for (int i = 0; i < supportedBluetooths.size(); i++) {
                tripDetector.setFeatureState(
                    supportedBluetooths.get(i), startTimestamp, true);
            }

            // The flag and the first PartialTrip are written and flushed right away. A later
            // resumeActiveDrive or notifyDriveResumed can then find the drive through
            // PartialTripFixer.getLastValidPartialTrip.
            sdkPreferences.setPartialTripExists(true);


            // Store local trip as partial trip for the first time
            dataStore.savePartialTrip(new PartialTrip(activeDrive.trip));
            dataStore.flush(true);

            // Only auto-started drives replay stored data, from the start time to now, through all
            // of the replay buffer's detectors. Manual drives begin from live data only.
            if (activeDrive.trip.isAutoStart()) {
                GallevoLogger.logDebugTagged("TripManager", "startNewActiveDrive",
                    "Replaying data on trip start");
                replayTripData(replayBuffer.getDetectors(),
                    startTimestamp, ClockUtil.currentTimeMillis(), false);
            }
            // Live collection, upload manager, tap monitor, tagging and the timeout task start in
            // the same order as in resumeActiveDrive.
            startSensorScan();
            startTrackers();

            synchronized (TripManager.this) {
                if (locationTracker == null) {
                    locationTracker =
                        ManagerFactory.createUploadManager(context, dataStore);
                    locationTracker.start();
                }
            }

            if(replayBuffer.hasPhoneTapDetector()) {
                startActivityMonitor();
            }
            sessionReporter.startTagging();
            tripTimeoutTask = new TripTimeoutTask(startTimestamp);
            tripTimeoutTask.run();

            LongPendingJobTask longPendingJobTask = new LongPendingJobTask(context);
            longPendingJobTask.runPendingJobs();
            GallevoLogger.logDebugTagged(
                "TripManager", "startNewActiveDrive", "Started active drive.");
        }
    }

    /**
     * Process GPS updates
     *
     * @param gps GPS update which is passed on to the underlying handlers
     */
    synchronized void processGps(GPS gps) {
        // isTripTooLong may make the drive engine handle the timeout, but the point is still
        // passed on below.
        if (isTripTooLong()) {
            GallevoLogger.logDebugTagged(
                "TripManager", "processGPS",
                "Duration of trip is beyond maximum limit. Could not process the GPS " +
                    "point.");
        }

        // The active trip receives the fix first, and the tracker's event manager gets fresh drive
        // info. Then the detector receives it (only while its trip is in progress), and finally
        // the drive engine.
        if (activeDrive != null) {
            activeDrive.addGps(gps);

            TrackerCore preTracker = TrackerCore.peekInstance();
            if (preTracker != null && preTracker.getEventManager() != null) {
                preTracker.getEventManager().update(
                    (activeDrive.buildDriveInfo()));
            }
        }

        SignDetectionManager tripDetector =
            TripManager.this.tripDetector;

        if (tripDetector != null && tripDetector.isTripInProgress()) {
            tripDetector.processGps(gps);
        }

        TripStateMachine driveEngine = this.driveEngine;
        if (driveEngine != null) {
            this.driveEngine.processGPS(gps);
        }
    }

    /**
     * Replay trip data and send it downstream to the trip detector module and the data recording
     * module
     */
    private void replayTripData(List<SensorEventHandler> handlers,
                                long startTimestamp, long endTimestamp, boolean isGPSOnly) {

        GallevoLogger.logDebugTagged("TripManager", "replayTripData", "Replaying data");
        SensorEventDispatcher eventDispatcher =
            new SensorEventDispatcher(activeDrive, tripDetector, handlers);
        GpsIterator<GPS> gpsIterator =
            new GpsIterator<GPS>(dataStore, startTimestamp, endTimestamp,
                2000, true, GPS.class);
        GpsIterator<HighFreqGps> highFreqGpsIterator =
            new GpsIterator<HighFreqGps>(dataStore, startTimestamp, endTimestamp,
                2000, false, HighFreqGps.class);
        DatastoreIterator<Motion> motionIterator = null;
        DatastoreIterator<PhoneScreenTap> phoneTapIterator = null;
        if (isGPSOnly) {
            GallevoLogger.logDebugTagged(
                "TripManager", "replayTripData", "Replaying only GPS data");
            tripDetector.setReplaying(true);

            // GPS-only mode passes null for motion and taps but still replays high-frequency GPS.
            // The replaying flag is cleared before the early return.
            eventDispatcher.process(gpsIterator, null, null, highFreqGpsIterator);
            tripDetector.setReplaying(false);
            return;
        }

        // Motion is read only when the dispatcher has motion enabled.
        if (eventDispatcher.isMotionEnabled()) {
            motionIterator =
                new DatastoreIterator<Motion>(dataStore, Motion.class, startTimestamp,
                    endTimestamp, 2000);
        }
        if (eventDispatcher.hasTapListener()) {
            // The tap iterator starts at the last stored phone tap timestamp in the range rather
            // than at the drive start.
            long lastPhoneTapTimestamp =
                GallevoSdkUtils
                    .getLastPhoneTapTimestamp(dataStore,
                        startTimestamp, endTimestamp);
            phoneTapIterator =
                new DatastoreIterator<PhoneScreenTap>(dataStore, PhoneScreenTap.class,
                    lastPhoneTapTimestamp, endTimestamp, 2000);
        }

        // The detector is told it is replaying only around the dispatch, so live points after this
        // see it off again.
        tripDetector.setReplaying(true);
        eventDispatcher.process(gpsIterator, motionIterator, phoneTapIterator, highFreqGpsIterator);
        tripDetector.setReplaying(false);
    }

    /**
     * Check whether the active trip has run past the maximum trip time
     *
     * @return result of the drive engine's trip timeout handling, false if the trip is not too
     * long
     */
    private boolean isTripTooLong() {
        // 57,600,000 ms is 16 hours since the active trip's start. Without an active drive, the
        // result is always false.
        if ((activeDrive != null) &&
            ((ClockUtil.currentTimeMillis() - (activeDrive.trip.timestamp)) >=
                57600000L)) {
            return driveEngine.processTripTimeout();
        }
        return false;
    }

    /**
     * Broadcast an update for a new GPS point to dependent modules
     */
    public void broadcastGps(GPS gps) {
        // Requires an active drive, since the callback reads activeDrive.trip.
        SdkCallbackDispatcher.onTripLocation(
            context, activeDrive.trip, gps);
    }

    /**
     * Process motion updates
     *
     * @param motion Motion event of the drive which is passed on to the underlying handlers
     */
    synchronized void processMotion(Motion motion) {

        if (isTripTooLong()) {
            GallevoLogger.logDebugTagged(
                "TripManager", "processMotion",
                "Duration of trip is beyond maximum limit. Could not process the Motion " +
                    "point.");
        }

        // Motion for an auto-started drive is dropped while auto tracking is paused, reaching
        // neither the detector nor the engine. Manual drives are not affected.
        if (activeDrive != null && activeDrive.trip.isAutoStart() &&
            PauseManager.isAutoTripTrackingPaused(context)) {
            return;
        }

        if (tripDetector != null && tripDetector.isTripInProgress()) {
            tripDetector.processMotion(motion);
        }

        if (driveEngine != null) {
            driveEngine.processMotion(motion);
        }
    }

    /**
     * Process high frequency GPS event
     *
     * @param gps High frequency event which is passed on to the underlying handlers
     */
    synchronized void processHighFreqGps(HighFreqGps gps) {
        if (isTripTooLong()) {
            GallevoLogger.logDebugTagged(
                "TripManager", "processHighFreqGps",
                "Duration of trip is beyond maximum limit. Could not process the High Freq " +
                    "GPS point.");
        }

        // The detector receives the high-frequency fix through its processGps while its trip is in
        // progress. Then the active trip and the drive engine receive it.
        if (tripDetector != null && tripDetector.isTripInProgress()) {
            tripDetector.processGps(gps);
        }
        if (activeDrive != null) {
            activeDrive.onHighFreqGps(gps);
        }

        if (driveEngine != null) {
            driveEngine.processHighFreqGPS(gps);
        }
    }

    /**
     * Process distracted driving phone state event
     *
     * @param distractedDrivingPhoneState phone state which is passed on to the trip detector
     */
    synchronized void processDistractedDrivingPhoneState(DistractedDrivingPhoneState distractedDrivingPhoneState) {
        if (isTripTooLong()) {
            GallevoLogger.logDebugTagged(
                "TripManager", "processDistractedDrivingPhoneState",
                "Duration of trip is beyond maximum limit. Could not process the DistractedDrivingPhoneState " +
                    "point.");
        }
        // Only the detector consumes phone state, and only while its trip is in progress.
        if (tripDetector != null && tripDetector.isTripInProgress()) {
            tripDetector.processPhoneState(distractedDrivingPhoneState);
        }
    }

    /**
     * Process recognized activity
     *
     * @param activity recognized activity which is passed on to the drive engine
     */
    synchronized void processRecognizedActivity(RecognizedActivity activity) {
        if (stopped) {
            new IllegalStateException("TripManager is stopped.");
            return;
        }
        // Example: with lastActivityTimestamp at 5,000, an activity generated at 4,999 is dropped
        // and one at 5,000 passes, because only strictly older activities are rejected.
        if (lastActivityTimestamp > activity.generatedAtTimestamp) {
            GallevoLogger.logDebugTagged(
                "TripManager", "processRecognizedActivity",
                "Ignoring out of order activity points");
            return;
        }
        // An activity with a tilting confidence of exactly 100 is dropped before the engine and
        // does not advance lastActivityTimestamp.
        if (activity.getTiltingConfidence() == 100) {
            return;
        }
        driveEngine.processRecognizedActivity(activity);
        // Advanced only after the engine has been handed the activity, so dropped activities never
        // move the ordering mark.
        lastActivityTimestamp = activity.generatedAtTimestamp;
    }

    /**
     * Start a manual drive.
     *
     * @param trackingId user supplied tag for the drive
     */
    public synchronized void startManualDrive(String trackingId) {
        if (stopped) {
            new IllegalStateException("TripManager is stopped.");
            return;
        }

        GallevoLogger.logDebugTagged(
            "TripManager", "startManualDrive",
            "Manual drive started with : " + trackingId);

        // Only starts the manual drive in the engine. The engine's own flow leads to
        // startNewActiveDrive.
        driveEngine.startManualDrive(trackingId);
    }

    /**
     * Starts the phone screen tap monitor only when PhoneTapDetector reports stored taps for the
     * current config and the device supports it. The instance in the field is reused, and start()
     * runs on the main looper.
     */
    private void startActivityMonitor() {
        TrackerCore tracker = TrackerCore.peekInstance();
        SdkConfig config = tracker.getPreferences().getSdkConfig();
        boolean shouldStart = PhoneTapDetector.hasStoredPhoneTaps(context, config);
        if (shouldStart && PhoneTapDetector.isSupportedOnDevice(context)) {
            if (activityMonitor == null) {
                activityMonitor = new PhoneScreenTapManager(context);
            }
            final PhoneScreenTapManager monitor = activityMonitor;
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reassigning the field here restores it if a stop posted earlier on the same
                    // main looper queue has already set it to null.
                    activityMonitor = monitor;
                    monitor.start();
                }
            });
        }
    }

    /**
     * The stop is posted to the main looper, and the field is checked again there, since another
     * queued stop may already have cleared it.
     */
    private void stopActivityMonitor() {
        if (activityMonitor != null) {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activityMonitor != null) {
                        activityMonitor.stop();
                        activityMonitor = null;
                    }
                }
            });
        }
    }

    /**
     * Lets a caller move the ordering mark that processRecognizedActivity checks.
     */
    public void setLastActivityTimestamp(long lastActivityTimestamp) {
        this.lastActivityTimestamp = lastActivityTimestamp;
    }

    public TripStateMachine getDriveEngine() {
        return driveEngine;
    }

    public VehicleTaggingManager getSessionReporter() {
        return sessionReporter;
    }

    /**
     * Wraps one partial wake lock acquired without a timeout. When released, it reports how long
     * the lock was held.
     */
    private class WakeLockHolder {
        PowerManager.WakeLock wakeLock = null;
        long acquiredAtMillis;
        @SuppressLint("WakelockTimeout")
        void acquire() {
            PowerManager powerManager =
                (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // Without a PowerManager, nothing is acquired, and release later does nothing.
            if (powerManager == null) {
                return;
            }
            wakeLock =
                powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "com.gallevo.sdk:zd_wakelock");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            acquiredAtMillis = ClockUtil.currentTimeMillis();
        }

        /**
         * Only the first release has an effect, because wakeLock is set to null afterwards. The
         * held duration in milliseconds is broadcast.
         */
        void release() {
            if (wakeLock != null) {
                wakeLock.release();
                broadcastWakeLockEvent(
                    TripManager.this, ClockUtil.currentTimeMillis() - acquiredAtMillis);
                wakeLock = null;
            }
        }
    }

    /**
     * Sends wake_lock_event on the local broadcaster, with the duration in milliseconds under
     * wake_lock_duration.
     */
    private static void broadcastWakeLockEvent(TripManager tripManager, long wakeLockDuration) {
        Intent intent = new Intent();
        intent.setAction("wake_lock_event");
        intent.putExtra("wake_lock_duration", wakeLockDuration);
        tripManager.broadcaster.sendBroadcast(intent);
    }

    /**
     * Keeps the TrackerCore listener supplied with current drive info. Each run builds a new
     * ActiveDriveTracker from the active trip, installs it, and posts itself again after
     * timeoutMillis.
     */
    private class TripTimeoutTask implements Runnable {
        private final long tripStartTimestamp;

        @Override
        public void run() {
            // The start-timestamp check ends the loop once its drive has been stopped or replaced
            // by one with another start time, so an old task does not keep updating a new drive.
            if (TripManager.this.activeDrive != null &&
                TripManager.this.activeDrive.trip.timestamp == tripStartTimestamp) {
                ActiveDriveTracker tracker = new ActiveDriveTracker();
                tracker.update(
                    TripManager.this.activeDrive.buildDriveInfo());
                TrackerCore preTracker = TrackerCore.peekInstance();
                if (preTracker != null) {
                    preTracker.setListener(tracker);
                }

                HandlerHolder.postDelayed(context, this, timeoutMillis);
            }
        }

        private TripTimeoutTask(long tripStartTimestamp) {
            this.tripStartTimestamp = tripStartTimestamp;
        }
    }
}
