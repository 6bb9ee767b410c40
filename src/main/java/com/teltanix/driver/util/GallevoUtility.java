/*
 * Drives the Gallevo SDK for the driver app: setup with backoff retries, insurance period changes
 * that follow the trip stage, settings checks, teardown, debug upload and collision reports. Setup
 * runs as a chain: setupGallevoWithCallback builds a configuration from the stored driver,
 * scheduleSetupRetry posts startGallevoSetup on the main looper, and onSetupResult either finishes
 * or schedules the next attempt, while the shared setupInProgress flag keeps a second chain from
 * starting. Period changes flow from onTripAction or verifyGallevoPeriodIsCorrect into
 * performGallevoOperationOnce and then performGallevoOperation, whose callback may call it again.
 */
package com.teltanix.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.callbacks3.Callback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.teltanix.driver.R;
import com.teltanix.driver.receiver.GallevoStateBroadcastReceiver;
import com.gallevo.sdk.AccidentInfo;
import com.gallevo.sdk.ActiveDriveInfo;
import com.gallevo.sdk.Gallevo;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoDriverAttributes;
import com.gallevo.sdk.GallevoNotificationContainer;
import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.GallevoSettingError;
import com.gallevo.sdk.GallevoSettingWarning;
import com.gallevo.sdk.GallevoSettings;
import com.gallevo.sdk.debug.GallevoDebug;
import com.gallevo.sdk.insurance.GallevoInsurance;

import java.util.Locale;

import app.assets.NetworkUtils;

import app.resources.LocalStore;

import app.trip3.TripStage;

import us.cylevik.client.data.Driver;
import us.cylevik.client.data.Trip;
import us.cylevik.client.data.TripListing;
import us.cylevik.client.data.TripState;
import us.cylevik.client.request.CollisionNotificationRequest;
import us.cylevik.client.util.DeviceInfo;
import us.cylevik.client.util.TaggedLogger;

import app.gallevo.GallevoResultListener;

/**
 * Static helpers that set up the Gallevo SDK, switch insurance periods as the trip progresses and
 * log the outcomes.
 */
public class GallevoUtility {

    /**
     * Set while a setup attempt is scheduled or running. Cleared on a successful setup, on a failed
     * one without retry, or once the retry count passes 5. Blocks a second setup chain from starting.
     */
    private static volatile boolean setupInProgress;

    /**
     * A null context gives false, so callers can pass a possibly missing context without checking
     * first; otherwise the stored preference decides.
     */
    public static boolean isGallevoEnabled(Context context) {
        if (context == null) {
            return false;
        }

        return AppPreferences.isGallevoEnabled(context);
    }

    /**
     * Writes the same message shape as reportGallevoError through the same logger, so info and
     * error lines differ only by their text; a null trip or context leaves the slug or power-save
     * part empty.
     */
    public static void logGallevoInfo(String additionalInfo, Trip trip, Context context) {
        final String tripSlug = getTrackingId(trip);
        String powerSaveInfo = buildPowerSaveModeInfo(context);
        String format = "%s, Trip slug: %s, %s";
        final String info = String.format(Locale.US, format, additionalInfo, tripSlug, powerSaveInfo);
        AppLogger.INSTANCE.logGallevo(info);
    }

    /**
     * Entry point with no listener; the guards are in setupGallevoWithCallback.
     */
    public static void setupGallevo(Context context, boolean retry) {
        setupGallevoWithCallback(context, retry, null);
    }

    /**
     * Returns silently, without calling the listener, when the context is null, the SDK is already
     * set up, a chain is running, Gallevo is disabled or no driver is stored. Otherwise it starts
     * the chain at retry count 0, which posts with no delay, and passes the application context so
     * the delayed callbacks capture that rather than the caller's context.
     */
    public static void setupGallevoWithCallback(Context context, boolean retry, final GallevoResultListener gallevoResultListener) {
        if (context == null) { return; }
        if (Gallevo.isSDKSetup(context) || setupInProgress) { return; }
        if (!isGallevoEnabled(context)) { return; }

        Driver driver = AppPreferences.getDriver(context);
        if (driver == null) { return; }
        int retriesAttempted = 0;
        GallevoConfiguration configuration = buildGallevoConfiguration(driver);
        scheduleSetupRetry(retriesAttempted, retry, configuration, context.getApplicationContext(), gallevoResultListener);
    }

    /**
     * Tags the driver with name and email attributes, uses the driver slug as alias and also
     * passes the slug to the configuration.
     */
    private static GallevoConfiguration buildGallevoConfiguration(Driver driver) {
        GallevoDriverAttributes gallevoDriverAttributes = new GallevoDriverAttributes();
        gallevoDriverAttributes.setCustomAttribute("FirstName", driver.getFirstName());
        gallevoDriverAttributes.setCustomAttribute("LastName", driver.getLastName());
        gallevoDriverAttributes.setCustomAttribute("Email", driver.getEmail());
        gallevoDriverAttributes.setAlias(driver.getSlug());

        // With AUTO_OFF, drives are not detected automatically. Periods are started and stopped
        // explicitly through GallevoInsurance below.
        GallevoConfiguration configuration = new GallevoConfiguration("YOUR_GALLEVO_SDK_KEY", driver.getSlug(), GallevoDriveDetectionMode.AUTO_OFF);
        configuration.setDriverAttributes(gallevoDriverAttributes);
        return configuration;
    }

    /**
     * One step of the setup chain. Counts above 5 end it, so attempts run at counts 0 through 5,
     * six in all. The flag is set before posting, so a setup call made during the delay is turned
     * away.
     */
    private static void scheduleSetupRetry(int retryCount, final boolean retry, final GallevoConfiguration configuration, final Context context, final GallevoResultListener gallevoResultListener) {
        if (retryCount > 5 || context == null) {
            setupInProgress = false;
            return;
        }

        setupInProgress = true;

        // exponential backoff: no delay on the first attempt, then 2^retryCount seconds
        long retryDelay;
        if (retryCount == 0) {
            retryDelay = 0;
        }
        else {
            // Counts 1 to 5 give 2, 4, 8, 16 and 32 seconds; for example count 3 gives 1000 * 2^3
            // = 8000 ms.
            retryDelay = (long) (1000.0 * (Math.pow(2.0, (double) retryCount)));
        }

        final int retryCountFinal = retryCount;
        // Posting to the main looper runs each attempt on the main thread, whatever thread
        // scheduled it.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> startGallevoSetup(context, configuration, gallevoResultListener, retryCountFinal, retry), retryDelay);
    }

    private static void startGallevoSetup(Context context,
            GallevoConfiguration gallevoConfiguration,
            GallevoResultListener gallevoResultListener,
            int retryCount,
            boolean retry) {
        // The callback carries the count, retry flag and configuration, so onSetupResult can
        // schedule the next attempt without rebuilding anything.
        GallevoOperationCallback gallevoOperationCallback = result -> onSetupResult(gallevoResultListener, context, retryCount, retry, gallevoConfiguration, result);

        Gallevo.setup(
                context,
                gallevoConfiguration,
                GallevoStateBroadcastReceiver.class,
                HsdGallevoNotificationProvider.class,
                gallevoOperationCallback);
    }

    private static void onSetupResult(GallevoResultListener gallevoResultListenerFinal,
            Context context,
            int retryCount,
            boolean retry,
            GallevoConfiguration configuration,
            GallevoOperationResult result) {

        // A null result is ignored: neither a listener call nor a retry follows.
        if (result == null) { return; }

        // On success the listener hears true, and the flag is cleared so later setup calls can run
        // again.
        if (result.isSuccess()) {
            if (gallevoResultListenerFinal != null) {
                gallevoResultListenerFinal.onResult(true, result);
            }

            setupInProgress = false;
            logGallevoInfo("Gallevo setup successfully", null, context);
        }
        else {
            // The listener hears of failure only once: on the last attempt (count 5) of a retrying
            // chain, or on the single attempt when retry is false. Earlier failures are only
            // logged.
            if (gallevoResultListenerFinal != null && (retryCount == 5 || !retry)) {
                gallevoResultListenerFinal.onResult(false, result);
            }

            // Stays empty when the SDK gives no error code, so the message still builds.
            String name = "";
            if (result.getErrorCode() != null) {
                name = result.getErrorCode().name();
            }

            reportGallevoError("Gallevo failed to start. " + result.getErrorMessage() + ", errorCode = " + name + ", Retry count = " + retryCount, null, context);

            // Retrying hands count + 1 to scheduleSetupRetry, which clears the flag itself once
            // the count passes 5.
            if (retry) {
                scheduleSetupRetry(retryCount + 1, retry, configuration, context, gallevoResultListenerFinal);
            } else {
                setupInProgress = false;
            }
        }
    }

    public static void teardownGallevo(Context context, GallevoOperationCallback gallevoOperationCallback) {
        Gallevo.teardown(context, gallevoOperationCallback);
    }

    /**
     * Tears down and logs only whether it succeeded.
     */
    public static void teardownGallevoAndLog(Context context) {
        GallevoOperationCallback gallevoOperationCallback = result -> logTeardownResult(result);
        teardownGallevo(context, gallevoOperationCallback);
    }

    private static void logTeardownResult(GallevoOperationResult result) {
        String successStatus = "teardown successful = " + result.isSuccess();
        TaggedLogger.logInfo(successStatus);
    }

    public static void fetchGallevoSettings(Context context) {
        if(context == null) return;

        // Settings arrive in a callback; checkGallevoSettings logs each error and warning in it.
        Gallevo.getGallevoSettings(context, gallevoGallevoSettings -> {
            checkGallevoSettings(gallevoGallevoSettings);
        });
    }

    /**
     * Errors and warnings both go to the error log, one line per entry named by its type. Null
     * entries are skipped, and a null settings object logs nothing.
     */
    private static void checkGallevoSettings(GallevoSettings dzSettings) {
        if (dzSettings == null) {
            return;
        }

        for (GallevoSettingError error : dzSettings.errors) {
            if (error == null) { continue; }

            String message = String.format("checkGallevoSettings() -> %s", error.type.name());
            TaggedLogger.logFormattedDetail(message);
            logGallevoError(message);
        }

        for (GallevoSettingWarning warning : dzSettings.warnings) {
            if (warning == null) { continue; }

            String message = String.format("checkGallevoSettings() -> %s", warning.type.name());
            TaggedLogger.logFormattedDetail(message);
            logGallevoError(message);
        }
    }

    /**
     * Sends one period change to GallevoInsurance, using the codes listed at
     * describeOperationType; any other code only logs. Trips marked driver-not-driving are
     * skipped. The attempt number goes on to onOperationResult, which decides whether to call this
     * again.
     */
    public static void performGallevoOperation(final int operationType, final int attempt, final Trip trip, Context context) {
        if (GallevoUtility.isDriverNotDriving(trip)) { return; }

        final String operationString = describeOperationType(operationType);
        logGallevoInfo("performGallevoOperation() - operationType = " + operationString + ", attemptNumber = " + attempt, trip, context);
        // The trip slug serves as the tracking id for both start operations.
        String trackingId = getTrackingId(trip);
        if (trackingId.isEmpty()) {
            reportGallevoError("Attempted to perform Gallevo operationType but trip in progress was null. Could not get trackingId from null trip. operationType = " + operationString, trip, context);
        }

        GallevoOperationCallback gallevoOperationCallback = result -> onOperationResult(attempt, context, trip, operationType, result);
        if (operationType == 1) {
            GallevoInsurance.startDriveWithPeriod2(context, trackingId, gallevoOperationCallback);
            logGallevoInfo("Starting Gallevo period 2.", trip, context);
        }
        else if (operationType == 2) {
            GallevoInsurance.startDriveWithPeriod3(context, trackingId, gallevoOperationCallback);
            logGallevoInfo("Starting Gallevo period 3.", trip, context);
        }
        else if (operationType == 3) {
            GallevoInsurance.stopPeriod(context, gallevoOperationCallback);
            logGallevoInfo("Stopping Gallevo period.", trip, context);
        }
    }

    /**
     * Successful or null results end the chain. For example, a failure at attempt 1 with a network
     * retries as attempt 2, a failure there retries as attempt 3, and a failure at 3 is only
     * reported. Starting from attempt 1, an operation is therefore tried at most three times.
     */
    private static void onOperationResult(int attempt, Context context, Trip trip, int operationType, GallevoOperationResult result) {
        if (result == null || result.isSuccess()) { return; }

        // retry while attempt <= 2 and a network is available
        boolean willRetry;
        if (attempt <= 2 && NetworkUtils.isNetworkConnected(context)) {
            willRetry = true;
        }
        else {
            willRetry = false;
        }

        String append = buildFailureMessage(result, willRetry, context);
        reportGallevoError(append, trip, context);
        // The retry starts at once with no delay and goes back through performGallevoOperation, so
        // it is logged again and rechecked against the driver-not-driving flag.
        if (willRetry) {
            performGallevoOperation(operationType, attempt + 1, trip, context);
        }
    }

    /**
     * Starts the retry chain at attempt 1; performGallevoOperation repeats the not-driving check.
     */
    public static void performGallevoOperationOnce(final int operationType, Trip trip, Context context) {
        if (GallevoUtility.isDriverNotDriving(trip)) { return; }
        performGallevoOperation(operationType, 1, trip, context);
    }

    /**
     * Stops a manual drive only when the SDK reports one with a tracking id, then ends the session
     * without waiting for the stop-drive callback.
     */
    public static void stopGallevoSession(Context context) {
        if (context == null) { return; }

        ActiveDriveInfo activeDriveInfo = Gallevo.getActiveDriveInfo(context);
        if (activeDriveInfo != null && activeDriveInfo.trackingId != null) {
            Gallevo.stopManualDrive(context, result -> logStopDriveResult(result));
        }

        Gallevo.stopSession(context);
    }

    private static void logStopDriveResult(GallevoOperationResult result) {
        String successStatus = "stopDrive successful = " + result.isSuccess();
        TaggedLogger.logInfo(successStatus);
    }

    // Operation types: 1 = start period 2, 2 = start period 3, 3 = stop current period
    public static String describeOperationType(int operationType) {
        // Codes outside 1 to 3 appear as "unknown" in log messages.
        if (operationType == 1) {
            return "Start period 2";
        }
        else if (operationType == 2) {
            return "Start period 3";
        }
        else if (operationType == 3) {
            return "Stop current period";
        }

        return "unknown";
    }

    /**
     * For example, a failure with no network gives "Gallevo operationType failed (will not
     * retry)(no network available): <code>, <message>". The network is checked again here, so the
     * result can differ from the check that set willRetry.
     */
    private static String buildFailureMessage(GallevoOperationResult gallevoOperationResult, boolean willRetry, Context context) {
        if (gallevoOperationResult == null) { return ""; }

        String append;
        boolean hasNetwork = NetworkUtils.isNetworkConnected(context);
        if (willRetry) {
            append = "(will retry)";
        }
        else {
            append = "(will not retry)";
        }

        if (!hasNetwork) {
            append += "(no network available)";
        }

        String name = "";
        if (gallevoOperationResult.getErrorCode() != null) {
            name = gallevoOperationResult.getErrorCode().name();
        }

        return "Gallevo operationType failed " + append + ": " + name + ", " + gallevoOperationResult.getErrorMessage();
    }

    private static String buildPowerSaveModeInfo(Context context) {
        // An empty string for a null context keeps message formatting working.
        if (context == null) { return ""; }

        return "power_save_mode:" + DeviceInfo.isPowerSaveEnabled(context);
    }

    /**
     * Logs through the same Gallevo logger as logGallevoInfo and adds a fixed debug line, so only
     * the message text marks an error.
     */
    public static void reportGallevoError(String additionalInfo, Trip trip, Context context) {
        final String tripSlug = getTrackingId(trip);
        String powerSaveInfo = buildPowerSaveModeInfo(context);
        String format = "%s, Trip slug: %s, %s";
        // For example: "Gallevo failed to start. ..., Trip slug: abc, power_save_mode:false". A
        // null trip leaves the slug empty.
        final String info = String.format(Locale.US, format, additionalInfo, tripSlug, powerSaveInfo);
        AppLogger.INSTANCE.logGallevo(info);

        TaggedLogger.logDebug("Gallevo error");
    }

    /**
     * Unlike the other helpers, this writes to the general error log and adds no trip slug or
     * power-save state.
     */
    public static void logGallevoError(String message) {
        AppLogger.INSTANCE.logError(message);
    }

    /**
     * True only when the trip exists and its flag is explicitly true. A null flag counts as
     * driving, and the Boolean is unboxed only after the null check.
     */
    public static boolean isDriverNotDriving(Trip trip) {
        return trip != null && trip.getDriverNotDriving() != null && trip.getDriverNotDriving();
    }

    public static String getTrackingId(Trip trip) {
        // A null trip gives an empty tracking id, which performGallevoOperation reports as a
        // missing trip.
        if (trip == null) { return ""; }
        return trip.getSlug();
    }

    /**
     * Stores the slug as a Crashlytics custom key so crash reports can be matched to the Gallevo
     * driver; skipped when there is no slug.
     */
    public static void recordCrashlyticsDriverId(Driver driver) {
        if (driver == null || driver.getSlug() == null) { return; }
        FirebaseCrashlytics.getInstance().setCustomKey("Gallevo_driver_id", driver.getSlug());
    }

    /**
     * Maps trip stages to period changes. START starts period 2, DEPART starts period 3, COMPLETE
     * and CANCEL stop the period, and ARRIVE stops it only for scheduled trips. Any other stage
     * does nothing. A null stage, disabled Gallevo or a not-driving trip returns before anything
     * is logged.
     */
    public static void onTripAction(TripStage tripStageProgression, Trip trip, boolean scheduled, Context context) {
        if (tripStageProgression == null || !GallevoUtility.isGallevoEnabled(context) || isDriverNotDriving(trip)) { return; }
        logGallevoInfo("TripAction = " + tripStageProgression.toString(), trip, context);

        switch (tripStageProgression) {
            case ARRIVE -> {
                if (scheduled) {
                    performGallevoOperationOnce(3, trip, context);
                }
            }
            case DEPART -> performGallevoOperationOnce(2, trip, context);
            case COMPLETE, CANCEL -> performGallevoOperationOnce(3, trip, context);
            case START -> performGallevoOperationOnce(1, trip, context);
        }
    }

    /**
     * Uploads all Gallevo debug data and logs for the stored driver,
     * showing a notification while the upload runs.
     */
    public static void uploadDebugDataAndLogs(final Context context) {
        // A missing driver is reported and nothing is uploaded, because the configuration is built
        // from the driver.
        final Driver driver = AppPreferences.getDriver(context);
        if (driver == null) {
            reportGallevoError("Attempted to uploadAllDebugDataAndLogs() but driver object was null", null, context);
            return;
        }

        // The work is posted to the main looper, so it runs after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                GallevoConfiguration configuration = buildGallevoConfiguration(driver);
                // Builds the notification on the LOCATION_SERVICES channel with id 103, which the
                // SDK receives to show during the upload.
                NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "LOCATION_SERVICES")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentText(context.getString(R.string.upload_log_message));
                GallevoNotificationContainer notificationProvider = new GallevoNotificationContainer(103, nb.build());
                String function = "uploadAllGallevoData";

                GallevoDebug.uploadAllGallevoData(context, configuration, notificationProvider, new GallevoOperationCallback() {
                    @Override
                    public void onCompletion(GallevoOperationResult result) {
                        // The text starts as "result = " and gains the error code name and message
                        // when present; a result with neither stays "result = ".
                        String message = "result = ";
                        if (result == null) { message = "result = " + "null"; }
                        else {
                            if (result.getErrorCode() != null) {
                                message = "result = " + result.getErrorCode().name();
                            }
                            if (result.getErrorMessage() != null) {
                                message += ", " + result.getErrorMessage();
                            }
                        }

                        message = function + " callback received by app. " + message;

                        // Only a non-null successful result is logged as info; null or failed
                        // results go to reportGallevoError.
                        if (result != null && result.isSuccess()) {
                            logGallevoInfo(message, null, context);
                        }
                        else {
                            reportGallevoError(message, null, context);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the Gallevo period to match the trip state.
     * If there is not supposed to be an active drive, stops the current period;
     * otherwise starts period 2 or period 3.
     */
    public static void verifyGallevoPeriodIsCorrect(Trip trip, boolean scheduled, Context context) {
        // Logs before any check, so every call appears in the log, even for skipped trips.
        logGallevoInfo("verifyGallevoPeriodIsCorrect()", trip, context);
        if (isDriverNotDriving(trip)) { return; }
        // A missing trip or state is reported, and no period change is made.
        if (trip == null || trip.getState() == null) {
            reportGallevoError("verifyGallevoPeriodIsCorrect() - trip or trip state is null", trip, context);
            return;
        }

        TripState state = trip.getState();

        // If there is not supposed to be an active Gallevo drive
        if (state == TripState.WAITING || state == TripState.CHECKED_IN || state == TripState.COMPLETE) {
            logGallevoInfo("No active drive found. Correcting state by stopping current period.", trip, context);
            GallevoUtility.performGallevoOperationOnce(3, trip, context);
        }
        else {
            // For trips still under way, scheduled trips get period 2 and others get period 3.
            // These are the same codes onTripAction uses for START and DEPART.
            if (scheduled) {
                logGallevoInfo("Correcting state by starting period 2.", trip, context);
                performGallevoOperationOnce(1, trip, context);
            }
            else {
                logGallevoInfo("Correcting state by starting period 3.", trip, context);
                performGallevoOperationOnce(2, trip, context);
            }
        }
    }

    /**
     * Verifies that the Gallevo SDK is set up, setting it up if it is not.
     * Once the SDK is set up, it verifies that the current drive period is accurate.
     */
    public static void verifyGallevoSetup(final Trip trip, final boolean scheduled, final Context context, final Callback<Boolean> gallevoReady) {
        // Returns after logging when Gallevo is disabled, without calling gallevoReady.
        logGallevoInfo("verifyGallevoSetup()", trip, context);
        if (!isGallevoEnabled(context)) {
            logGallevoInfo("In verifyGallevoSetup() - Gallevo is disabled or running on non-prod environment.", trip, context);
            return;
        }

        // verify gallevo is properly setup
        if (!Gallevo.isSDKSetup(context)) {
            // gallevoReady is called only when setup fails, and then with Boolean.TRUE. On
            // success the period check runs instead, and gallevoReady is not called.
            GallevoResultListener gallevoResultListener = (isSuccess, result) -> {
                if (isSuccess) {
                    verifyGallevoPeriodIsCorrect(trip, scheduled, context);
                    logGallevoInfo("In verifyGallevoSetup() - Successfully set up Gallevo.", trip, context);
                }
                else if (gallevoReady != null) {
                    gallevoReady.onResult(Boolean.TRUE); // setup failed
                }
            };
            // With retry false there is a single attempt, so the listener hears of a failure on
            // that attempt. If a chain is already running or another guard in
            // setupGallevoWithCallback returns early, the listener is never called.
            GallevoUtility.setupGallevoWithCallback(context, false, gallevoResultListener);
        }
        else {
            // When the SDK is already set up, the period check runs directly and gallevoReady is
            // not called.
            verifyGallevoPeriodIsCorrect(trip, scheduled, context);
        }
    }

    /**
     * A missing location becomes -1 for both coordinates. The ids are copied as given, and the
     * confidence enum is sent as its integer value.
     */
    private static CollisionNotificationRequest toCollisionRequest(AccidentInfo accidentInfo) {
        if (accidentInfo == null) { return null; }
        double lat = -1;
        double lon = -1;
        if (accidentInfo.location != null) {
            lat = accidentInfo.location.latitude;
            lon = accidentInfo.location.longitude;
        }

        String driveId = accidentInfo.driveId;
        String trackingId = accidentInfo.trackingId;
        String sessionId = accidentInfo.sessionId;

        int confidenceType = accidentInfo.confidence.getValue();
        String accidentId = accidentInfo.accidentId;

        return new CollisionNotificationRequest(driveId, lat, lon, trackingId, sessionId, confidenceType, accidentId);
    }

    public static void sendCollisionNotification(Context context, AccidentInfo accidentInfo) {
        if (context == null || accidentInfo == null) { return; }

        // The collision is filed against the id of the last stored trip listing, and nothing is
        // sent when no listing or id is stored.
        TripListing listing = LocalStore.loadLastTrip(context);
        if (listing == null || listing.getId() == null) { return; }

        CollisionNotificationRequest collisionNotificationRequest = toCollisionRequest(accidentInfo);

        GallevoNetworkUtil.reportCollision(listing.getId(), collisionNotificationRequest);
    }
}
