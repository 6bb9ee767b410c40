/*
 * Runs drive detection and recording for the SDK on Android. The constructor opens preferences, a
 * data store for the stored driver id and a settings manager, and the activity, geofence and
 * period components are built lazily by their getters. When the stored detection mode is AUTO_ON,
 * the detector list in the SDK config picks which detection paths start, and isPaused decides
 * whether geofence monitoring is added or stopped. Manual drives go through startDriveInternal and
 * stopDrive, which share the stored tracking id and the single TripManager in driveManager.
 * teardownInternal stops the components, closes the data store, clears preferences and nulls the
 * fields and the static instance.
 */
package com.gallevo.sdk.detection;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Data;

import com.gallevo.sdk.ActiveDriveInfo;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoDriverAttributes;
import com.gallevo.sdk.GallevoErrorCode;
import com.gallevo.sdk.GallevoMockAccidentConfiguration;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.LogHeader;
import com.gallevo.sdk.data.PauseTrackingInfo;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.manager.AccidentEventHandler;
import com.gallevo.sdk.manager.ActiveDriveTracker;
import com.gallevo.sdk.manager.CollisionUploader;
import com.gallevo.sdk.manager.DriveInfoStore;
import com.gallevo.sdk.manager.DriveServiceController;
import com.gallevo.sdk.manager.GeofenceManager;
import com.gallevo.sdk.manager.GeofenceTransitionType;
import com.gallevo.sdk.manager.PermissionStateMonitor;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.manager.ServiceComponent;
import com.gallevo.sdk.manager.SetupAlarmScheduler;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.manager.TripTracker;
import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.manager.GallevoSettingsManager;
import com.gallevo.sdk.receiver.GeofenceReceiver;
import com.gallevo.sdk.receiver.SetupReceiver;
import com.gallevo.sdk.services.PreferentialJobScheduler;
import com.gallevo.sdk.services.TripServiceManager;
import com.gallevo.sdk.services.GallevoService;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.BatteryOptimizationChecker;
import com.gallevo.sdk.utilities.CallbackType;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.GallevoContentProvider;
import com.gallevo.sdk.utilities.DeviceInfoProvider;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;
import com.gallevo.sdk.utilities.MobileServices;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so instances come only from create; TrackerCore's locks, static
 * instance and setup checks are shared with this subclass.
 */
public class ProdGallevoImpl extends TrackerCore {
    private static final String TAG = "ProdGallevoImpl";

    /**
     * Set to the application context in the constructor, so every later call that is handed this
     * field uses an application-scoped context rather than the caller's.
     */
    private Context context;
    /**
     * Listener given through setListener; getDriveInfo and getEventManager return null from it
     * until one is set.
     */
    private ActiveDriveTracker activeDrive = null;

    /**
     * Created once in the constructor with the data store, and unregistered by teardownInternal.
     */
    private final SdkMetricReceiver dataCollector;
    /**
     * Opened in the constructor and flushed after each write here; teardownInternal flushes,
     * closes and nulls it, so calls that use it after teardown need a new instance.
     */
    private DataStore database;
    /**
     * The only TripManager of this instance: startTrip creates it only while this is null,
     * shutdown destroys it, teardownInternal releases it, and stopDrive needs it to be present.
     */
    private TripManager driveManager;
    private PermissionStateMonitor sensorManager;
    private GallevoSettingsManager uploadManager;
    private GallevoScheduler taskExecutor;
    private SdkEventLogger tripDetector;
    private GeofenceManager geofenceManager;
    /**
     * Backs getHealthManager and depends on GMS availability; teardownInternal nulls it so the
     * next getter call builds a new one.
     */
    private TripTracker locationConnector;
    /**
     * Backs getLocationManager and depends on HMS availability; reset to null in teardownInternal
     * like the field above.
     */
    private TripTracker activityConnector;
    /**
     * Backs getPeriodManager; built on first use and dropped in teardownInternal.
     */
    private ServiceComponent  beaconScanner;
    private GallevoPreferences storage;
    /**
     * Fetched on the first resetState call and reused by later ones; teardownInternal fetches its
     * own reference to cancel work.
     */
    private PreferentialJobScheduler jobScheduler;

    private ProdGallevoImpl(Context srcContext) {
        GallevoSdkUtils.assertOnCurrentLooper();
        GallevoContentProvider.initialize(srcContext);
        this.context = srcContext.getApplicationContext();
        storage = GallevoPreferences.getInstance(this.context);
        // getTripIds leaves out this same stored driver id when it lists database files for
        // cleanup in resetState.
        database = DataStore.createInstance(this.context, storage.getDriverId());
        // Both getters create their object on first use, so this call also fills tripDetector and
        // taskExecutor.
        uploadManager = new GallevoSettingsManager(storage, getConfigManager(),
                getSessionManager());
        sensorManager = new PermissionStateMonitor (srcContext, storage, uploadManager);
        dataCollector = new SdkMetricReceiver(this.context, database);
    }

    /**
     * Does nothing unless the stored mode is AUTO_ON. Each detector in the config list starts its
     * path in list order, so a list with ordinals 1 and 0 starts high accuracy GPS detection first
     * and the activity trackers second. A beacon scan check and the geofence decision in
     * onServiceStopped follow once after the loop, whatever the list held.
     */
    private void setUpTripDetectionConnections() {
        GallevoDriveDetectionMode trackingMode = storage.getDriveDetectionMode();
        if (trackingMode == GallevoDriveDetectionMode.AUTO_ON) {
            List<DetectorType> detectors = SdkHelpers.getSensorList(storage.getSdkConfig());
            for (DetectorType detectorType : detectors) {
                // Detector types are handled by their declaration order.
                switch (detectorType.ordinal()) {
                    // Both the GMS-backed and the HMS-backed activity trackers are tried; each one
                    // applies its own overlay, battery and OS level checks.
                    case 0:
                        startUserActivityManagerThreadSafe();
                        startHmsActivityManager();
                        break;
                    case 1:
                        startTripDetectionWithHighAccuracyGps();
                        break;
                    // onServiceStarted may block on driveLock until notified, which holds up the
                    // rest of the detector loop.
                    case 2:
                        onServiceStarted();
                        break;
                    // Ordinals 3 and 4 start nothing in this loop.
                    case 3:
                    case 4:
                        break;
                    // An unrecognized detector is logged and then handled like ordinal 0, so it
                    // still gets the activity trackers.
                    default:
                        GallevoLogger.logDebugTagged(TAG,
                            "checkConfigAndSetUpLocationAndActivityConnections",
                            "Unsupported trip detection mode: %s", detectorType);
                        startUserActivityManagerThreadSafe();
                        startHmsActivityManager();
                        break;
                }
            }
            BeaconScanControl.startBeaconScanIfEligible(context);
            GallevoLogger.logDebugTagged(TAG, "checkConfigAndSetUpLocationAndActivityConnections",
                    "mayBeStartTripDetectionBeaconScan called in ResetConnectionsTask.");
            // Runs last so geofence monitoring is added or removed only after the other detectors
            // have been started.
            onServiceStopped();
        }
    }

    /**
     * True only when the NoGoogleActivityRecognitionMode detector is enabled in the config and the
     * mode is AUTO_ON; startTracking and onTrackingStarted use it to take the high accuracy GPS
     * path instead of activity recognition.
     */
    private boolean isActivityRecognitionDisabled() {
        GallevoDriveDetectionMode trackingMode = storage.getDriveDetectionMode();
        return SdkHelpers.isSensorEnabled(storage.getSdkConfig(),
                DetectorType.NoGoogleActivityRecognitionMode) &&
                (trackingMode == GallevoDriveDetectionMode.AUTO_ON);
    }

    /**
     * Calls initialize again with the current stored inputs; since initialize writes a driver
     * record only when its hash key changes, an updated configuration or set of attributes leads
     * to a new record while unchanged inputs write nothing.
     */
    private void pushDriverAttributes() {
        String skey = SdkHelpers
                .parseSdkKey(storage.getSdkConfig().sdkKey).applicationId;
        initialize(skey, storage.getGallevoConfiguration(),
                DeviceInfoProvider.getInstallationId(context), DeviceSensors.create(context),
                storage.getInternalDriverAttributes());
    }

    /**
     * The isEnabled and isRunning results are not used; the calls are made for their effect on the
     * HMS tracker, and isRunning is reached only under the conditions below.
     */
    private void startHmsActivityManager() {
        getLocationManager().isEnabled(context);

        // Both must hold: the phone tap detector is unsupported on the device and battery
        // optimization applies to the app; otherwise only the log line below runs.
        boolean shouldUseActivityRecognition =
                !PhoneTapDetector.isSupportedOnDevice(context)
                        && BatteryOptimizationChecker.isBatteryOptimized(context);
        if (shouldUseActivityRecognition) {
            Integer minSdkVersion = SdkHelpers.getTripSettings(storage.getSdkConfig()).enabledSinceOsApi;
            // A null enabledSinceOsApi means the tracker is not called. For example, with a value
            // of 29 the call happens on an SDK 30 device but not on an SDK 28 one.
            if (minSdkVersion != null && Build.VERSION.SDK_INT >= minSdkVersion) {
                getLocationManager().isRunning(context);
            }
        }
        else {
            GallevoLogger.logDebugTagged(TAG, "startHmsActivityManager",
                    "Either overlay permission is granted or battery is unrestricted, not starting HMS activity transition updates irrespective of sdk config");
        }
    }

    /**
     * Starts the trip service in high accuracy gps mode and, if it started, a trip manager
     * that is ready for a drive.
     */
    private void startTripDetectionWithHighAccuracyGps() {
        // State 4 asks the trip service for high accuracy GPS. updateDriveState also returns true
        // when connectivity is off, so false here means only that startTripService itself failed.
        boolean started = updateDriveState(context, 4);
        if (!started) {
            GallevoLogger.logDebugTagged(TAG, "startTripDetectionWithHighAccuracyGpsOnly",
                    "Failed to start the trip service for trip detection with high accuracy gps. " +
                            "Not starting the trip manager.");
            return;
        }

        // No tracking id is given because this is an automatic detection path; if a TripManager
        // already exists, startTrip keeps it and ignores these arguments.
        startTrip(DriveState.HIGH_POWER_READY_FOR_DRIVE, null,
                new TripStartInfo(TripStartTrigger.NoActivityDisplacement));
    }

    private void startUserActivityManagerThreadSafe() {
        // If the GMS tracker reports enabled, this thread waits on stateLock, which releases the
        // monitor until another thread notifies it. An interrupt ends the wait and is dropped, so
        // the thread's interrupted flag stays cleared.
        synchronized (TrackerCore.stateLock) {
            TripTracker healthManager = getHealthManager();
            if (healthManager.isEnabled(context)) {
                try {
                    TrackerCore.stateLock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }
        // Same gating as in startHmsActivityManager, but applied to the GMS-backed tracker from
        // getHealthManager.
        boolean shouldUseActivityRecognition =
                !PhoneTapDetector.isSupportedOnDevice(context)
                        && BatteryOptimizationChecker.isBatteryOptimized(context);

        if (shouldUseActivityRecognition) {
            Integer minSdkVersion = SdkHelpers.getTripSettings(storage.getSdkConfig()).enabledSinceOsApi;
            if (minSdkVersion != null && Build.VERSION.SDK_INT >= minSdkVersion) {
                getHealthManager().isRunning(context);
            }
        }
        else {
            GallevoLogger.logDebugTagged(TAG, "startUserActivityManagerThreadSafe",
                    "Either overlay permission is granted or battery is unrestricted, not starting activity transition updates irrespective of sdk config");
        }
    }

    /**
     * Creates a Gallevo instance.
     *
     * @param context android context.
     * @return {@link TrackerCore} instance.
     */
    static synchronized TrackerCore create (Context context) {
        // Synchronized on the class, so concurrent callers construct one at a time; each call
        // still returns a new instance.
        return new ProdGallevoImpl(context);
    }

    @Override
    protected boolean configureRegion (Context context, GallevoRegion region, boolean forceConfig) {
        // With forceConfig true nothing is written and the result is true; otherwise the region
        // file is written, and a JSON or IO failure turns into false instead of an exception.
        if (!forceConfig) {
            try {
                writeRegionFile(context, region);
            } catch (JSONException | IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gallevo service shutdown.
     */
    @Override
    public void shutdown() {
        // The TripManager is destroyed and dropped first, so the startTracking call at the end can
        // build a new one through startTrip when the high accuracy GPS path applies.
        if (driveManager != null) {
            driveManager.destroy();
            driveManager = null;
        }
        DriveServiceController.getInstance().start(this.context);

        TripServiceManager.stopOrResetTripService (context);
        // Restarts detection only when isActivityRecognitionDisabled is true; in other cases
        // shutdown leaves no TripManager behind.
        startTracking();
    }

    /**
     * Session ids are not used; this is a no-op.
     *
     * @param sessionId Session id.
     */
    @Override
    protected void setSessionId(String sessionId) {
    }

    /**
     * @return The ConfigManager. If the configManager is null, it is created and then returned.
     */
    @Override
    public SdkEventLogger getConfigManager() {
        // Needs database to be non-null; the constructor calls this right after opening the data
        // store.
        if (tripDetector == null) {
            tripDetector = new SdkEventLogger(database.getDebugDataStore(),storage);
        }
        return tripDetector;
    }

    @Override
    public GeofenceManager getGeofenceManager() {
        if (geofenceManager == null) {
            LocationProvider providerType;
            // The provider type is static on GeofenceManager, so it is chosen once per process:
            // GMS and HMS both present gives HYBRID, only HMS gives HMS, and any other case,
            // including neither, gives GMS.
            if (GeofenceManager.getProviderType() != null) {
                providerType = GeofenceManager.getProviderType();
            } else {
                GeofenceManager.setProviderType(
                        MobileServices.isGmsAvailable(context) && MobileServices.isHmsAvailable(context)
                                ? LocationProvider.HYBRID
                                : MobileServices.isHmsAvailable(context)
                                        ? LocationProvider.HMS : LocationProvider.GMS);
                providerType = GeofenceManager.getProviderType();
            }
            GallevoLogger.logDebugTagged(TAG, "getGeofenceManager",
                    "Creating geofence manager of type %s", providerType);
            // The manager is cached with GeofenceReceiver as its receiver class until
            // teardownInternal or nothing else nulls the field.
            geofenceManager = ManagerFactory.createGeofenceManager2(context,
                    GeofenceReceiver.class,
                    providerType);
        }
        return geofenceManager;
    }

    @Override
    TripTracker getHealthManager() {
        if (locationConnector == null) {
            // Devices without GMS get a no-op connector, so callers can always call through
            // without checking for null.
            if (MobileServices.isGmsAvailable(context)) {
                locationConnector = new ActivityUpdateManager(context);
            } else {
                locationConnector = new NoopActivityConnector();
            }
        }
        return locationConnector;
    }

    @Override
    TripTracker getLocationManager() {
        if (activityConnector == null) {
            // The HMS-backed connector gets its activity service from TrackerCore's service
            // manager factory; without HMS a no-op connector is used.
            if (MobileServices.isHmsAvailable(context)) {
                activityConnector = new HmsActivityManager (
                        TrackerCore
                            .loadServiceManagerFactory()
                            .getHmsActivityService());
            } else {
                activityConnector = new NoopActivityConnector();
            }
        }
        return activityConnector;
    }

    /**
     * @return BeaconScanner instance. If the beaconScanner is null,
     *          it is created and then returned.
     */
    @Override
    ServiceComponent getPeriodManager() {
        if (beaconScanner == null) {
            beaconScanner = ManagerFactory.createDriveManager(context);
        }
        return beaconScanner;
    }

    /**
     * Fails with SDK_NOT_SETUP before setup, and with NO_MANUAL_DRIVE when no tracking id is
     * stored or no TripManager exists. On success the manual drive is stopped and the stored id
     * cleared, while driveManager is kept for later drives.
     */
    @Override
    protected GallevoOperationResult stopDrive(Context context) {
        GallevoSdkUtils.assertOnCurrentLooper();

        if (!TrackerCore.isSdkSetup(context)) {
            GallevoOperationResult result =
                    GallevoOperationResult.createError(GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call stopManualDrive before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }

        final String currentManualDrive = storage.getTrackingId();
        // If an id is stored but driveManager is null, the error is returned and the stored id is
        // left in place.
        if (currentManualDrive == null || "".equals(currentManualDrive) || driveManager == null) {
            GallevoOperationResult result =
                    GallevoOperationResult.createError(GallevoErrorCode.NO_MANUAL_DRIVE,
                    "No active drive present. stopManualDrive() ignored.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }

        driveManager.stopManualDrive();
        GallevoLogger.logDebugTagged(TAG, "stopManualDrive", "Stopped manual drive");
        storage.setTrackingId(null);

        return GallevoOperationResult.createSuccess();
    }

    /**
     * @return GallevoTaskExecutor instance. If the taskExecutor is null, it is created and then returned
     */
    @Override
    public GallevoScheduler getSessionManager() {
        // Also created from the constructor and by startTrip; teardownInternal shuts it down
        // within 5 seconds and nulls it.
        if (taskExecutor == null) {
            taskExecutor = new GallevoScheduler();
        }
        return taskExecutor;
    }

    @Override
    public GallevoPreferences getPreferences() {
        return storage;
    }

    @Override
    public void onTrackingStarted() {
        // Acts only on the NoGoogleActivityRecognitionMode path: with no TripManager it starts
        // high accuracy GPS detection, and with one it restarts its trackers, stopping them before
        // starting them again.
        if (isActivityRecognitionDisabled()) {
            if (driveManager == null) {
                startTracking();
            }
            else {
                driveManager.stopTrackers();
                driveManager.startTrackers();
            }
        }
    }

    @Override
    public boolean isTracking() {
        //bluetooth mode.
        GallevoDriveDetectionMode trackingMode = storage.getDriveDetectionMode();
        // True only when all three hold: mode AUTO_ON, bluetoothTripStartEnabled is Boolean.TRUE
        // in the SDK config (null counts as false), and the app's configuration enables bluetooth
        // drive start.
        if (trackingMode == GallevoDriveDetectionMode.AUTO_ON) {
            SdkConfig config = storage.getSdkConfig();
            boolean flag = (config != null && config.tripDetection != null &&
                    Boolean.TRUE.equals(config.tripDetection.bluetoothTripStartEnabled));
            if (flag) {
                if (storage.getGallevoConfiguration().getEnabledBluetoothDriveStart()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        // Returns true when geofence monitoring is wanted; onServiceStopped uses the result to add
        // geofences or to stop monitoring. Outside AUTO_ON it is always false.
        GallevoDriveDetectionMode trackingMode = storage.getDriveDetectionMode();
        if (trackingMode == GallevoDriveDetectionMode.AUTO_ON) {
            SdkConfig sdkConfig = storage.getSdkConfig();
            boolean hasBackgroundLocation = PermissionUtils.isBackgroundPermissionGranted(context);
            boolean geofenceEnabled = false;
            if (sdkConfig != null) {
                List<DetectorType> detectors = SdkHelpers.getSensorList(sdkConfig);
                // && binds tighter than ||, so the Geofence detector alone is enough, while
                // DeviceBasedGeofence also needs a Huawei device or missing background location
                // permission. For example, DeviceBasedGeofence with background location granted on
                // another brand gives false here.
                geofenceEnabled = detectors.contains(DetectorType.Geofence)
                        || detectors.contains(DetectorType.DeviceBasedGeofence)
                                && (DeviceManufacturerUtil.isHuawei()
                                        || !hasBackgroundLocation);
            }
            if (geofenceEnabled) {
                return true;
            }
            // Checked even when sdkConfig is null: an unsupported phone tap detector, battery
            // optimization and a need for background location together turn geofencing on without
            // any detector in the config.
            if (!PhoneTapDetector.isSupportedOnDevice(context) &&
                    BatteryOptimizationChecker.isBatteryOptimized(context)
                    && PermissionUtils.isBackgroundLocationRequired()) {
                GallevoLogger.logDebugTagged(TAG, "isGeofenceTripDetectionModeEnabled",
                        "Overlay permission is denied and battery is optimised, starting geofence monitoring irrespective of sdk config");
                return true;
            }
        }
        return false;
    }

    @Override
    public void resetState() {

        if (jobScheduler == null) {
            jobScheduler = PreferentialJobScheduler.getInstance(this.context);
        }

        // The upload, cleanup, kill switch and reset connection jobs are scheduled on every call;
        // business hours refresh is scheduled only when business hours are enabled.
        jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.UPLOAD,
                null, false);
        jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.CLEANUP,
                null, false);
        jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.KILL_SWITCH_POLLER,
                null, false);
        jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.RESET_CONNECTIONS,
                null, false);
        if (ShiftParser.isBusinessHoursEnabled(this.context)) {
            jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.REFRESH_BUSINESS_HOURS,
                    null, false);
        }
        // The ids come from database file names other than the current driver's. For example, ids
        // abcdefghijkl and mnopqrstuvwx are passed as the single string abcdefghijkl,mnopqrstuvwx.
        List<String> tripIds = getTripIds(storage.getDriverId());
        if (!tripIds.isEmpty()) {
            // Cleans up the databases of the other drivers found on the device.
            Data inputData = new Data.Builder()
                    .putString("driver_ids_bundle_key", TextUtils.join(",", tripIds))
                    .build();
            jobScheduler.scheduleJob(PreferentialJobScheduler.JobType.LAME_DUCK_WATERMARK, inputData, false);
        }
        // Detection setup, the service start and the settings check then run through clearCaches
        // after the jobs are queued.
        clearCaches();
    }

    @Override
    void clearCaches() {
        setUpTripDetectionConnections();
        if (!PermissionUtils.isBackgroundStartRestricted()) {
            // The restriction is checked again after the lock is taken, so a change made while
            // waiting for setupLock stops the service start. The thread then waits on setupLock
            // until another thread notifies it; an interrupt ends the wait silently.
            synchronized (TrackerCore.setupLock) {
                if (!PermissionUtils.isBackgroundStartRestricted()) {
                    GallevoLogger.logDebugTagged("GallevoServiceManager", "startGallevoService",
                            "Starting gallevo service with command %d", 1);
                    context.startService(new Intent(context, GallevoService.class).putExtra("calledFrom", 1));
                }
                try {
                    TrackerCore.setupLock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }
        // The drive service controller starts when background starts are allowed, or when logging
        // is enabled in the SDK config even though they are restricted.
        if (!PermissionUtils.isBackgroundStartRestricted()
                || SdkHelpers.isLoggingEnabled(storage.getSdkConfig())) {
            DriveServiceController.getInstance().start(this.context);
        }
        // No callback is passed to the settings check; the setup alarm is armed after it on every
        // call.
        uploadManager.maybeExecuteCompleteSettingsCheck(this.context, null);
        SetupAlarmScheduler.setAlarm(context);
    }

    @Override
    public void onServiceStopped() {
        // Starts geofence monitoring unless it is already set, or stops it when it is no longer needed.
        if (isPaused()) {
            // A stored timestamp of -1 means no geofence addition has been recorded; geofences are
            // also added again when the geofence PendingIntent is no longer active.
            if ((storage.getLastGeofenceAdditionTimestamp() == -1)
                || !getGeofenceManager().isPendingIntentActive(context)) {
                GeofenceManager manager = getGeofenceManager();
                GallevoLogger.logDebugTagged("GeofenceManager", "startMonitoring",
                        "Starting geofence monitoring");
                TrackerCore core = TrackerCore.peekInstance();
                // Only an EXIT transition is requested, and the last argument tells the manager
                // whether the current instance holds a TripManager.
                manager.addGeofenceIfPermitted(context, GeofenceTransitionType.EXIT,
                        core.getVehicleManager() != null);
            }
        }
        else {
            // Monitoring is stopped only when an addition timestamp is stored, so with nothing
            // recorded the geofence manager is not touched on this path.
            if (storage.getLastGeofenceAdditionTimestamp() != -1L) {
                getGeofenceManager().stopMonitoring(context);
            }
        }
    }

    @Override
    public void onServiceStarted() {
        if (storage.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON) {
            if(SdkHelpers.isSensorEnabled(storage.getSdkConfig(), DetectorType.FallbackNoPowerLocation)) {
                // Runs only in AUTO_ON with FallbackNoPowerLocation enabled; if the period manager
                // reports support, the thread waits on driveLock until notified, dropping any
                // interrupt.
                synchronized (TrackerCore.driveLock) {
                    if (getPeriodManager().isSupported(context)) {
                        try {
                            TrackerCore.driveLock.wait();
                        } catch (InterruptedException e) {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    @Override
    protected GallevoOperationResult stopPeriodInternal() {
        // With an active period, an End event stamped with the current time is saved and flushed
        // at once; the stored period is cleared and success returned in every case, including when
        // no period was active.
        PeriodType periodType = storage.getInsurancePeriod();
        if (periodType != null) {
            GallevoLogger.logDebugTagged(TAG, "stopAndSaveInsurancePeriod",
                    "Stopping insurance period with id : " + periodType.name());
            database.saveInsurancePeriodEvent(new InsurancePeriodEvent(periodType,
                    ClockUtil.currentTimeMillis(),
                    TripBoundary.End));
            database.flush(true);
        }
        storage.setInsurancePeriod(null);
        GallevoLogger.logDebugTagged(TAG, "stopAndSaveInsurancePeriod", "Stopped insurance period");

        return GallevoOperationResult.createSuccess();
    }

    @Override
    public List<String> getTripIds(String primaryDriverId) {
        // databaseList gives the names of the app's private database files, which are matched
        // against the SDK's naming scheme below.
        String[] tripFiles = context.databaseList();
        if (tripFiles.length > 0) {
            List<String> dbTripIds = new ArrayList<>(tripFiles.length - 1);
            for (String tripFile : tripFiles) {
                // Database files are named "com.gallevo.sdk.db." followed by a 12 character id.
                String tripId;
                if (tripFile.startsWith("com.gallevo.sdk.db.")) {
                    // The rest after the prefix "com.gallevo.sdk.db." is the id.
                    // For example "com.gallevo.sdk.db.abcdefghijkl" yields "abcdefghijkl". Names
                    // whose remainder is not exactly 12 characters, such as ones with a suffix,
                    // are dropped.
                    tripId = tripFile.substring("com.gallevo.sdk.db.".length());
                    if (12 != tripId.length()) {
                        tripId = "";
                    }
                } else {
                    tripId = "";
                }
                // Empty results from both rejection branches and the primary driver's own id are
                // skipped, so only other drivers' 12 character ids are returned.
                if (!"".equals(tripId) && !primaryDriverId.equals(tripId)) {
                    dbTripIds.add(tripId);
                }
            }
            return dbTripIds;
        } else {
            // No database files at all gives an immutable empty list.
            return Collections.emptyList();
        }
    }

    @Override
    protected GallevoOperationResult startDriveInternal(Context context, String trackingId) {
        // Checks run in order: setup, null or empty id, then disallowed characters; each failure
        // is logged and returned before any state changes.
        GallevoSdkUtils.assertOnCurrentLooper();

        if (!TrackerCore.isSdkSetup(context)) {
            GallevoOperationResult result = GallevoOperationResult.createError(GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call startDrive before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }


        if (trackingId == null || "".equals(trackingId)) {
            GallevoOperationResult result = GallevoOperationResult.createError(GallevoErrorCode.INVALID_TRACKING_ID,
                    "Tracking id of a drive cannot be null or empty.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }

        boolean isValidTrackingId = GallevoSdkUtils.isValidIdentifier(trackingId);
        if (!isValidTrackingId) {
            GallevoOperationResult result = GallevoOperationResult
                    .createError(
                            GallevoErrorCode.INVALID_TRACKING_ID,
                            "Not a valid tracking id. Please look at Gallevo.isValidInputParameter(String)"
                                    + " for list of disallowed characters in tracking id.");

            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
        // The id is cut to at most 64 characters only after validation; a 70 character id keeps
        // its first 64, and that shortened form is stored and compared.
        trackingId = trackingId.substring(0, Math.min(trackingId.length(), 64));



        String currentTrackingId = storage.getTrackingId();
        // A different stored id stops that drive first, and its error result is ignored.
        // Restarting with the same id skips the stop and calls startManualDrive on the existing
        // TripManager again.
        if (currentTrackingId != null && !currentTrackingId.equals(trackingId)) {
            stopDrive(context);
        }

        if (driveManager == null) {
            // Without a TripManager, state 2 is requested from the trip service, and startTrip
            // then builds the manager in MANUAL_DRIVE state with this id and a Manual trigger.
            updateDriveState(context, 2);
            startTrip(DriveState.MANUAL_DRIVE, trackingId, new TripStartInfo(TripStartTrigger.Manual));
            if (driveManager == null) {
                startTrip(DriveState.MANUAL_DRIVE, trackingId, new TripStartInfo(TripStartTrigger.Manual));
            } else {
                driveManager.startManualDrive(trackingId);
            }
        } else {
            driveManager.startManualDrive(trackingId);
        }

        // Stored only after the drive started, so stopDrive and the next startDriveInternal
        // compare against this truncated id.
        storage.setTrackingId(trackingId);
        GallevoLogger.logDebugTagged(TAG, "startDrive",
                "Starting drive with tracking id : " + trackingId);
        return GallevoOperationResult.createSuccess();
    }

    @Override
    public GallevoOperationResult teardownInternal(Context context) {
        // Teardown of an SDK that is not set up succeeds without doing anything.
        if (!GallevoPreferences.getInstance(context).isSdkSetupInternally()) {
            GallevoLogger.logDebugTagged(TAG, "teardown", "Calling teardown: " +
                    "SDK not setup or already torn down.");
            return GallevoOperationResult.createSuccess();
        }
        GallevoLogger.logInfo(TAG, "teardown", "SDK teardown");
        GallevoLogger.logDebugTagged(TAG, "teardownInternal", "Calling teardownInternal");

        if (!GallevoPreferences.getInstance(context).isSdkSetupInternally()) {
            GallevoLogger.logDebugTagged(TAG, "teardownInternal", "Calling teardownInternal: " +
                    "SDK not setup or already torn down.");
        } else {
            // Each component is reached through its getter and the field is nulled right after, so
            // a later getter call builds a fresh object instead of reusing the stopped one.
            getHealthManager().onStop(context);
            getHealthManager().canStart(context);
            locationConnector = null;

            getPeriodManager().onCreate(context);
            beaconScanner = null;

            // getGeofenceManager creates a manager here if none was built yet, so stopMonitoring
            // is always called on some instance.
            getGeofenceManager().stopMonitoring(context);
            geofenceManager = null;

            getLocationManager().onStop(context);
            getLocationManager().canStart(context);
            activityConnector = null;

            BeaconScanControl.stopBeaconScan(context);
            GallevoLogger.logDebugTagged(TAG, "teardownInternal",
                    "stopBeaconScan method was called on teardown.");

            if (driveManager != null) {
                driveManager.release();
                driveManager = null;
            }

            TripServiceManager.resumeTripService(this.context);
            // Ending the insurance period writes to the data store, so it has to run before the
            // store is closed further down.
            stopPeriodInternal();
            dataCollector.unregister();

            PreferentialJobScheduler jobScheduler =
                    PreferentialJobScheduler.getInstance(context);

            // Besides all scheduled work, the lame duck work is cancelled by its own name.
            jobScheduler.cancelAllWork();
            jobScheduler.cancelWork("gallevo_lame_duck");

            sensorManager = null;
            // The settings check is cancelled here, while uploadManager is still set; the field is
            // nulled further down.
            uploadManager.cancelSettingsCheck();

            GallevoHandlerDispatcher gallevoHandlerDispatcher =
                    GallevoHandlerDispatcher.getInstance(context);

            // Blocks until the dispatcher is closed.
            try {
                // Runs the dispatcher shutdown on the global coroutine scope; any Throwable,
                // checked or not, is rethrown unwrapped and ends the teardown at this point.
                new DispatcherShutdownCoroutine(kotlinx.coroutines.GlobalScope.INSTANCE,
                        gallevoHandlerDispatcher).run();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }

            if (taskExecutor != null) {
                try {
                    // Waits up to TimeUnit.SECONDS.toMillis(5), which is 5000 ms; an interrupt is
                    // rethrown as the original InterruptedException through rethrow.
                    taskExecutor.shutdown(TimeUnit.SECONDS.toMillis(5));
                } catch (InterruptedException e) {
                    throw rethrow(e);
                }
                taskExecutor = null;
            }

            uploadManager = null;
            // If auto tracking was paused, a record spanning the stored pause time up to now is
            // saved with the Teardown mode and the stored pause reason; it must be saved before
            // the data store is closed.
            if (AutoTrackingResumeChecker.Companion.isAutoTripTrackingPaused(context)) {
                Long pausedAtTimestamp = storage.getPausedAtTimestamp();
                long resumeTimestamp = ClockUtil.currentTimeMillis();
                GallevoPreferences zStorage = GallevoPreferences.getInstance(context);
                PauseTrackingInfo pauseTrackingInfo =
                        new PauseTrackingInfo(pausedAtTimestamp,
                                resumeTimestamp,
                                DetectionMode.Teardown,
                                zStorage.getPauseReason());
                pauseTrackingInfo.timestamp = resumeTimestamp;
                database.savePauseTrackingInfo(pauseTrackingInfo);
                GallevoLogger.logDebugTagged (TAG, "savePauseTrackingInfoOnTeardown",
                        "Auto tracking resumed because of tear down");
            }

            // Flushed before closing, and closed while holding the store's own monitor, so code
            // that synchronizes on the same object cannot run in the middle of the close.
            if (database != null) {
                database.flush(true);
                synchronized (database) {
                    database.close();
                }
                DataStore.clearInstance();
                database = null;
            }

            DriveInfoStore.DriveInfoMap.clear();
            CollisionUploader.setInstance(null);

            // AlarmManager.cancel drops alarms whose PendingIntent matches, so the factory
            // arguments here must be the ones used when the setup alarm was set.
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            GallevoLogger.logDebugTagged("SetupAlarmManager", "unsetAlarm", "Stopping setupAlarm");
            alarmManager.cancel(
                    AlarmPendingIntentFactory.getPendingIntent(this.context, SetupReceiver.class,
                            0, 0, true));

            // Both setup flags are cleared before the preferences singleton is reset, so later
            // isSdkSetupInternally checks read false.
            GallevoPreferences.getInstance(context).setSdkSetupExternally(false);
            GallevoPreferences.getInstance(context).setSdkSetupInternally(false);
            GallevoPreferences.reset();
        }

        DriveServiceController.getInstance().stop(context);
        context.stopService(new Intent(context, GallevoService.class));
        storage.clearAll();
        // Headers are cleared for the first five CallbackType values by index; CallbackType needs
        // at least five constants or this loop throws.
        CallbackType[] types = CallbackType.values();
        for (int i = 0; i < 5; i++) {
            types[i].setContentHeader((LogHeader) null);
        }
        GallevoLogger.logInfo(TAG, "teardown", "Gallevo is torn down.");
        // Clears TrackerCore's static instance reference after teardown has finished.
        instance = null;
        return GallevoOperationResult.createSuccess();
    }

    @Override
    public TripManager getVehicleManager() {
        return driveManager;
    }

    @Override
    protected void initialize(String sdktoken,
                                GallevoConfiguration config,
                                String installationId,
                                DeviceSensors sensors,
                                String internaldriverAttributes) {
        String lastSavedDriverKey = storage.getLastSavedDriverKey();
        // The key XORs the hash codes of every input, so a change in token, installation, driver
        // id, device build, attributes or sensors normally gives a new key and a new driver
        // record. Every input except the driver attributes must be non-null for this line.
        final String newDriverKey = String.valueOf(sdktoken.hashCode() ^ installationId.hashCode()
                ^ config.getDriverId().hashCode()
                ^ Build.BRAND.hashCode() ^ Build.MANUFACTURER.hashCode()
                ^ Build.MODEL.hashCode()
                ^ (config.getDriverAttributes() == null ? 0 : config.getDriverAttributes().hashCode())
                ^ sensors.hashCode() ^ internaldriverAttributes.hashCode());
        // With an unchanged key nothing is written, so repeated calls with the same inputs add no
        // driver records.
        if (!newDriverKey.equals(lastSavedDriverKey)) {
            Driver driver = new Driver();
            driver.applicationId = sdktoken;
            driver.installationId = installationId;
            driver.timestamp = ClockUtil.currentTimeMillis();
            driver.userId = config.getDriverId();
            DriverRegion outRegion = null;
            GallevoRegion region = config.getRegion();
            if (region != null) {
                // Only EU and US map to a DriverRegion; any other region leaves the driver's region
                // null.
                switch (region) {
                    case EU:
                        outRegion = DriverRegion.EU;
                        break;
                    case US:
                        outRegion = DriverRegion.US;
                        break;
                }
            }
            driver.region = outRegion;
            driver.brand = Build.BRAND;
            driver.manufacturer = Build.MANUFACTURER;
            driver.model = Build.MODEL;

            GallevoDriverAttributes attr = config.getDriverAttributes();
            if (attr != null) driver.groupId = attr.getGroup();

            JSONObject jsonAttributes;
            // Stored internal attributes that are not valid JSON are logged and replaced by an
            // empty object, so the driver record is still written.
            if (!internaldriverAttributes.isEmpty()) {
                try {
                    jsonAttributes = new JSONObject(internaldriverAttributes);
                } catch (JSONException e) {
                    GallevoLogger.logDebugWithException("GallevoImplHelper", "getAttributes", e,
                            "Exception when creating internal driver attributes json");
                    jsonAttributes = new JSONObject();
                }
            } else {
                jsonAttributes = new JSONObject();
            }

            // The app's driver attributes are copied over the internal ones key by key, and put
            // overwrites, so on a shared key the app value wins. For example, internal {"a":1} and
            // app {"a":2,"b":3} give {"a":2,"b":3}.
            if (attr != null) {
                JSONObject json = attr.toJson();
                if (null != json) {
                    JSONObject jsonDriverAttributes = json.optJSONObject("attributes");
                    if (null != jsonDriverAttributes) {
                        try {
                            Iterator<String> keys = jsonDriverAttributes.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                jsonAttributes.put(key, jsonDriverAttributes.get(key));
                            }
                        } catch (JSONException e) {
                            GallevoLogger.logDebugWithException("GallevoImplHelper", "appendJson", e,
                                    "Exception when appending to json");
                        }
                    }
                }
            }

            driver.attributes = jsonAttributes.toString();

            driver.deviceInfo = sensors.toJson();
            GallevoLogger.logDebugTagged(TAG, "saveDriverToDatastore", "Saving driver point");
            database.saveDriver(driver);
            database.flush(true);
            // The new key is saved only after the driver record has been saved and flushed.
            storage.setLastSavedDriverKey(newDriverKey);
        }
    }

    @Override
    public Long getLastStopTime() {
        // Null when no TripManager exists or when it has no drive engine.
        if (driveManager != null && driveManager.getDriveEngine() != null) {
            return driveManager.getDriveEngine().getStopTime();
        }
        return null;
    }

    @Override
    public ActiveDriveInfo getDriveInfo() {
        if (activeDrive != null) {
            return activeDrive.getActiveDriveInfo();
        }
        return null;
    }

    @Override
    public GallevoOperationResult setDriveDetectionModeInternal(Context context,
            GallevoDriveDetectionMode driveDetectionMode) {
        // The new mode is saved in the stored configuration first, then announced by a local
        // broadcast carrying the mode as an extra.
        GallevoConfiguration zConfig = storage.getGallevoConfiguration();
        GallevoLogger.logDebugTagged(TAG, "setGallevoDriveDetectionMode", "Setting " +
                "driveDetectionMode to %s", driveDetectionMode.name());
        zConfig.setDriveDetectionMode(driveDetectionMode);
        GallevoPreferences.getInstance(context).setGallevoConfiguration(zConfig);

        Intent intent = new Intent();
        intent.setAction("com.gallevo.sdk.DriveDetectionMode");
        intent.putExtra("DRIVE_DETECTION_MODE_EXTRA_KEY", driveDetectionMode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // AUTO_ON sets up detection from the config; any other mode calls onStart on both activity
        // connectors, onDestroy on the period manager and stops geofence monitoring.
        if (driveDetectionMode == GallevoDriveDetectionMode.AUTO_ON) {
            setUpTripDetectionConnections();
        } else {
            getHealthManager().onStart(context);
            getLocationManager().onStart(context);
            getPeriodManager().onDestroy(context);
            getGeofenceManager().stopMonitoring(context);
        }
        return GallevoOperationResult.createSuccess();
    }

    @Override
    public void setDriverAttributes(GallevoDriverAttributes driverAttributes) {
        // The attributes are saved in the configuration before pushDriverAttributes, so initialize
        // computes its key from the new values.
        GallevoConfiguration zConfig = storage.getGallevoConfiguration();
        GallevoLogger.logDebugTagged(TAG, "setDriverAttributes", "Setting the driver attributes " +
                "to " + driverAttributes.getJsonForUpload());
        zConfig.setDriverAttributes(driverAttributes);

        storage.setGallevoConfiguration(zConfig);
        pushDriverAttributes();
    }

    @Override
    public void setVehicles(List<GallevoVehicleInfo> associatedVehicles) {
        try {
            // The vehicle ids replace any previous list under a single key, and an empty list
            // stores an empty array. If the stored attributes are non-empty and not valid JSON,
            // nothing is stored or pushed.
            JSONArray vehicleIdsJsonArray = new JSONArray();
            for (GallevoVehicleInfo vehicle: associatedVehicles) {
                // Ids are added in list order, so the stored array follows the order of the
                // vehicle list.
                vehicleIdsJsonArray.put(vehicle.getVehicleId());
            }

            GallevoLogger.logDebugTagged(TAG, "updateAssociatedVehiclesDriverAttribute",
                    "Setting the associated vehicles attribute to %s", vehicleIdsJsonArray.toString());

            String internalDriverAttributes = storage.getInternalDriverAttributes();
            JSONObject jsonInternalDriverAttributes = internalDriverAttributes.isEmpty()
                    ? new JSONObject() : new JSONObject(internalDriverAttributes);
            jsonInternalDriverAttributes.put(
                    "com.gallevo.sdk.associatedVehicles",
                    vehicleIdsJsonArray);
            storage.setInternalDriverAttributes(jsonInternalDriverAttributes.toString());

            pushDriverAttributes();
        } catch (JSONException e) {
            GallevoLogger.logDebugWithException(TAG, "updateAssociatedVehiclesDriverAttribute", e,
                    "Exception when updated the associated vehicles attributes json");
        }
    }

    @Override
    protected GallevoOperationResult addEventFeedback(EventFeedback feedback) {
        storage.setFeedbackTimestamp(Long.valueOf(feedback.timestamp));
        database.saveEventFeedback(feedback);
        database.flush(true);
        return GallevoOperationResult.createSuccess();
    }

    @Override
    protected GallevoOperationResult addTripFeedback(TripFeedback feedback) {
        storage.setFeedbackTimestamp(Long.valueOf(feedback.timestamp));
        database.saveTripFeedback(feedback);
        database.flush(true);
        return GallevoOperationResult.createSuccess();
    }

    @Override
    protected GallevoOperationResult triggerMockAccidentInternal(Context context,
                                               GallevoMockAccidentConfiguration config) {
        // result stays null only when the SDK is set up and a drive is active, so driveInfo is
        // non-null by the time currentLocation is read.
        boolean isSdkSetup = TrackerCore.isSdkSetup(context);
        GallevoOperationResult result = null;
        ActiveDriveInfo driveInfo = null;
        if (!isSdkSetup) {
            result = GallevoOperationResult.createError(GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot trigger mock accident before setup.");
        } else {
            driveInfo = getDriveInfo();
            if (driveInfo == null) {
                result = GallevoOperationResult.createError(GallevoErrorCode.MOCK_ACCIDENT_ERROR,
                        "No trip in progress.");
            }
        }
        if (result == null) {
            // A drive without a current location fails, since the simulated accident needs a
            // location.
            if (driveInfo.currentLocation == null) {
                result = GallevoOperationResult.createError(GallevoErrorCode.MOCK_ACCIDENT_ERROR,
                        "No GPS points found. Ensure that High accuracy mode is enabled in " +
                                "Location Settings on this device.");
            } else {
                result = GallevoOperationResult.createSuccess();
            }
        }

        if (!result.isSuccess()) {
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
        GallevoConfiguration gallevoConfiguration = storage.getGallevoConfiguration();

        // A new handler is created for each call, sharing this instance's data store and task
        // executor.
        AccidentEventHandler accidentEventHandler =
                new AccidentEventHandler(
                        database,
                        taskExecutor,
                        this.context);
        accidentEventHandler
                .simulateAccident(config,
                        driveInfo.startTimeMillis,
                        driveInfo.currentLocation,
                        ClockUtil.currentTimeMillis(),
                        gallevoConfiguration.getImplementsMultipleAccidentCallbacks());
        return GallevoOperationResult.createSuccess();
    }

    @Override
    public void setListener(ActiveDriveTracker driveListener) {
        activeDrive = driveListener;
    }

    @Override
    public boolean updateDriveState(Context context, int state) {
        if (!ConnectivityUtils.isEnabled(context)) {
            return true;
        }
        synchronized (TrackerCore.teardownLock) {
            boolean success =
                    TripServiceManager.startTripService(context, state);

            if (success) {
                try {
                    TrackerCore.teardownLock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }

            return success;
        }
    }

    @Override
    public void startTrip(DriveState driveType, String trackingId, TripStartInfo activity) {
        // Only builds a TripManager when none exists, using the stored mode; with an existing
        // manager the drive type, id and trigger are ignored. The drive service controller is
        // started on every call.
        if (driveManager == null) {
            GallevoDriveDetectionMode trackingMode = storage.getDriveDetectionMode();
            driveManager = new TripManager(context,
                    trackingMode, database, sensorManager, getSessionManager());
            driveManager.notifyDriveResumed(driveType, trackingId, activity);
        }
        DriveServiceController.getInstance().start(this.context);
    }

    @Override
    public void startTracking() {
        // Starts high accuracy GPS detection only on the NoGoogleActivityRecognitionMode path in
        // AUTO_ON.
        if (isActivityRecognitionDisabled()) {
            startTripDetectionWithHighAccuracyGps();
        }
    }

    /**
     * Writes the gallevo region name to a file.
     * @param context Context
     * @param region {@link GallevoRegion} to write.
     * @throws JSONException if the string that was constructed is not valid JSON then the constructor throws this exception
     * @throws IOException if writing to disk encounters a {@link IOException}
     */
    private static void writeRegionFile (Context context, GallevoRegion region)
            throws JSONException, IOException {
        // Writes a JSON object with a single region key holding the region's value, encoded as
        // UTF-8, to regionName.json in the SDK directory.
        File contextDir = GallevoSdkUtils.getSdkDirectory(context);
        File regionFile = new File(contextDir, "regionName.json");
        JSONObject regionJson = new JSONObject();
        regionJson.put("region", region.getValue());
        GallevoSdkUtils.writeFileBytes(regionFile, regionJson.toString().
                getBytes(StandardCharsets.UTF_8), false);
    }

    @Override
    public ActiveDriveTracker getEventManager() {
        return activeDrive;
    }
    @Override
    public Context getContext() {
        return context;
    }
    @Override
    public DataStore getDatabase() {
        return database;
    }

    @Override
    public PermissionStateMonitor getDriveManager() {
        return sensorManager;
    }

    @Override
    public GallevoSettingsManager getBusinessHoursManager() {
        return uploadManager;
    }

    /**
     * Throws the given throwable without wrapping it, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged even
        // when it is checked. The RuntimeException return type is never produced; it lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
