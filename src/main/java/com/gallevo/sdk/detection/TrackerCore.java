/*
 * Static methods on an abstract tracker make up the SDK's public API, and there is one
 * process-wide instance behind them. getInstance creates that instance lazily, as a testing or
 * production implementation, but only while preferences mark the SDK as set up internally. Most
 * operations are wrapped in an OperationTask and passed to runOnHandler, which runs them on the
 * SDK handler thread and posts the result back to the caller's looper. performSetup checks mobile
 * services, the configuration, the region and backend authentication, then stores the
 * configuration and initializes the instance; if it fails, it tears the instance down. Vehicle,
 * session and insurance-period calls store their state in GallevoPreferences and then update the
 * running instance on the handler.
 */
package com.gallevo.sdk.detection;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.gallevo.sdk.ActiveDriveInfo;
import com.gallevo.sdk.GallevoBeaconScanCallback;
import com.gallevo.sdk.GallevoBroadcastReceiver;
import com.gallevo.sdk.GallevoBusinessHoursOperationResult;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoDriverAttributes;
import com.gallevo.sdk.GallevoErrorCode;
import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.GallevoInternalDriveTypePreview;
import com.gallevo.sdk.GallevoInternalDriveTypePreviewCallback;
import com.gallevo.sdk.GallevoMockAccidentConfiguration;
import com.gallevo.sdk.GallevoNotificationContainer;
import com.gallevo.sdk.GallevoNotificationProvider;
import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.GallevoPauseAutoTrackingResult;
import com.gallevo.sdk.GallevoRefreshBusinessHoursCallback;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.GallevoResumeAutoTrackingResult;
import com.gallevo.sdk.GallevoSettingError;
import com.gallevo.sdk.GallevoSettingWarning;
import com.gallevo.sdk.GallevoSettings;
import com.gallevo.sdk.GallevoSettingsCallback;
import com.gallevo.sdk.GallevoShiftDetail;
import com.gallevo.sdk.GallevoState;
import com.gallevo.sdk.GallevoStateCallback;
import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.GallevoVehicleTaggingOperationResult;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.feedback.GallevoFeedback;
import com.gallevo.sdk.manager.ActiveDriveTracker;
import com.gallevo.sdk.manager.GeofenceManager;
import com.gallevo.sdk.manager.PartialTripFixer;
import com.gallevo.sdk.manager.PermissionStateMonitor;
import com.gallevo.sdk.manager.ServiceComponent;
import com.gallevo.sdk.manager.ServiceManagerFactory;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.manager.TripTracker;
import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.manager.GallevoSettingsManager;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;
import com.gallevo.sdk.receiver.SetupReceiver;
import com.gallevo.sdk.services.TripService;
import com.gallevo.sdk.services.TripServiceManager;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.AuthStatus;
import com.gallevo.sdk.utilities.AuthenticateResponse;
import com.gallevo.sdk.utilities.CallbackType;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.DeviceInfoProvider;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;
import com.gallevo.sdk.utilities.FileUploader;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.MobileServices;
import com.gallevo.sdk.utilities.NetworkUtility;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.SdkHealthUtil;
import com.gallevo.sdk.utilities.VehicleTaggingUtil;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This abstract base holds the public surface as static methods. Its instance methods are
 * implemented by the testing and production subclasses that getInstance chooses between. Most
 * operations take a Context and read GallevoPreferences before they touch the instance.
 */
public abstract class TrackerCore{

    /**
     * Holds the process-wide tracker. Only getInstance assigns it, and it also clears it whenever
     * preferences say the SDK is not set up internally. peekInstance, getState and
     * getActiveDriveInfo read it directly without that check. The lint suppression is needed
     * because the instance exposes a Context through getContext.
     */
    @SuppressLint("StaticFieldLeak")
    protected static TrackerCore instance;
    /**
     * These four monitors are declared here, but no method of this class acquires any of them.
     * getInstance synchronizes on the class object instead.
     */
    public static final Object setupLock = new Object();
    public static final Object teardownLock = new Object();
    public static final Object stateLock = new Object();
    public static final Object driveLock = new Object();

    /**
     * Cached by loadServiceManagerFactory. It stays null when no provider is registered, so each
     * later call repeats the ServiceLoader lookup.
     */
    private static ServiceManagerFactory serviceManagerFactory;

    /**
     * Returns null, without recording a metric, when no instance is cached. Otherwise the
     * API-usage metric is posted to the SDK handler and the drive info is read from the instance
     * on the calling thread. It reads the static field rather than calling getInstance, so it
     * never creates an instance even when the setup flags are set.
     */
    public static ActiveDriveInfo getActiveDriveInfo(final Context context) {
        TrackerCore trackerCore = instance;
        if (trackerCore == null)
            return null;

        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "getActiveDriveInfo");
            }
        });

        return trackerCore.getDriveInfo();
    }

    /**
     * Tears the SDK down on the handler thread for requests that do not come from the public API,
     * so unlike teardownFromApi it records no teardown metric or health point. When getInstance
     * yields null because the internal flag is cleared, the result is still success, so repeated
     * teardowns report success.
     */
    public static void teardownFromExternalMessage(
            final Context context, final GallevoOperationCallback callback) {
        // The teardown result is reported to the supplied callback, if any.
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                TrackerCore instance = TrackerCore.getInstance(context);
                GallevoLogger.logDebugTagged(
                        "GallevoImpl$2",
                        "doOnHandler",
                        "Gallevo: Calling teardown as external message on handler");
                if (instance != null) {
                    return instance.teardownInternal(context.getApplicationContext());
                } else {
                    return GallevoOperationResult.createSuccess();
                }
            }
        });
    }

    /**
     * Synchronized on the class so that concurrent callers cannot each create an instance. The
     * internal setup flag is the only gate. When the flag is set and nothing is cached,
     * ConnectivityUtils.isTestingLibrary decides between the testing and the production factory.
     * When the flag is cleared, the cached instance is dropped and null is returned, even if an
     * instance existed before. performSetup sets this flag just before the getInstance call whose
     * result it initializes.
     */
    public static synchronized TrackerCore getInstance(Context context) {
        if (GallevoPreferences.getInstance(context).isSdkSetupInternally()) {
            if (instance == null) {
                if (ConnectivityUtils.isTestingLibrary(context)) {
                    instance = TestingGallevoSdk.create(context);
                } else {
                    instance = ProdGallevoImpl.create(context);
                }
            }
        } else
            instance = null;

        return instance;
    }

    /**
     * Wipes out all the data stored in SDK. GallevoSDK should be torn down before issuing
     * a wipe out request, otherwise an error result is returned.
     *
     * @param context A valid {@link Context} (either Application or Activity context)
     * @param callback A valid callback that will be invoked with the result of the operation.
     */
    public static void wipeOutData(
            final Context context,
            final GallevoOperationCallback callback) {
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                // The caller must tear down first. While isSdkSetup is true, nothing is deleted
                // and GALLEVO_SDK_NOT_TORN_DOWN reaches the callback.
                if (TrackerCore.isSdkSetup(context)) {
                    GallevoLogger.logDebugTagged(
                            "GallevoImpl$18",
                            "doOnHandler",
                            "Wipe out request denied since SDK is setup");
                    return GallevoOperationResult.createError(
                            GallevoErrorCode.GALLEVO_SDK_NOT_TORN_DOWN,
                            "Cannot wipe out while sdk is running.");
                }
                // The deletion order is: preferences, then SDK-prefixed databases, then the
                // pending entries of every CallbackType, then the metric collectors, then the SDK
                // directory, and last the transit files in the app's files directory. Each step
                // runs regardless of whether the previous one found anything to delete.
                GallevoPreferences.getInstance(context).clearAll();
                // Get all the SDK databases and delete them all.
                String[] databaseList = context.databaseList();
                // Context.databaseList returns every private database of the app, so the name
                // prefix test is what limits deletion to SDK databases and leaves the host app's
                // own databases in place.
                for (String databaseName : databaseList) {
                    if (databaseName.startsWith("com.gallevo.sdk.db.")) {
                        context.deleteDatabase(databaseName);
                    }
                }
                // Clear all the collectors.
                CallbackType[] callbackTypes = CallbackType.values();
                for (CallbackType callbackType : callbackTypes) {
                    callbackType.getPendingEntries().clear();
                }
                // Shut down the metric collectors.
                SdkMetricReceiver.shutdownCollectors(context);
                GallevoSdkUtils.deleteRecursively(
                        GallevoSdkUtils.getSdkDirectory(context));
                // Also delete the transit map files.
                GallevoSdkUtils.deleteFilesWithPrefix(
                        context.getFilesDir(), "gallevo_transit_");
                return GallevoOperationResult.createSuccess();
            }
        });
    }

    /**
     * Runs on the handler and does nothing unless isSdkSetup is true. It registers the context
     * with SdkCallbackDispatcher only when the manager is unset, so a repeated call does not
     * replace an existing one. It then hands control to PartialTripFixer for process start and
     * logs the power saver state.
     */
    public static void restartServices(final Context context) {
        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                if (isSdkSetup(context)) {
                    if (SdkCallbackDispatcher.isManagerUnset()) {
                        SdkCallbackDispatcher.notifyContext(context);
                    }

                    PartialTripFixer.handlePartialTripOnProcessStart(context);

                    // Log the state of battery saver mode
                    SdkHelpers.logPowerSaverModeChange(context);
                }
            }
        });
    }

    /**
     * Only the metric goes to the handler. The paused state is computed on the calling thread, so
     * the answer does not wait for queued handler work.
     */
    public static boolean isAutoTrackingPaused(final Context context) {
        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "isAutoTrackingPaused");
            }
        });
        return AutoTrackingResumeChecker.Companion.isAutoTripTrackingPaused(context);
    }

    /**
     * True only when all four stored conditions hold: the external setup flag, an SDK config of at
     * least version three, permission to detect drives, and an available app intent service.
     * Unlike isSdkSetup, it does not look for the setup receiver's alarm intent. performSetup uses
     * it to decide whether an earlier setup must be reconciled.
     */
    private static boolean isSdkInitialized(Context context) {
        GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
        return gallevoPreferences.isSdkSetupExternally()
                && SdkHelpers.isVersionAtLeastThree(gallevoPreferences.getSdkConfig())
                && gallevoPreferences.canDetectDrives(context)
                && gallevoPreferences.isAppIntentServiceAvailable();
    }

    /**
     * Returns the cached instance without checking the setup flag and without creating one. The
     * result can be null, or it can be an instance that getInstance would drop on its next call.
     */
    public static TrackerCore peekInstance() {
        return instance;
    }

    /**
     * The metric is recorded asynchronously. The resume decision and its result come synchronously
     * from AutoTrackingResumeChecker on the calling thread.
     */
    public static GallevoResumeAutoTrackingResult resumeAutoTracking(final Context context) {
        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "resumeAutoTracking");
            }
        });
        return AutoTrackingResumeChecker.Companion.resumeAutoTracking(context);
    }

    /**
     * Runs synchronously on the caller's thread. The testing library is rejected before any state
     * changes. Otherwise the debug timestamp is stored at once, and the upload is scheduled later
     * on the handler only if an instance exists by then. A success result therefore means the
     * request was accepted, not that any data was uploaded.
     */
    public static GallevoOperationResult sendDebugReport(final Context context) {
        GallevoLogger.logDebugTagged(
                "GallevoImpl",
                "sendDebugReport",
                "GallevoImpl: sendDebugReport");

        long currentTimestamp = ClockUtil.currentTimeMillis();

        GallevoPreferences gallevoPrefs = GallevoPreferences.getInstance(context);

        if (isSdkSetup(context)) {
            if (ConnectivityUtils.isTestingLibrary(context)) {
                return GallevoOperationResult
                        .createError(GallevoErrorCode.UNSUPPORTED_OPERATION,
                                "Operation not supported by " +
                                        "GallevoSDK-testing library");
            }
            gallevoPrefs.setDebugTimestamp(currentTimestamp);

            HandlerHolder.postWithContext(context, new Runnable() {
                @Override
                public void run() {
                    TrackerCore gallevoInstance = getInstance(context);
                    if (gallevoInstance != null) {
                        PublicApiMetricGenerator.broadcastEvent(context, "uploadAllDebugDataAndLogs");
                        JobScheduleUtils.scheduleUpload(context, gallevoInstance.getSessionManager());
                    }
                }
            });

            return GallevoOperationResult.createSuccess();
        } else
            return GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call send debug report before setup.");
    }

    /**
     * Uses ServiceLoader to take the first registered ServiceManagerFactory, and returns null when
     * none is registered. ServiceLoader caches the providers it has loaded, so the second iterator
     * yields the same first provider that hasNext found.
     */
    public static ServiceManagerFactory loadServiceManagerFactory() {
        if (serviceManagerFactory  == null) {
            ServiceLoader<ServiceManagerFactory> serviceManagerFactories =
                    ServiceLoader.load(ServiceManagerFactory.class);
            if (serviceManagerFactories.iterator().hasNext()) {
                serviceManagerFactory = serviceManagerFactories.iterator().next();
            }
        }
        return serviceManagerFactory;
    }

    /**
     * Stops a session started by {@link #startSession}.
     */
    public static GallevoOperationResult stopSession(final Context context) {
        // Runs synchronously. The stored session id is cleared. The testing library also keeps a
        // copy of the session id on the instance, which is cleared as well. Before setup, it
        // returns SDK_NOT_SETUP and changes nothing, and only the setup path records the metric.
        GallevoPreferences gallevoPrefs = GallevoPreferences.getInstance(context);
        if (isSdkSetup(context)) {
            GallevoLogger.logDebugTagged("GallevoImpl", "stopSession", "Stopping session");
            HandlerHolder.postWithContext(context, new Runnable() {
                @Override
                public void run() {
                    PublicApiMetricGenerator.broadcastEvent(context, "stopSession");
                }
            });
            gallevoPrefs.setSessionId(null);
            if (ConnectivityUtils.isTestingLibrary(context)) {
                TrackerCore gallevoInstance = getInstance(context);
                if (gallevoInstance != null) {
                    gallevoInstance.setSessionId(null);
                }
            }
            return GallevoOperationResult.createSuccess();
        } else {
            GallevoOperationResult result = GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call stopSession before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
    }

    /**
     * Sets up the Gallevo SDK on the SDK handler and reports the result to the callback.
     *
     * @param context The context in which the setup is executed.
     * @param configuration The configuration object to use for the SDK setup
     * @param bReceiver A class extending {@link GallevoBroadcastReceiver} that is capable of
     *                  handling messages from Gallevo SDK.
     * @param notificationProvider A class extending {@link GallevoNotificationProvider} that
     *                  provides notifications for the SDK.
     * @param resultCallback Callback to be called with the result of the setup operation.
     */
    public static void setup(final Context context, final GallevoConfiguration configuration,
                             final Class<? extends GallevoBroadcastReceiver> bReceiver,
                             final Class<? extends GallevoNotificationProvider> notificationProvider,
                             final GallevoOperationCallback resultCallback) {
        // performSetup receives the application context and runs on the SDK handler. runOnHandler
        // later delivers its result to resultCallback on the caller's looper.
        runOnHandler(new OperationTask(resultCallback) {
            @Override
            public GallevoOperationResult execute() {
                return TrackerCore.performSetup(
                        context.getApplicationContext(),
                        configuration,
                        bReceiver,
                        notificationProvider);
            }
        });
    }

    /**
     * Before setup this returns null rather than an empty list. After setup the stored list is
     * read synchronously, and only the metric goes to the handler.
     */
    public static List<GallevoVehicleInfo> getAssociatedVehicles(final Context context) {
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        if (isSdkSetup(context)) {
            HandlerHolder.postWithContext(context, new Runnable() {
                @Override
                public void run() {
                    PublicApiMetricGenerator.broadcastEvent(context, "getAssociatedVehicles");
                }
            });
            return preferences.getVehicleInfoList();
        } else {
            return null;
        }
    }

    /**
     * Builds a snapshot on the calling thread. It returns null when the SDK is not set up or when
     * no configuration is stored. Business hours are parsed only when stored JSON is non-empty.
     * The pause timestamp and the drive-in-progress flag are filled only when a cached instance
     * exists; otherwise they are left unset.
     */
    public static GallevoState getState(Context context) {
        if (!isSdkSetup(context)) {
            return null;
        }
        GallevoState state = new GallevoState();

        GallevoConfiguration config =
                GallevoPreferences.getInstance(context).getGallevoConfiguration();
        if (config == null) {
            return null;
        }
        state.gallevoConfiguration = config;

        GallevoPreferences prefs = GallevoPreferences.getInstance(context);
        state.isForegroundService = TripService.isForeground();

        String businessHoursJson = prefs.getBusinessHoursSchedule();
        if (!TextUtils.isEmpty(businessHoursJson)) {
            state.businessHours = ShiftParser.parseBusinessHours(businessHoursJson);
        }

        // Reads the static field rather than calling getInstance, so building a snapshot never
        // creates or clears an instance.
        TrackerCore core = TrackerCore.instance;
        if (core != null) {
            state.pausedTillTimestamp = prefs.getPausedTillTimestamp();
            // A drive counts as in progress exactly when the instance reports non-null drive info.
            // stopInsurancePeriodInternal relies on this flag before it stops a tracked drive.
            state.isDriveInProgress = core.getDriveInfo() != null;
        }

        return state;
    }

    /**
     * There are two paths. With the testing library, the mock singleton is located by reflection;
     * it must supply both a broadcast receiver and a notification provider, and three stored flags
     * must hold. Otherwise isSdkInitialized must hold and the setup receiver's alarm PendingIntent
     * must already exist.
     */
    public static boolean isSdkSetup(Context context) {
        // While testing the library, we only care if the broadcast receiver
        // and the notification provider are setup.
        if (ConnectivityUtils.isTestingLibrary(context)) {
            // Reflection means this class needs no compile-time reference to the mock class.
            // Because getInstance is static, it is invoked with a null receiver.
            try {
                final Class<?> GALLEVO_MOCK_CLASS =
                        Class.forName("com.gallevo.sdk.testing.mockdrive" +
                                ".internal.GallevoMock");
                Method m = GALLEVO_MOCK_CLASS.getMethod("getInstance");
                Object gallevoMockInstance = m.invoke(null);
                Method brMethod = GALLEVO_MOCK_CLASS.getMethod("getAppBroadcastReceiver");
                Object gallevoBroadcastReceiver =
                        brMethod.invoke(gallevoMockInstance);

                Method npMethod = GALLEVO_MOCK_CLASS.getMethod(
                        "getAppNotificationProvider");
                Object gallevoNotificationProvider =
                        npMethod.invoke(gallevoMockInstance);

                GallevoPreferences gallevoPrefs =
                        GallevoPreferences.getInstance(context);
                return gallevoBroadcastReceiver != null
                        && gallevoNotificationProvider != null
                        && gallevoPrefs.isSdkSetupExternally()
                        && gallevoPrefs.canDetectDrives(context)
                        && gallevoPrefs.isAppIntentServiceAvailable();
            } catch (Exception e) {
                // Class.forName, getMethod and invoke report a missing class or method as checked
                // exceptions, and they wrap failures thrown inside invoked methods. All of these
                // become false, so in a broken test setup the SDK reports that it is not set up.
                return false;
            }
        }
        if (!isSdkInitialized(context)) {
            return false;
        }
        // The SDK counts as setup only if the pending intent for the setup receiver exists.
        PendingIntent recurringTimerIntent =
                AlarmPendingIntentFactory.getPendingIntent(
                        context.getApplicationContext(),
                        SetupReceiver.class,
                        0, PendingIntent.FLAG_NO_CREATE, true);
        // FLAG_NO_CREATE makes the lookup return null instead of creating an intent, so this only
        // tests whether a matching intent already exists. Once that intent is cancelled, the SDK
        // reports not set up even while the preference flags still say it is.
        return recurringTimerIntent != null;
    }

    /**
     * Runs on the SDK handler looper and reports every problem as a result rather than throwing.
     * The checks run in this order: notification provider, mobile services, configuration fields,
     * stored region, reconciliation with an earlier setup, backend authentication, and SDK config
     * parsing. The labelled block is left with break as soon as a SetupOutcome is chosen. The
     * common tail then tears down on failure, or on success configures the region and sends
     * broadcasts, metrics and health data.
     */
    static GallevoOperationResult performSetup(Context context,
                                      GallevoConfiguration configuration,
                                      Class bReceiver,
                                      Class notificationProvider) {
        // This assertion ties the method to the SDK handler thread. Setup reaches it through
        // runOnHandler.
        GallevoSdkUtils.assertOnCurrentLooper();
        final String methodName = "setup";
        GallevoOperationResult result = null;
        // A null provider is an error only when ConnectivityUtils says one is required. This check
        // returns before isSdkSetup is evaluated and before the failure tail, so it triggers no
        // teardown.
        if (notificationProvider == null && ConnectivityUtils.isNotificationProviderRequired(context)) {
            result = GallevoOperationResult.createError(
                    GallevoErrorCode.NOTIFICATION_PROVIDER_ERROR,
                    "Notification Provider is required for Gallevo SDK setup");
        }
        if (result != null) {
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
        GallevoLogger.logDebugTagged(
                "GallevoImpl",
                methodName,
                "Setup running on thread %s",
                Thread.currentThread().getName());

        // Captured before anything changes, so that configureRegion later knows whether the SDK
        // counted as set up when this call began.
        boolean isSdkSetupPreviously = isSdkSetup(context);
        TrackerCore.SetupOutcome setupOutcome;
        result = GallevoOperationResult.createSuccess();
        // With GMS present, only a required GMS update fails. With GMS missing, a device that is
        // not Huawei fails outright. A Huawei device with no EMUI version is unsupported, and
        // otherwise HMS must be present and must not need an update. For example, a Huawei device
        // with EMUI and current HMS but no GMS leaves the result as success.
        if (MobileServices.isGmsMissing(context)) {
            if (DeviceManufacturerUtil.isHuawei()) {
                if (DeviceManufacturerUtil.getEmuiVersion() == null) {
                    result = GallevoOperationResult.createError(
                            GallevoErrorCode.UNSUPPORTED_DEVICE,
                            "Gallevo SDK does not support this device, please contact " +
                                    "support@sdk-vendor.example.");
                } else if (MobileServices.isHmsMissing(context)) {
                    result = GallevoOperationResult.createError(
                            GallevoErrorCode.GOOGLE_AND_HUAWEI_MOBILE_SERVICES_UNAVAILABLE,
                            "Cannot setup Gallevo SDK as both Google and Huawei Mobile Services" +
                                    " are not available on this device.");
                } else if (MobileServices.isHmsUpdateRequired(context)) {
                    result = GallevoOperationResult.createError(
                            GallevoErrorCode.HUAWEI_MOBILE_SERVICES_UPDATE_REQUIRED,
                            "Cannot setup Gallevo SDK as Huawei Mobile Services version " +
                                    "installed on device needs to be updated.");
                }
            } else {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.GOOGLE_PLAY_SERVICES_UNAVAILABLE,
                        "Cannot setup Gallevo SDK as Google Play services is not available on " +
                                "this device.");
            }
        } else if (MobileServices.isGmsUpdateRequired(context)) {
            result = GallevoOperationResult.createError(
                    GallevoErrorCode.GOOGLE_PLAY_SERVICES_UPDATE_REQUIRED,
                    "Cannot setup gallevo SDK as Google Play Services version installed on " +
                            "device needs to be updated.");
        }
        // Every break setup jumps straight to the outcome handling below with setupOutcome already
        // assigned. That is how the definite-assignment rule is met on every exit from the block.
        setup:
        if (!result.isSuccess()) {
            GallevoSdkUtils.logFailedResult(result);
            setupOutcome = new SetupOutcome(result);
        } else {
            // Validate various params, before we try using them.
            String logTag = "setupInBackgroundThread";
            GallevoPreferences preferences;
            // The order decides the reported code: null configuration, then an empty driver id,
            // then disallowed characters, then a length over 64, then an empty SDK key, then a
            // null region. For example, a 70-character driver id that passes the character check
            // fails at the length test with INVALID_DRIVER_ID.
            if (configuration == null) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.GALLEVO_CONFIGURATION_ERROR,
                        "Cannot perform this operation as GallevoConfiguration is null");
            } else if (configuration.getDriverId() == null
                    || "".equals(configuration.getDriverId())) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_DRIVER_ID,
                        "Invalid value supplied for driver id. " +
                                "It should be a non null, non empty string " +
                                "which uniquely identifies this driver for this application");
            } else if (!GallevoSdkUtils.isValidIdentifier(configuration.getDriverId())) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_DRIVER_ID,
                        "Not a valid driver Id, cannot continue. " +
                                "Please look at Gallevo.isValidInputParameter(String) " +
                                "for list of disallowed characters in driverId");
            } else if (configuration.getDriverId().length() > 64) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_DRIVER_ID,
                        "driverId cannot be longer than 64 characters.");
            } else if (configuration.getSdkKey() == null || "".equals(configuration.getSdkKey())) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_SDK_KEY,
                        "Not a valid sdk key, cannot continue. " +
                                "To get your key, please sign up at " +
                                "https://developers.sdk-vendor.example.. " +
                                " If you have already signed up, ensure that you are using the " +
                                "SDK key" +
                                " from your account and not the Analytics API key for SDK " +
                                "setup.");
            } else if (configuration.getRegion() == null) {
                result = GallevoOperationResult.createError(
                        GallevoErrorCode.REGION_UNSUPPORTED,
                        "Not a supported region. Please contact support@sdk-vendor.example.");
            } else {
                result = GallevoOperationResult.createSuccess();
            }
            if (!result.isSuccess()) {
                GallevoSdkUtils.logFailedResult(result);
                setupOutcome =
                        new SetupOutcome(result);
            } else {
                // We have validated the params, lets get started with the business logic.
                preferences = GallevoPreferences.getInstance(context);
                final GallevoConfiguration gallevoConfiguration =
                        preferences.getGallevoConfiguration();
                // With no stored configuration, a regionName.json file in the SDK directory, if
                // present, supplies the stored region, and a differing value blocks setup. Read or
                // parse failures are ignored, so an unreadable file does not block setup.
                if (gallevoConfiguration == null) {
                    File file = new File(GallevoSdkUtils.getSdkDirectory(context),
                            "regionName.json");
                    if (file.exists()) {
                        try {
                            FileInputStream is = new FileInputStream(file);
                            String string = GallevoSdkUtils.readInputStreamAsString(is);
                            // The file must contain a JSON object whose integer region field is
                            // compared with getRegion().getValue(). A missing field throws
                            // JSONException, which the catch below ignores.
                            int region = new JSONObject(string).getInt("region");
                            if (region != configuration.getRegion().getValue()) {
                                setupOutcome = new SetupOutcome(
                                        GallevoOperationResult.createError(
                                                GallevoErrorCode.REGION_SWITCH_ERROR,
                                                "Changing region is not allowed. " +
                                                        "Please contact support@sdk-vendor.example."));
                                break setup;
                            }
                        } catch (IOException | JSONException e) {
                            // Silently ignore.
                        }
                    }
                } else if (gallevoConfiguration.getRegion() != configuration.getRegion()) {
                    setupOutcome = new SetupOutcome(
                            GallevoOperationResult.createError(
                                    GallevoErrorCode.REGION_SWITCH_ERROR,
                                    "Changing region is not allowed. " +
                                            "Please contact support@sdk-vendor.example."));
                    break setup;
                }

                // Reconciliation runs only when an earlier setup is initialized and its
                // configuration is stored. A first install skips straight to authentication.
                if (isSdkInitialized(context) && gallevoConfiguration != null) {
                    // The SDK is already initialized. With the same configuration only the
                    // changeable parameters are applied; with a different configuration the SDK
                    // is torn down and set up again.
                    if (GallevoSdkUtils.isSameConfiguration(gallevoConfiguration,
                            configuration)) {
                        // Check whether the stored id matches the one computed now.
                        String expectedId =
                                GallevoSdkUtils.computeDriverId(context.getPackageName(),
                                        preferences.getSdkConfigVersion(),
                                        configuration.getDriverId(),
                                        DeviceInfoProvider.getDeviceId(context),
                                        configuration.getRegion());
                        // The id is recomputed from the package name, the stored SDK config
                        // version, the driver id, the device id and the region. A match keeps the
                        // existing instance. Only the detection mode, the driver attributes and
                        // the receiver and provider classes are updated, and the backend is not
                        // contacted.
                        if (expectedId.equals(preferences.getDriverId())) {
                            // Setup was called with the same information as before.
                            GallevoLogger.logInfo("GallevoImpl", logTag,
                                    "Gallevo is already setup for this driver Id.");
                            preferences.setAppIntentService(bReceiver);
                            preferences.setNotificationProviderClass(notificationProvider);
                            GallevoOperationResult res = null;

                            TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                            TrackerCore gallevo = gallevoInstance;

                            // Changing the detection mode is the only step here that can fail. On
                            // failure the new configuration is not stored, so the previous
                            // configuration stays in preferences.
                            if (configuration.getGallevoDriveDetectionMode() !=
                                    gallevoConfiguration.getGallevoDriveDetectionMode()) {
                                res = gallevo.setDriveDetectionModeInternal(
                                        context,
                                        configuration.getGallevoDriveDetectionMode());

                                if (!res.isSuccess()) {
                                    setupOutcome = new SetupOutcome(res);
                                    break setup;
                                }

                            }
                            // Driver attributes go to the instance only when they differ by
                            // equals. Otherwise the instance keeps what it already has.
                            if (!configuration.getDriverAttributes().equals(
                                    gallevoConfiguration.getDriverAttributes())) {
                                gallevo.setDriverAttributes(configuration.getDriverAttributes());
                            }

                            // The configuration is stored again even when only changeable fields
                            // differ. Later setup calls compare against this stored copy.
                            GallevoPreferences.getInstance(context)
                                    .setGallevoConfiguration(configuration);
                            if (res == null) {
                                res = GallevoOperationResult.createSuccess();
                            }
                            // res is always success here, because a failure left the block
                            // earlier. resetState therefore always runs on this path before
                            // success is reported.
                            if (res.isSuccess()) {
                                TrackerCore gallevoInstanceHandlerThread = gallevoInstance;
                                gallevoInstanceHandlerThread.resetState();
                            }
                            setupOutcome = new SetupOutcome(res);
                            break setup;
                        } else {
                            // Same configuration but the computed id differs, e.g. after a
                            // backup and restore of SDK data.
                            GallevoLogger.logInfo("GallevoImpl", logTag,
                                    "Setup called with same configuration after back up and " +
                                            "restore of SDK data. Re-initializing the SDK.");
                            // After this identity-preserving clear, the flow does not return
                            // early. It continues into authentication and full initialization as
                            // for a new setup.
                            preferences.clearPreservingIdentity();
                        }
                    } else {
                        // With a different configuration, the existing instance is torn down; if
                        // there is none, all data types are uploaded. Either way, the flow then
                        // continues into a fresh setup with authentication.
                        GallevoLogger.logInfo("GallevoImpl", logTag,
                                "Gallevo is setup already with a different configuration. " +
                                        "Tearing it down and re-initializing");
                        TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                        if (gallevoInstance != null) {
                            GallevoLogger.logDebugTagged("GallevoImpl",
                                    "setupInBackgroundThread",
                                    "Setup called with a different configuration");
                            gallevoInstance.teardownInternal(context);
                        } else {
                            GallevoSdkUtils.uploadAllDataTypes();
                        }
                    }
                }
                // Authenticate with the backend unless running the testing library.

                String sdkKeyId = null;
                // For the testing library, deviceId stays empty and sdkKeyId stays null, because
                // authentication is skipped and initialize receives these values unchanged.
                String deviceId = "";
                AuthenticateResponse resp;
                // Auth status mapping: a null response or INVALID_SDK_KEY gives INVALID_SDK_KEY;
                // REGION_UNSUPPORTED and USER_DEPROVISIONED map to their own codes; any other
                // status except OK is reported as NETWORK_NOT_AVAILABLE.
                if (!ConnectivityUtils.isTestingLibrary(context)) {
                    deviceId = DeviceInfoProvider.getDeviceId(context);
                    resp = AuthenticateResponse.resolveResponse(
                            context, preferences, configuration, deviceId);

                    if (resp != null && resp.sdkAuthStatusCode != AuthStatus.INVALID_SDK_KEY) {
                        if (resp.sdkAuthStatusCode == AuthStatus.REGION_UNSUPPORTED) {
                            result = GallevoOperationResult.createError(
                                    GallevoErrorCode.REGION_UNSUPPORTED,
                                    "Not a supported region. Please contact support@sdk-vendor.example.");
                            GallevoSdkUtils.logFailedResult(result);
                            setupOutcome = new SetupOutcome(result);
                            break setup;
                        } else if (resp.sdkAuthStatusCode == AuthStatus.USER_DEPROVISIONED) {
                            result = GallevoOperationResult.createError(
                                    GallevoErrorCode.USER_DEPROVISIONED,
                                    "The user has been deprovisioned from using the Gallevo SDK.");
                            GallevoSdkUtils.logFailedResult(result);
                            setupOutcome = new SetupOutcome(result);
                            break setup;
                        } else if (resp.sdkAuthStatusCode != AuthStatus.OK) {
                            result = GallevoOperationResult.createError(
                                    GallevoErrorCode.NETWORK_NOT_AVAILABLE,
                                    "Cannot setup on device as network connectivity is " +
                                            "unavailable or is flaky. Gallevo setup requires " +
                                            "network connectivity. Try again after connecting " +
                                            "the device to a reliable network. Contact " +
                                            "support@sdk-vendor.example if problem persists.");
                            GallevoSdkUtils.logFailedResult(result);
                            setupOutcome = new SetupOutcome(result);
                            break setup;
                        }
                        // A usable config needs all five sections non-null and an SDK key that
                        // parses. Otherwise setup ends with GALLEVO_SDK_ERROR, and this branch
                        // does not log it through logFailedResult.
                        SdkConfig sdkConfig = SdkHelpers.parseSdkConfig(resp.sdkConfig);
                        boolean isValidConfigPresent = false;
                        if (sdkConfig != null) {
                            boolean configFormatted =
                                    sdkConfig.eventDetection != null
                                            && sdkConfig.misc != null
                                            && sdkConfig.tripDetection != null
                                            && sdkConfig.upload != null
                                            && sdkConfig.sdkKey != null;

                            if (configFormatted) {
                                SDKKey tempKey = SdkHelpers.parseSdkKey(sdkConfig.sdkKey);
                                configFormatted = tempKey != null;
                            }

                            isValidConfigPresent = configFormatted;
                        }

                        if (!isValidConfigPresent) {
                            result = GallevoOperationResult.createError(
                                    GallevoErrorCode.GALLEVO_SDK_ERROR,
                                    "Unable to parse binary network response. " +
                                            "Please contact support@sdk-vendor.example if issue persists.");
                            setupOutcome = new SetupOutcome(result);
                            break setup;
                        }

                        // Only configs of version three or later are accepted; older ones end in
                        // an invalid network response error. The SDK key is parsed again here to
                        // obtain the application id used below.
                        if (SdkHelpers.isVersionAtLeastThree(sdkConfig)) {
                            SDKKey sdkKey = SdkHelpers.parseSdkKey(sdkConfig.sdkKey);
                            if (sdkKey == null) {
                                result = GallevoOperationResult.createError(
                                        GallevoErrorCode.INVALID_SDK_KEY,
                                        "Unable to parse SDK key. Please contact " +
                                                "support@sdk-vendor.example if issue persists.");
                                GallevoSdkUtils.logFailedResult(result);
                                setupOutcome = new SetupOutcome(result);
                                break setup;
                            }

                            // Motorcycle drivers are refused when the config disables sensor data.
                            // Other vehicle types pass regardless of that setting.
                            if (!SdkHelpers.isSensorDataEnabled(sdkConfig)
                                    && configuration.getDriverAttributes().getVehicleType() ==
                                    GallevoVehicleType.MOTORCYCLE) {
                                result = GallevoOperationResult.createError(
                                        GallevoErrorCode.UNSUPPORTED_VEHICLE_TYPE,
                                        "Motorcycle feature is not currently supported. " +
                                                "Please contact support@sdk-vendor.example.");
                                GallevoSdkUtils.logFailedResult(result);
                                setupOutcome = new SetupOutcome(result);
                                break setup;
                            }

                            // The application id from the parsed key, not the raw SDK key, goes
                            // into computeDriverId. It is also what initialize later receives as
                            // sdkKeyId.
                            sdkKeyId = sdkKey.applicationId;
                            String driverId =
                                    GallevoSdkUtils.computeDriverId(
                                            context.getPackageName(),
                                            sdkKeyId,
                                            configuration.getDriverId(),
                                            deviceId,
                                            configuration.getRegion());
                            if ((driverId == null) || "".equals(driverId)) {
                                result = GallevoOperationResult.createError(
                                        GallevoErrorCode.GALLEVO_SDK_ERROR,
                                        "Driver Id could not be computed. " +
                                                "Driver id: " + configuration.getDriverId());
                                GallevoSdkUtils.logFailedResult(result);
                                setupOutcome =
                                        new SetupOutcome(result);
                                break setup;
                            } else {
                                GallevoLogger.logDebugTagged(
                                        "GallevoImpl", "setupInBackgroundThread",
                                        "Created new id : " + driverId);
                                // The driver id and the auth result are stored only on this
                                // success path, before the receiver, the provider and the
                                // configuration are stored below.
                                preferences.setDriverId(driverId);
                                preferences.onAuthResult(resp);
                            }
                        } else {
                            result = GallevoOperationResult.createError(
                                    GallevoErrorCode.GALLEVO_SDK_ERROR,
                                    "Invalid network response. " +
                                            "Please contact support@sdk-vendor.example.");
                            setupOutcome =
                                    new SetupOutcome(result);
                            break setup;
                        }
                    } else {
                        result = GallevoOperationResult.createError(
                                GallevoErrorCode.INVALID_SDK_KEY,
                                "Not a valid sdk key, cannot continue. " +
                                        "To get your key, please sign up at " +
                                        "https://developers.sdk-vendor.example.. " +
                                        " If you have already signed up, ensure that you are using the " +
                                        "SDK key" +
                                        " from your account and not the Analytics API key for SDK " +
                                        "setup.");
                        GallevoSdkUtils.logFailedResult(result);
                        setupOutcome =
                                new SetupOutcome(result);
                        break setup;
                    }
                }
                // Validation complete; persist the setup state.
                preferences.setAppIntentService(bReceiver);
                preferences.setNotificationProviderClass(notificationProvider);
                preferences.setGallevoConfiguration(configuration);

                // A leftover instance is only logged. Because the internal flag is set before
                // getInstance below, that call returns the existing instance instead of replacing
                // it, and initialize is applied to it.
                if ((instance != null) && !preferences.isSdkSetupInternally()) {
                    String logMessage = "Gallevo instance is not null even though this is a " +
                            "new setup call";
                    GallevoLogger.logDebugTagged(
                            "GallevoImpl", "setupInBackgroundThread", logMessage);
                }
                // The internal flag must be set before getInstance, which returns null otherwise.
                // The external flag is set only after initialize and resetState, so isSdkSetup
                // stays false until the instance is ready.
                preferences.setSdkSetupInternally(true);
                TrackerCore trackerCore = TrackerCore.getInstance(context);
                trackerCore.initialize(
                        sdkKeyId,
                        configuration,
                        deviceId,
                        DeviceSensors.create(context),
                        preferences.getInternalDriverAttributes());
                trackerCore.resetState();
                preferences.setSdkSetupExternally(true);
                GallevoLogger.logInfo("GallevoImpl", logTag, "Gallevo is setup.");
                setupOutcome =
                        new SetupOutcome(GallevoOperationResult.createSuccess());
            }
        }

        // On failure, extra diagnostics depend on the error code. The SDK key value is not logged
        // here, only whether it was null. The instance is then torn down; with no instance, all
        // data types are uploaded instead.
        if (!setupOutcome.result.isSuccess()) {
            TrackerCore trackerCore = TrackerCore.getInstance(context);
            if (trackerCore != null) {
                switch (setupOutcome.result.getErrorCode()) {
                    case INVALID_SDK_KEY:
                        GallevoLogger.logDebugTagged(
                                "GallevoImpl",
                                "setup",
                                "Passed sdkKey: " +
                                        ((configuration.getSdkKey() == null)
                                                ? "null" : "[redacted]"));
                        break;
                    case INVALID_DRIVER_ID:
                        GallevoLogger.logDebugTagged(
                                "GallevoImpl",
                                "setup",
                                "Passed userId: " + configuration.getDriverId());
                        break;
                    case NOTIFICATION_PROVIDER_ERROR:
                        GallevoLogger.logDebugTagged(
                                "GallevoImpl",
                                "setup",
                                "NotificationProvider: " +
                                        ((notificationProvider == null)
                                                ? "null" : notificationProvider.getName()));
                        break;
                    default:
                        GallevoLogger.logDebugTagged(
                                "GallevoImpl",
                                "setup",
                                "Setup task failed with error code: " +
                                        setupOutcome.result.getErrorCode());
                        break;
                }
                GallevoLogger.logDebugTagged(
                        "GallevoImpl",
                        "setup",
                        "Setup failed: " + setupOutcome.result.getErrorMessage());
                trackerCore.teardownInternal(context);
            } else {
                GallevoSdkUtils.uploadAllDataTypes();
            }
        } else {
            // post processing on successful setup
            if (TripServiceManager.isPersistentServiceAllowed()) {
                // Runs only when a persistent service is allowed. The boolean result of
                // updateDriveState is not checked here.
                TrackerCore.getInstance(context).updateDriveState(context, 5);
            }
            // If configureRegion fails, a new error is returned at once. The broadcasts, metric,
            // startup task and health collection below are then skipped.
            if (!instance.configureRegion(context, configuration.getRegion(),
                    isSdkSetupPreviously)) {
                GallevoOperationResult res = GallevoOperationResult.createError(
                        GallevoErrorCode.GALLEVO_SDK_ERROR,
                        "Something bad happened. Gallevo SDK is in inconsistent state. " +
                                "Contact support@sdk-vendor.example if problem persists.");
                GallevoLogger.logDebugTagged("GallevoImpl",
                        "setup",
                        "Setup failed: " + res.getErrorMessage());
                return res;
            }

            // LocalBroadcastManager delivers these two intents only to receivers registered in
            // this process, not to other apps.
            LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(context);

            // Broadcast the location settings and location permission actions.
            localBroadcaster.sendBroadcast(
                    new Intent("com.gallevo.sdk.LOCATION_SETTINGS"));
            localBroadcaster.sendBroadcast(
                    new Intent("com.gallevo.sdk.LOCATION_PERMISSION"));

            PublicApiMetricGenerator.broadcastEvent(context, "setup");
            // StartupTask is posted rather than run inline. The setup result is returned without
            // waiting for it.
            HandlerHolder.postWithContext(context, new StartupTask(context));

            SdkHealthReason eventType = SdkHealthReason.SdkSetup;
            GallevoLogger.logDebugTagged(
                    "GallevoImpl", "setup", "Collecting SDKHealth point on: " + eventType);
            SdkHealthUtil.collectSdkHealthData(context, eventType);
        }
        return setupOutcome.result;
    }

    /**
     * A mutable holder for the chosen result. Every exit of the labelled block assigns one, and
     * the tail reads only its result field.
     */
    static class SetupOutcome {
        GallevoOperationResult result;
        SetupOutcome(GallevoOperationResult result) {
            this.result = result;
        }
    }

    /**
     * The setup check runs on the handler before the metric is recorded, so rejected calls are not
     * counted. The work is then delegated to stopInsurancePeriodInternal.
     */
    public static void stopInsurancePeriod(
            final Context context,
            final GallevoOperationCallback callback) {
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                if (!TrackerCore.isSdkSetup(context)) {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call stopInsurancePeriod before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }

                PublicApiMetricGenerator.broadcastEvent(context, "stopPeriod");

                return stopInsurancePeriodInternal(context);
            }
        });
    }

    /**
     * Sets an identifier for logical segmentation of driving behaviour.
     *
     * To unset the session, call {@link #stopSession} instead.
     *
     * @param context  A valid {@link Context} (either Application or Activity context)
     * @param sessionId Identifier of the session, cannot be {@code null} or an empty string.
     *                  **/
    public static GallevoOperationResult startSession(final Context context, String sessionId) {
        // Runs synchronously. After setup the metric is recorded for every call, including
        // rejected ids. Valid ids are cut to at most 64 characters before storage; for example, a
        // 100-character id stores its first 64.
        GallevoPreferences gallevoPrefs = GallevoPreferences.getInstance(context);
        if (isSdkSetup(context)) {
            HandlerHolder.postWithContext(context, new Runnable() {
                @Override
                public void run() {
                    PublicApiMetricGenerator.broadcastEvent(context, "startSession");
                }
            });
            if (sessionId == null || "".equals(sessionId)) {
                // session id is null or empty; bad value, do nothing
                GallevoOperationResult result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_SESSION_ID,
                        "Session id cannot be null or empty.");
                GallevoSdkUtils.logFailedResult(result);
                return result;
            } else if (!GallevoSdkUtils.isValidIdentifier(sessionId)) {
                GallevoOperationResult result = GallevoOperationResult.createError(
                        GallevoErrorCode.INVALID_SESSION_ID,
                        "Not a valid session id. " +
                                "Please look at Gallevo.isValidInputParameter(String) " +
                                "for list of disallowed characters in session id.");
                GallevoSdkUtils.logFailedResult(result);
                return result;
            } else { // everything else is good; write once and save
                String clippedSessionId =
                        sessionId.substring(0, Math.min(sessionId.length(), 64));
                GallevoLogger.logDebugTagged(
                        "GallevoImpl",
                        "startSession",
                        "Starting session with id : " + clippedSessionId);
                gallevoPrefs.setSessionId(clippedSessionId);

                // The testing library also keeps the session id on the instance, just as
                // stopSession clears it there.
                if (ConnectivityUtils.isTestingLibrary(context)) {
                    TrackerCore gallevoInstance = getInstance(context);
                    if (gallevoInstance != null) {
                        gallevoInstance.setSessionId(clippedSessionId);
                    }
                }

                return GallevoOperationResult.createSuccess();
            }

        } else {
            GallevoOperationResult result = GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call startSession before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
    }

    /**
     * Detection is switched to AUTO_OFF first; if that fails, nothing else changes. If getState
     * then reports a drive in progress and a tracking id is stored, that drive is stopped, and a
     * failed stop is returned before stopPeriodInternal runs. startInsurancePeriodInternal calls
     * this before opening any new period.
     */
    private static GallevoOperationResult stopInsurancePeriodInternal(Context context) {
        TrackerCore instance = TrackerCore.getInstance(context);

        if (instance == null) {
            GallevoOperationResult result = GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call stopInsurancePeriod before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }

        if (instance.setDriveDetectionModeInternal(context, GallevoDriveDetectionMode.AUTO_OFF)
            .isSuccess()) {

            GallevoPreferences gallevoPrefs =
                    GallevoPreferences.getInstance(context);

            GallevoState state = getState(context);
            if (state != null && state.isDriveInProgress && gallevoPrefs.getTrackingId() != null) {
                GallevoOperationResult stopManualDriveResult = instance.stopDrive(context);
                if (!stopManualDriveResult.isSuccess())
                    return stopManualDriveResult;
            }

            return instance.stopPeriodInternal();
        } else {
            GallevoOperationResult result = GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call stopInsurancePeriod before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }
    }

    /**
     * Public teardown. Unlike the external-message variant, it first uploads a teardown metric and
     * collects an SDK health point, both skipped for the testing library, and then calls
     * teardownInternal with the application context.
     */
    public static void teardownFromApi(
            final Context context, final GallevoOperationCallback callback) {
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                TrackerCore instance = TrackerCore.getInstance(context);
                GallevoLogger.logDebugTagged(
                        "GallevoImpl$3",
                        "doOnHandler",
                        "Gallevo: Calling teardown on handler from public api");
                if (instance != null) {
                    if (!ConnectivityUtils.isTestingLibrary(context)) {
                        instrumentTeardownApi(context);

                        SdkHealthReason sdkHealthReason = SdkHealthReason.Teardown;
                        GallevoLogger.logDebugTagged(
                                "GallevoImpl$3",
                                "doOnHandler",
                                "Collecting SDKHealth point on: " + sdkHealthReason);
                        SdkHealthUtil.collectSdkHealthData(context, sdkHealthReason);
                    }

                    return instance.teardownInternal(context.getApplicationContext());
                } else {
                    return GallevoOperationResult.createSuccess();
                }
            }
        });
    }

    /**
     * Uploads a public api metric recording the teardown call, if sdk metrics are enabled.
     */
    private static void instrumentTeardownApi(Context context) {
        // Runs on the handler before teardownInternal, so the configuration and SDK config are
        // still stored when it reads them. It builds one SdkMetric entry whose header comes from
        // SdkEventLogger with both timestamps set to now, and whose value counts a single teardown
        // call.
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        GallevoConfiguration configuration = preferences.getGallevoConfiguration();
        if (configuration == null) {
            GallevoLogger.logDebugTagged(
                    "GallevoImpl",
                    "instrumentTeardownApi",
                    "Skipping teardown instrumentation. Gallevo configuration is null.");
            return;
        }
        // Only the enabled debug data types of the upload section decide this. Without SdkMetric
        // among them, nothing is built or sent.
        if (!SdkHelpers.getEnabledDebugDataTypes(preferences.getSdkConfig().upload)
                .contains("SdkMetric")) {
            GallevoLogger.logDebugTagged(
                    "GallevoImpl",
                    "instrumentTeardownApi",
                    "Sdk Metric Debug Data Type not enabled, skipping instrumenting teardown api");
            return;
        }
        String sdkKey = configuration.getSdkKey();
        JSONArray metrics = new JSONArray();
        InstrumentedComponent metricType;
        try {
            long timestamp = ClockUtil.currentTimeMillis();
            JSONObject header = SdkEventLogger.createEventJson(preferences, timestamp, timestamp);
            metricType = InstrumentedComponent.PublicApiInstrumentation;
            // The numeric metricType written into the header is separate from the
            // InstrumentedComponent value that is passed as the first argument of the post below.
            header.put("metricType", 14);
            JSONObject apiCounts = new JSONObject();
            JSONObject teardownCount = new JSONObject();
            teardownCount.put("total", 1);
            apiCounts.put("teardown", teardownCount);
            // The DebugEntry only assembles type, key and value. These are copied into a plain
            // JSONObject that becomes the single element of the request array.
            DebugDataStore.DebugEntry item = new DebugDataStore.DebugEntry("SdkMetric", header, apiCounts);
            JSONObject entry = new JSONObject();
            entry.put("type", item.getType());
            entry.put("key", item.getKey());
            entry.put("value", item.getValue());
            metrics.put(entry);
        } catch (JSONException e) {
            GallevoLogger.logDebugTagged(
                    "GallevoImpl",
                    "instrumentTeardownApi",
                    "Skipping teardown instrumentation. Unable to create json: %s",
                    e.getMessage());
            return;
        }
        // With no connected network, the metric is skipped and not kept for a later attempt.
        if (NetworkUtility.isNetworkConnected(context)) {
            HttpFunctions.postJsonArrayWithCode(metricType.toString(), context,
                    "/v1/debug_data?encoding_format=json", metrics, sdkKey, 5000);
        }
    }

    public static void addDriveCategoryFeedback(
            final Context context,
            final String driveId,
            final GallevoFeedback.DriveCategory driveCategory) {
        // The task is built with a null callback, so parse errors and the feedback result are both
        // discarded. The drive id must be a decimal number because it becomes the trip timestamp:
        // "12345" gives tripTimestamp 12345, while "abc" gives an error that reaches no one.
        runOnHandler(new OperationTask(null) {
            @Override
            public GallevoOperationResult execute() {
                final TripFeedback tripFeedback = new TripFeedback();
                tripFeedback.timestamp = ClockUtil.currentTimeMillis();
                try {
                    tripFeedback.tripTimestamp = Long.parseLong(driveId);
                } catch (NumberFormatException ex) {
                    return GallevoOperationResult.createError(
                            GallevoErrorCode.GALLEVO_SDK_ERROR,
                            "Invalid driveId: " + driveId + ". Feedback ignored");
                }
                tripFeedback.falseTrip = false;
                // Map the category by its position in DriveCategory.
                switch (driveCategory.ordinal()) {
                    // This mapping depends on the declaration order of DriveCategory. Position 10
                    // marks the trip as false without setting a transport mode. Positions 1 and 2
                    // also set the traveller role. An unknown position throws
                    // UnsupportedOperationException from the handler task instead of returning an
                    // error.
                    case 0:
                        tripFeedback.transportationMode = TransportType.Car;
                        break;
                    case 1:
                        tripFeedback.travelerMode = DriverPassengerRole.Driver;
                        tripFeedback.transportationMode = TransportType.Car;
                        break;
                    case 2:
                        tripFeedback.travelerMode = DriverPassengerRole.Passenger;
                        tripFeedback.transportationMode = TransportType.Car;
                        break;
                    case 3:
                        tripFeedback.transportationMode = TransportType.Train;
                        break;
                    case 4:
                        tripFeedback.transportationMode = TransportType.Bus;
                        break;
                    case 5:
                        tripFeedback.transportationMode = TransportType.Bicycle;
                        break;
                    case 6:
                        tripFeedback.transportationMode = TransportType.OnFoot;
                        break;
                    case 7:
                        tripFeedback.transportationMode = TransportType.Motorcycle;
                        break;
                    case 8:
                        tripFeedback.transportationMode = TransportType.Transit;
                        break;
                    case 9:
                        tripFeedback.transportationMode = TransportType.Flight;
                        break;
                    case 10:
                        tripFeedback.falseTrip = true;
                        break;
                    case 11:
                        tripFeedback.transportationMode = TransportType.NotCar;
                        break;
                    case 12:
                        tripFeedback.transportationMode = TransportType.Other;
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }

                // The instance is checked only after parsing and mapping, so an invalid drive id
                // is rejected even when the SDK is not set up.
                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (gallevoInstance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "addDriveCategory");
                    return gallevoInstance.addTripFeedback(tripFeedback);
                } else {
                    return GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call addDriveCategoryFeedback before setup.");
                }
            }
        });
    }

    public static void addEventOccurrenceFeedback(
            Context context, String driveId, long timestamp, GallevoEventType eventType,
            boolean occurred) {
        // Like drive category feedback, this runs with no callback. The event is stored as false
        // when occurred is false. timestamp is the event's own time, while the drive id is parsed
        // into the trip timestamp.
        runOnHandler(new OperationTask(null) {
            @Override
            public GallevoOperationResult execute() {
                final EventFeedback eventFeedback = new EventFeedback();

                eventFeedback.timestamp = ClockUtil.currentTimeMillis();
                try {
                    eventFeedback.tripTimestamp = Long.parseLong(driveId);
                } catch (NumberFormatException ex) {
                    return GallevoOperationResult.createError(
                            GallevoErrorCode.GALLEVO_SDK_ERROR,
                            "Invalid driveId: " + driveId + ". Feedback ignored.");
                }
                eventFeedback.eventTimestamp = timestamp;
                eventFeedback.falseEvent = !occurred;


                DriveEventType driveEventType;

                // Map the event type by its position in GallevoEventType.
                switch (eventType.ordinal()) {
                    // This mapping depends on the declaration order of GallevoEventType. Positions
                    // past 9 throw UnsupportedOperationException on the handler thread.
                    case 0:
                        driveEventType = DriveEventType.HardBrake;
                        break;
                    case 1:
                        driveEventType = DriveEventType.AggressiveAcceleration;
                        break;
                    case 2:
                        driveEventType = DriveEventType.PhoneUse;
                        break;
                    case 3:
                        driveEventType = DriveEventType.OverSpeeding;
                        break;
                    case 4:
                        driveEventType = DriveEventType.Accident;
                        break;
                    case 5:
                        driveEventType = DriveEventType.HardTurn;
                        break;
                    case 6:
                        driveEventType = DriveEventType.PhoneTap;
                        break;
                    case 7:
                        driveEventType = DriveEventType.StopSignViolation;
                        break;
                    case 8:
                        driveEventType = DriveEventType.HandsFreePhoneCall;
                        break;
                    case 9:
                        driveEventType = DriveEventType.PassiveDistraction;
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }

                eventFeedback.eventType = driveEventType;

                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (gallevoInstance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "addEventOccurrence");
                    return gallevoInstance.addEventFeedback(eventFeedback);
                } else {
                    return GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call addEventFeedback before setup.");
                }
            }
        });
    }

    public static void getSettings(final Context context,
                                           final GallevoSettingsCallback callback) {
        // With the testing library, the callback is invoked synchronously on the caller's thread
        // with empty error and warning lists, and the wrapper is not used. Otherwise the check
        // runs on the handler through the wrapper. If no instance exists there, the callback is
        // never invoked.
        final SettingsCallbackWrapper gallevoCallbackWrapper =
                new SettingsCallbackWrapper(callback);

        if (ConnectivityUtils.isTestingLibrary(context)) {
            // return an empty result
            ArrayList<GallevoSettingError> errors = new ArrayList<>();
            ArrayList<GallevoSettingWarning> warnings = new ArrayList<>();
            callback.onComplete(new GallevoSettings(errors, warnings));
            return;
        }

        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                TrackerCore instance = TrackerCore.getInstance(context);
                if (instance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "getGallevoSettings");
                    instance.getBusinessHoursManager()
                            .maybeExecuteCompleteSettingsCheck(context,
                                    gallevoCallbackWrapper);
                }
            }
        });
    }

    public static void fetchInternalDriveType(
            Context context,
            long tripTimestamp,
            final GallevoInternalDriveTypePreviewCallback callback) {
        // Created on the calling thread before posting, so the callback later runs on the caller's
        // looper rather than on the SDK handler.
        final Handler handler = GallevoSdkUtils.createCurrentLooperHandler();
        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                // The callback receives null when there is no instance, no data store, no trip
                // with this timestamp, or no trip type, and also for trip type position 0 or any
                // position above 9.
                TrackerCore trackerCore = TrackerCore.getInstance(context);
                GallevoInternalDriveTypePreview internalDriveType = null;
                DataStore dataStore = trackerCore != null ? trackerCore.getDatabase() : null;
                Trip trip = dataStore != null ? dataStore.getDataPoint(Trip.class, tripTimestamp) : null;

                if (trip == null) {
                    GallevoLogger.logDebugTagged(
                            "InternalDriveTypeUtil",
                            "fetchInternalDriveType",
                            "Cannot find trip in the db to fetch internalDriveType");
                } else if (trip.tripTypeV2 == null) {
                    GallevoLogger.logDebugTagged(
                            "InternalDriveTypeUtil",
                            "tripTypeToInternalDriveType",
                            "tripTypeV2 is null while converting to internalDriveType");
                } else {
                    // Map the trip type by its position; the first one has no preview.
                    switch (trip.tripTypeV2.ordinal()) {
                        case 1:
                            internalDriveType = GallevoInternalDriveTypePreview.Drive;
                            break;
                        case 2:
                            internalDriveType = GallevoInternalDriveTypePreview.Driver;
                            break;
                        case 3:
                            internalDriveType = GallevoInternalDriveTypePreview.Passenger;
                            break;
                        case 4:
                            internalDriveType = GallevoInternalDriveTypePreview.Bicycle;
                            break;
                        case 5:
                            internalDriveType = GallevoInternalDriveTypePreview.Transit;
                            break;
                        case 6:
                            internalDriveType = GallevoInternalDriveTypePreview.HighSpeedVehicle;
                            break;
                        case 7:
                            internalDriveType = GallevoInternalDriveTypePreview.Motorcycle;
                            break;
                        case 8:
                            internalDriveType = GallevoInternalDriveTypePreview.Bus;
                            break;
                        case 9:
                            internalDriveType = GallevoInternalDriveTypePreview.OffRoad;
                            break;
                        default:
                            break;
                    }
                }
                final GallevoInternalDriveTypePreview finalInternalDriveType = internalDriveType;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompletion(finalInternalDriveType);
                    }
                });
            }
        });
    }

    /**
     * Sets the drive detection mode of the SDK.
     *
     * @param context A valid {@link Context} (either Application or Activity context).
     * @param detectionMode Drive detection mode.
     * @param resultCallback Callback to be invoked with the result of the operation.
     */
    public static void setDriveDetectionMode(
            final Context context,
            final GallevoDriveDetectionMode detectionMode,
            final GallevoOperationCallback resultCallback) {
        // The metric is counted only when an instance exists. The mode change and its failure
        // result come from setDriveDetectionModeInternal.
        runOnHandler(new OperationTask(resultCallback) {
            @Override
            public GallevoOperationResult execute() {
                GallevoOperationResult result;
                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (null != gallevoInstance) {
                    PublicApiMetricGenerator.broadcastEvent(context, "setGallevoDriveDetectionMode");
                    return gallevoInstance.setDriveDetectionModeInternal(context, detectionMode);
                } else {
                    result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call setGallevoDriveDetectionMode before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }
            }
        });
    }

    public static void startInsurancePeriod(final Context context,
                                            final PeriodType periodType,
                                            final GallevoOperationCallback resultCallback) {
        // Requesting the period that is already stored returns success without closing and
        // reopening it. A different period goes through startInsurancePeriodInternal with no
        // tracking id.
        runOnHandler(new OperationTask(resultCallback) {
            @Override
            public GallevoOperationResult execute() {
                if (!TrackerCore.isSdkSetup(context)) {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call startInsurancePeriod before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }

                PublicApiMetricGenerator.broadcastEvent(context, "startPeriod1");

                GallevoPreferences gallevoPrefs =
                        GallevoPreferences.getInstance(context);

                PeriodType currPeriod = gallevoPrefs.getInsurancePeriod();
                // Nothing to do if the requested period is already the current one.
                if (currPeriod == periodType)
                    return GallevoOperationResult.createSuccess();

                return startInsurancePeriodInternal(context, periodType, null);
            }
        });
    }

    public static void startDriveWithInsurance(final Context context,
                                               final String trackingId,
                                               final PeriodType periodType,
                                               final GallevoOperationCallback callback) {
        // Order: setup check, then a metric chosen by the position of periodType (positions 1 to 3
        // only), then tracking id validation, then an early success when both period and clipped
        // id match the stored state, then the period start, and last the drive start. A period
        // failure returns before any drive begins.
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                GallevoLogger.logDebugTagged("GallevoImpl$11",
                        "doOnHandler",
                        "Calling startDriveWithInsurance%s with %s",
                        periodType.name(),
                        trackingId);

                if (!TrackerCore.isSdkSetup(context)) {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call startInsurancePeriod before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }

                switch (periodType.ordinal()) {
                    case 1:
                        PublicApiMetricGenerator.broadcastEvent(context, "startDriveWithPeriod1");
                        break;
                    case 2:
                        PublicApiMetricGenerator.broadcastEvent(context, "startDriveWithPeriod2");
                        break;
                    case 3:
                        PublicApiMetricGenerator.broadcastEvent(context, "startDriveWithPeriod3");
                        break;
                    default:
                        break;
                }

                // Tracking id checks run after the metric is recorded, so calls with invalid ids
                // are still counted.
                if (trackingId == null || "".equals(trackingId)) {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.INVALID_TRACKING_ID,
                            "Tracking id of a drive cannot be null or empty.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }

                if (!GallevoSdkUtils.isValidIdentifier(trackingId)) {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.INVALID_TRACKING_ID,
                            "Not a valid tracking id. " +
                                    "Please look at Gallevo.isValidInputParameter(String) " +
                                    "for list of disallowed characters in tracking id.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }

                GallevoPreferences gallevoPrefs = GallevoPreferences.getInstance(context);


                // The clipped id is used only for this equality test. startInsurancePeriodInternal
                // and startDriveInternal receive trackingId as it was passed.
                String clippedTrackingId =
                        trackingId.substring(0, Math.min(trackingId.length(), 64));

                if (gallevoPrefs.getInsurancePeriod() == periodType &&
                        clippedTrackingId.equals(gallevoPrefs.getTrackingId())) { // i.e. same as current drive and period, return

                    return GallevoOperationResult.createSuccess();
                }


                GallevoOperationResult periodResult =
                        startInsurancePeriodInternal(context, periodType, trackingId);

                if (!periodResult.isSuccess())
                    return periodResult;

                TrackerCore instance = TrackerCore.getInstance(context);
                if (instance != null) {
                    return instance.startDriveInternal(context, trackingId);
                } else {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call startInsurancePeriod before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }
            }
        });
    }

    public static void startDrive(Context context,
                                  final String trackingId,
                                  GallevoOperationCallback callback) {
        // A null tracking id is replaced with a fixed internal id, so a manual drive can start
        // without one from the caller.
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                String driveId = trackingId;
                if (null == trackingId) // If the tracking ID is not provided.
                    driveId = "com.gallevo.sdk.internal";

                GallevoLogger.logDebugTagged("GallevoImpl$13",
                        "doOnHandler",
                        "Calling startDrive with %s",
                        driveId);

                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (gallevoInstance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "startDrive");
                    return gallevoInstance.startDriveInternal(context, driveId);
                } else {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call startDrive before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }
            }
        });
    }

    public static void stopManualDrive2(Context context, GallevoOperationCallback callback) {
        // Stops the current drive through the instance's stopDrive. The metric is recorded only
        // when an instance exists.
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                GallevoLogger.logDebugTagged("GallevoImpl$14",
                        "doOnHandler",
                        "Calling stopManualDrive");

                TrackerCore instance = TrackerCore.getInstance(context);
                if (instance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "stopManualDrive");
                    return instance.stopDrive(context);
                } else {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot call stopManualDrive before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }
            }
        });
    }

    static GallevoOperationResult startInsurancePeriodInternal(Context context,
                                                PeriodType periodType,
                                                String trackingId) {
        // Always closes the current period first through stopInsurancePeriodInternal, which
        // switches detection to AUTO_OFF. Only Period1 without a tracking id turns AUTO_ON back
        // on, so every other combination leaves automatic detection off. The method then stores
        // the period, saves a Start event stamped now and marks the period active in the database.
        TrackerCore instance = TrackerCore.getInstance(context);

        GallevoOperationResult result;
        if (instance == null) {
            result = GallevoOperationResult.createError(
                    GallevoErrorCode.SDK_NOT_SETUP,
                    "Cannot call startInsurancePeriod before setup.");
            GallevoSdkUtils.logFailedResult(result);
            return result;
        }

        result = stopInsurancePeriodInternal(context);

        if (!result.isSuccess()) {
            return result;
        }

        if (periodType == PeriodType.Period1 && trackingId == null) {
            result = instance.setDriveDetectionModeInternal(context, GallevoDriveDetectionMode.AUTO_ON);
            if (!result.isSuccess())
                return result;
        }

        instance.getPreferences().setInsurancePeriod(periodType);
        GallevoLogger.logDebugTagged(
                "GallevoImpl",
                "startInsurancePeriod",
                "Starting insurance period with" +
                        " id : " + periodType.name());
        instance.getDatabase().saveInsurancePeriodEvent(new InsurancePeriodEvent(
                periodType, ClockUtil.currentTimeMillis(), TripBoundary.Start));
        instance.getDatabase().setPeriodActive(true);


        return GallevoOperationResult.createSuccess();
    }

    public static void triggerMockAccident(final Context context,
                                           final GallevoMockAccidentConfiguration config,
                                           final GallevoOperationCallback callback) {
        runOnHandler(new OperationTask(callback) {
            @Override
            public GallevoOperationResult execute() {
                // Logs the configuration and then delegates to triggerMockAccidentInternal. The
                // metric is recorded only when an instance exists.
                GallevoLogger.logDebugTagged("GallevoImpl$19",
                        "doOnHandler",
                        "Triggering mock accident with %s",
                        config.toString());

                TrackerCore instance = TrackerCore.getInstance(context);

                if (instance != null) {
                    PublicApiMetricGenerator.broadcastEvent(context, "triggerMockAccident");
                    return instance.triggerMockAccidentInternal(context, config);
                } else {
                    GallevoOperationResult result = GallevoOperationResult.createError(
                            GallevoErrorCode.SDK_NOT_SETUP,
                            "Cannot trigger mock accident before setup.");
                    GallevoSdkUtils.logFailedResult(result);
                    return result;
                }
            }
        });

    }

    public static void fetchState(final Context context, final GallevoStateCallback callback) {
        // The snapshot is built on the SDK handler and handed to the callback on the caller's
        // looper. The metric is posted as a separate task after the state request.
        final Handler handler = GallevoSdkUtils.createCurrentLooperHandler();
        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                final GallevoState state = getState(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(state);
                    }
                });
            }
        });

        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "getGallevoState");
            }
        });
    }

    public static GallevoVehicleTaggingOperationResult associateVehicle(final Context context,
                                                                         final GallevoVehicleInfo vehicleInfo) {
        // Validation runs synchronously against stored preferences, in this order: setup,
        // Bluetooth permission, vehicle info, conflicts, then the limit. The list is written to
        // preferences before the running instance is updated, so preferences already hold the new
        // list when the handler task runs.
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        if (!isSdkSetup(context)) {
            return GallevoVehicleTaggingOperationResult.SDK_NOT_SETUP;
        }

        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "associateVehicle");
            }
        });

        if (!PermissionUtils.isBluetoothPermissionGranted(context)) {
            GallevoLogger.logDebugTagged(
                    "GallevoImpl",
                    "associateVehicle",
                    "Trying to associate a vehicle when bluetooth permission is revoked");
            return GallevoVehicleTaggingOperationResult.BLUETOOTH_PERMISSION_REVOKED;
        }

        // BluetoothAdapter.checkBluetoothAddress accepts only the uppercase colon-separated form
        // such as 00:11:22:AA:BB:CC, so a lowercase address gives INVALID_GALLEVO_VEHICLE_INFO.
        if (vehicleInfo == null ||
                !VehicleTaggingUtil.isValidVehicleId(vehicleInfo.getVehicleId()) ||
                !BluetoothAdapter.checkBluetoothAddress(vehicleInfo.getBluetoothAddress())) {
            return GallevoVehicleTaggingOperationResult.INVALID_GALLEVO_VEHICLE_INFO;
        }

        final List<GallevoVehicleInfo> vehicleInfoList =
                preferences.getVehicleInfoList();

        // If there are previously associated vehicles, check for conflicts with the new vehicle.
        // A conflict exists either if the vehicleId or bluetoothAddress of the new vehicle is the
        // same as the vehicleId or bluetoothAddress of one of the associated vehicles.
        if (!vehicleInfoList.isEmpty()) {
            // A conflict is either the same vehicle id or the same Bluetooth address, so a match
            // on the address alone is enough. Both comparisons use exact string equality.
            for (GallevoVehicleInfo associatedVehicleInfo : vehicleInfoList) {
                if (associatedVehicleInfo.getVehicleId().equals(vehicleInfo.getVehicleId()) ||
                        associatedVehicleInfo.getBluetoothAddress().equals(
                                vehicleInfo.getBluetoothAddress())
                        ) {
                    GallevoLogger.logDebugTagged(
                            "GallevoImpl",
                            "associateVehicle",
                            "Vehicle info %s conflicts with associated vehicle %s",
                            vehicleInfo.toString(), associatedVehicleInfo.toString());
                    return GallevoVehicleTaggingOperationResult.ASSOCIATED_VEHICLE_CONFLICT;
                }
            }
        }

        // For example, with ten stored ids a new id gives ASSOCIATED_VEHICLES_LIMIT_EXCEEDED,
        // while with nine stored ids it passes and becomes the tenth.
        final List<String> vehicleIds = VehicleTaggingUtil.getVehicleIds(context);

        // Limit the number of associatedVehicles. Also, if the vehicle is already associated,
        // don't worry about the limit because we are not adding one more.
        if (!vehicleIds.contains(vehicleInfo.getVehicleId()) &&
                vehicleIds.size() == 10) {
            GallevoLogger.logDebugTagged(
                    "GallevoImpl",
                    "associateVehicle",
                    "Maximum number of associated vehicles reached");
            return GallevoVehicleTaggingOperationResult.ASSOCIATED_VEHICLES_LIMIT_EXCEEDED;
        }

        // Associate the vehicle
        vehicleInfoList.add(vehicleInfo);
        // getVehicleInfoList must return a modifiable list, because the new entry is appended to
        // that list before it is written back.
        preferences.setVehicleInfoList(vehicleInfoList);
        GallevoLogger.logDebugTagged(
                "GallevoImpl",
                "associateVehicle",
                "Associated new vehicle: %s",
                vehicleInfo.toString());

        // Update the running instance on the Gallevo Handler
        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                // The list object handed to the instance is the same one that was just written to
                // preferences.
                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (gallevoInstance != null) {
                    gallevoInstance.setVehicles(vehicleInfoList);

                    TripManager vehicleManager = gallevoInstance.getVehicleManager();
                    if (vehicleManager != null) {
                        vehicleManager.getSessionReporter().associateVehicle(vehicleInfo);
                    }
                }
            }
        });

        return GallevoVehicleTaggingOperationResult.SUCCESS;
    }

    public static GallevoVehicleTaggingOperationResult dissociateVehicle(final Context context,
                                                                          final String vehicleId) {
        // Unlike association, this checks no Bluetooth permission. An invalid id, an empty list,
        // or an id with no match all leave preferences untouched. Only the first vehicle with a
        // matching id is removed.
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        if (!isSdkSetup(context)) {
            return GallevoVehicleTaggingOperationResult.SDK_NOT_SETUP;
        }

        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "dissociateVehicle");
            }
        });

        if (!VehicleTaggingUtil.isValidVehicleId(vehicleId)) {
            return GallevoVehicleTaggingOperationResult.INVALID_VEHICLE_ID;
        }

        List<GallevoVehicleInfo> vehicleInfoList = preferences.getVehicleInfoList();

        if (vehicleInfoList.isEmpty()) {
            return GallevoVehicleTaggingOperationResult.VEHICLE_NOT_ASSOCIATED;
        }

        GallevoVehicleInfo dissociatedVehicleInfo = null;
        for (GallevoVehicleInfo gallevoVehicleInfo : vehicleInfoList) {
            if (vehicleId.equals(gallevoVehicleInfo.getVehicleId())) {
                dissociatedVehicleInfo = gallevoVehicleInfo;
                break;
            }
        }

        if (dissociatedVehicleInfo == null) {
            return GallevoVehicleTaggingOperationResult.VEHICLE_NOT_ASSOCIATED;
        }

        vehicleInfoList.remove(dissociatedVehicleInfo);
        preferences.setVehicleInfoList(vehicleInfoList);
        GallevoLogger.logDebugTagged(
                "GallevoImpl",
                "dissociateVehicle",
                "Dissociated vehicle: %s",
                dissociatedVehicleInfo.toString());

        // Copied into a final variable so the anonymous Runnable can capture it. It is the same
        // list that was just saved.
        final List<GallevoVehicleInfo> updatedVehicleList = vehicleInfoList;

        // Update the running instance on the Gallevo Handler
        HandlerHolder.postWithContext(context, new Runnable() {
            @Override
            public void run() {
                TrackerCore gallevoInstance = TrackerCore.getInstance(context);
                if (gallevoInstance != null) {
                    gallevoInstance.setVehicles(updatedVehicleList);

                    TripManager vehicleManager = gallevoInstance.getVehicleManager();
                    if (vehicleManager != null) {
                        vehicleManager.getSessionReporter().dissociateVehicle(vehicleId);
                    }
                }
            }
        });

        return GallevoVehicleTaggingOperationResult.SUCCESS;
    }

    /**
     * Runs the task on the SDK's handler thread. Any callback is posted on app handler
     * @param task An implementation of #OperationTask that will be run on Gallevo handler.
     */
    private static void runOnHandler(final OperationTask task) {
        // The reply handler is created on the caller's thread before posting, so results come back
        // to that looper. Handler.post returns false when the target looper is quitting; the
        // result is then dropped and only logged. A task that throws on the SDK handler never
        // reaches notifyResult.
        final Handler handler = GallevoSdkUtils.createCurrentLooperHandler();
        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                final GallevoOperationResult result = task.execute();
                if (!handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.notifyResult(result);
                    }
                })) {
                    GallevoLogger.logDebugTagged(
                            "GallevoImpl$27",
                            "run",
                            "Failed to post result to app handler %s",
                            handler.getLooper().getThread().getName());
                }
            }
        });
    }

    public static void uploadDebugData(
            final Context context,
            final GallevoConfiguration configuration,
            final GallevoNotificationContainer notificationContainer,
            final GallevoOperationCallback callback) {
        // Validation errors are posted to the caller's looper rather than delivered inline. A
        // valid request is handed to FileUploader with the application context and the callback.
        // This method does not require the SDK to be set up.
        if (configuration == null) {
            GallevoSdkUtils.createCurrentLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompletion(GallevoOperationResult.createError(
                        GallevoErrorCode.GALLEVO_CONFIGURATION_ERROR,
                        "Cannot perform this operation as GallevoConfiguration is null"));
                }
            });
        } else if (notificationContainer == null) {
            GallevoSdkUtils.createCurrentLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompletion(GallevoOperationResult.createError(
                            GallevoErrorCode.GALLEVO_DEBUG_UPLOAD_ERROR,
                            "Cannot upload GallevoData on device as GallevoNotificationContainer is null."));
                }
            });
        } else if (ConnectivityUtils.isTestingLibrary(context)) {
            GallevoSdkUtils.createCurrentLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompletion(GallevoOperationResult.createError(
                            GallevoErrorCode.UNSUPPORTED_OPERATION,
                            "Operation not supported by " +
                                    "GallevoSDK-testing library"));
                }
            });
        } else {
            FileUploader uploader =
                    new FileUploader(context.getApplicationContext(),
                            configuration,
                            notificationContainer,
                            callback);
            uploader.execute();
        }
    }


    public static void getNearbyBeacons(final Context context,
                                        final UUID deviceUUUID,
                                        final Integer major,
                                        final Integer minor,
                                        GallevoBeaconScanCallback _callback) {
        // Null major or minor values are replaced with -1 before posting, so the scanner receives
        // primitives. The callback is wrapped in PostingBeaconScanCallback before the handler task
        // runs.
        final int majorNonNull = (major == null) ? -1 : major;
        final int minorNonNull = (minor == null) ? -1 : minor;
        final PostingBeaconScanCallback callback = new PostingBeaconScanCallback(_callback);


        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "getNearbyBeacons");
                NearbyBeaconsScanner.getNearbyBeacons(
                        context,
                        deviceUUUID,
                            majorNonNull,
                            minorNonNull,
                        callback);
            }
        });
    }

    public static GallevoPauseAutoTrackingResult pauseAutoTracking(final Context context, final Long pauseDuration) {
        // The metric uses HandlerHolder.post rather than postWithContext. The pause itself is
        // computed synchronously and passes UploadWindow.User to AutoTrackingResumeChecker.
        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "pauseAutoTracking");
            }
        });
        return AutoTrackingResumeChecker.Companion.pauseAutoTracking(context, pauseDuration.longValue(), UploadWindow.User);
    }

    /**
     * Fetches the latest business hours configured for the sdk key
     *
     * @param context A valid Android application context.
     * @param gallevoRefreshBusinessHoursCallback callback to be called with the result.
     */
    public static void refreshBusinessHours(final Context context, final GallevoRefreshBusinessHoursCallback gallevoRefreshBusinessHoursCallback) {
        // Runs entirely on the handler. A disabled feature and no network both end early with a
        // null shift detail. Otherwise fetchBusinessHours is called with false, and a null reply
        // is reported as REQUEST_TIMEOUT. Every outcome goes through the wrapping
        // HandlerBusinessHoursCallback.
        final HandlerBusinessHoursCallback refreshBusinessHoursCallback = new HandlerBusinessHoursCallback(gallevoRefreshBusinessHoursCallback);
        HandlerHolder.post(new Runnable() {
            public void run() {
                PublicApiMetricGenerator.broadcastEvent(context, "refreshBusinessHours");
                if (!ShiftParser.isBusinessHoursEnabled(context)) {
                    GallevoLogger.logDebugTagged(
                            "BusinessHoursManager",
                            "refreshBusinessHours",
                            "Business Hours not enabled in config");
                    refreshBusinessHoursCallback.onCompletion(null,
                            GallevoBusinessHoursOperationResult.BUSINESS_HOURS_NOT_ENABLED);
                } else if (!NetworkUtility.isNetworkConnected(context)) {
                    GallevoLogger.logDebugTagged(
                            "BusinessHoursManager",
                            "refreshBusinessHours",
                            "No active network is available");
                    refreshBusinessHoursCallback.onCompletion(null,
                            GallevoBusinessHoursOperationResult.NO_NETWORK);
                } else {
                    GallevoShiftDetail shiftDetail = BusinessHoursManager.fetchBusinessHours(context, false);
                    GallevoBusinessHoursOperationResult result;
                    if (shiftDetail == null) {
                        GallevoLogger.logDebugTagged(
                                "BusinessHoursManager",
                                "refreshBusinessHours",
                                "The refresh business hours API request was timed out");
                        result = GallevoBusinessHoursOperationResult.REQUEST_TIMEOUT;
                    } else {
                        result = GallevoBusinessHoursOperationResult.SUCCESS;
                    }
                    refreshBusinessHoursCallback.onCompletion(shiftDetail, result);
                }
            }
        });
    }

    public abstract List<String> getTripIds(String driveId);

    public abstract void setVehicles(List<GallevoVehicleInfo> vehicles);

    /**
     * performSetup calls this for each full setup, right after the internal flag is set and before
     * resetState. Its third argument is the device id. With the testing library, it receives a
     * null sdkKeyId and an empty device id.
     */
    protected abstract void initialize(String sdkKeyId, GallevoConfiguration configuration,
                                          String driverId, DeviceSensors deviceSensors,
                                          String internalDriverAttributes);

    /**
     * Returning false makes performSetup report GALLEVO_SDK_ERROR after an otherwise successful
     * setup. The flag passed in says whether isSdkSetup was true before that setup began.
     */
    protected abstract boolean configureRegion(
            Context context, GallevoRegion region, boolean isSdkSetupPreviously);

    abstract void clearCaches();

    public abstract void onServiceStopped();

    public abstract Context getContext();

    public abstract void onServiceStarted();

    public abstract Long getLastStopTime();

    /**
     * A non-null result is what getState and getActiveDriveInfo treat as a drive in progress.
     */
    public abstract ActiveDriveInfo getDriveInfo();

    /**
     * performSetup calls this after initialize, and also on the path where the configuration and
     * driver id are unchanged.
     */
    public abstract void resetState();

    public abstract boolean isTracking();

    public abstract void shutdown();

    /**
     * A task run on the SDK handler whose result is handed to an optional callback.
     */
    private static abstract class OperationTask {
        /**
         * Optional callback for simple public api interface.
         */
        private GallevoOperationCallback callback;

        /**
         * Executes the task that returns GallevoOperationResult.
         * @return The result of the operation.
         */
        public abstract GallevoOperationResult execute();

        /**
         * Notifies the result of a Gallevo operation that this task represents.
         * @param result The result of the associated operation.
         */
        void notifyResult(GallevoOperationResult result) {
            // A null callback, as used by the feedback methods, makes this a no-op. runOnHandler
            // calls it on the caller's looper.
            if (callback != null) {
                callback.onCompletion(result);
            }
        }

        /**
         * The constructor is private but usable by the anonymous subclasses here, because they are
         * nested in TrackerCore.
         */
        private OperationTask(GallevoOperationCallback callback) {
            this.callback = callback;
        }
    }

    public abstract ActiveDriveTracker getEventManager();

    public abstract void setListener(ActiveDriveTracker eventDetectionListener);

    public abstract GallevoPreferences getPreferences();

    abstract ServiceComponent getPeriodManager();

    abstract TripTracker getLocationManager();

    /**
     * Holds insurance period events and the active-period flag, and serves trips by timestamp for
     * fetchInternalDriveType.
     */
    public abstract DataStore getDatabase();

    /**
     * May return null. Vehicle association and dissociation reach its session reporter only when
     * it is non-null.
     */
    public abstract TripManager getVehicleManager();

    public abstract SdkEventLogger getConfigManager();

    public abstract PermissionStateMonitor getDriveManager();

    /**
     * Used by setup, by stopping and starting insurance periods, and by the public mode setter. A
     * failure result aborts each of these callers.
     */
    public abstract GallevoOperationResult setDriveDetectionModeInternal(Context context,
                                                                             GallevoDriveDetectionMode detectionMode);

    public abstract GeofenceManager getGeofenceManager();

    public abstract void setDriverAttributes(GallevoDriverAttributes gallevoDriverAttributes);

    /**
     * Called from both teardown entry points, and from performSetup on failure or on a
     * configuration change. Its result is what the teardown callbacks receive.
     */
    public abstract GallevoOperationResult teardownInternal(Context context);

    /**
     * Called only for the testing library, by startSession with a clipped id and by stopSession
     * with null.
     */
    protected abstract void setSessionId(String sessionId);

    /**
     * sendDebugReport hands this scheduler to JobScheduleUtils.scheduleUpload.
     */
    public abstract GallevoScheduler getSessionManager();

    /**
     * getSettings runs the complete settings check through this manager, with the wrapped
     * callback.
     */
    public abstract GallevoSettingsManager getBusinessHoursManager();

    /**
     * performSetup calls this with a fixed state value after a successful setup when a persistent
     * service is allowed, and ignores the boolean result.
     */
    public abstract boolean updateDriveState(Context context, int state);

    public abstract void startTracking();

    public abstract void startTrip(
            DriveState startSourceState,
            String trackingId,
            TripStartInfo activityResult);

    /**
     * Receives the caller's tracking id, the fixed internal id from startDrive, or the unclipped
     * id from startDriveWithInsurance.
     */
    protected abstract GallevoOperationResult startDriveInternal(
            Context context, String trackingId);

    /**
     * Used by the manual stop API, and by stopInsurancePeriodInternal to end a tracked drive
     * before the period is closed.
     */
    protected abstract GallevoOperationResult stopDrive(Context context);

    public abstract boolean isPaused();

    public abstract void onTrackingStarted();

    abstract TripTracker getHealthManager();

    protected abstract GallevoOperationResult triggerMockAccidentInternal(
            Context context, GallevoMockAccidentConfiguration config);

    /**
     * The result reaches no callback, because feedback tasks are built without one.
     */
    protected abstract GallevoOperationResult addTripFeedback(TripFeedback tripFeedback);

    protected abstract GallevoOperationResult addEventFeedback(EventFeedback eventFeedback);

    /**
     * This is the last step of stopInsurancePeriodInternal. Its result becomes the stop result,
     * and becomes the start result only when it fails.
     */
    protected abstract GallevoOperationResult stopPeriodInternal();

}
