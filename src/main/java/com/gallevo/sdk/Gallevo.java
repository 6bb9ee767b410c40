package com.gallevo.sdk;

import android.content.Context;

import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.UploadWindow;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.Map;

/**
 * This class exposes the static SDK calls that an app uses to set up and manage the SDK.
 *
 * <p> The methods allow an app to set up and tear down the SDK, start and stop drives and
 * sessions, and upload debug data.
 *
 * @see GallevoOperationResult
 * @see GallevoBroadcastReceiver
 */
public abstract class Gallevo {
  /**
   * The private constructor and the abstract class allow no instances; the SDK is used only
   * through these static methods.
   */
  private Gallevo() {}

  /**
   * Gets the build version associated with the sdk library.
   */
  public static String getBuildVersion() {
    return GallevoSdkUtils.getSdkVersionString();
  }

  /**
   * Checks if a given parameter is a valid input parameter to the SDK.
   *
   * @return {@code true} if identifier is valid;
   *         {@code false} if identifier is not valid
   */
  public static boolean isValidInputParameter(String input) {
    return GallevoSdkUtils.isValidIdentifier(input);
  }

  /**
   * Sets up the SDK with the given configuration.
   *
   * @param context                   The main context of the app.
   * @param configuration             The configuration for the SDK runtime.
   * @param receiverClass             The class that implements the callbacks.
   * @param notificationProviderClass The class that provides the notifications.
   * @param callbackHandler           The callback to notify when the setup operation has completed.
   * @see GallevoConfiguration
   * @see GallevoBroadcastReceiver
   * @see GallevoNotificationProvider
   */
  public static synchronized void setup(Context context,
                                        GallevoConfiguration configuration,
                                        Class<? extends GallevoBroadcastReceiver> receiverClass,
                                        Class<? extends GallevoNotificationProvider> notificationProviderClass,
                                        GallevoOperationCallback callbackHandler) {
    // Only the application context is passed on, so TrackerCore never gets the caller's Activity
    // or Service. Every synchronized method here locks Gallevo.class, so SDK calls from different
    // threads run one at a time.
    TrackerCore.setup(context.getApplicationContext(), configuration, receiverClass, notificationProviderClass, callbackHandler);
  }

  /**
   * Gets the state of the SDK.
   *
   * <p>
   * The callback receives {@code null} if the SDK has not been set up.
   *
   * @param context         The main context of the app.
   * @param callbackHandler The callbackHandler to notify when the state has been fetched.
   * @see GallevoState
   */
  public static synchronized void getGallevoState(Context context,
                                                   GallevoStateCallback callbackHandler) {
    // restartServices runs before the setup check and gets the caller's context, so it runs even
    // when the SDK is not set up.
    TrackerCore.restartServices(context);
    boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
    if (!isSDKSetup) {
      // The null result is delivered at once, on the calling thread, while the class lock is still
      // held.
      callbackHandler.onComplete(null);
    } else {
      TrackerCore.fetchState(context.getApplicationContext(), callbackHandler);
    }
  }

  /**
   * Gets the internal drive type for the given timestamp.
   *
   * <p>
   * The callback receives {@code null} if the SDK has not been set up.
   *
   * @param context          The main context of the app.
   * @param timestampMillis  The timestamp (in milliseconds) of the drive of interest.
   * @param callbackReceiver The callback expected to get the result.
   */
  public static synchronized void getInternalDriveType(Context context, long timestampMillis, GallevoInternalDriveTypePreviewCallback callbackReceiver) {
      TrackerCore.restartServices(context);
      boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
      if (!isSDKSetup) {
        callbackReceiver.onCompletion(null);
      } else {
          TrackerCore.fetchInternalDriveType(context.getApplicationContext(), timestampMillis, callbackReceiver);
      }
  }

  /**
   * Starts a drive manually.
   *
   * @param context         The main context of the app.
   * @param duration        The identifier passed along with the drive start.
   * @param callbackHandler The callbackHandler that is invoked with the result of the operation.
   * @see GallevoOperationCallback
   */
  public static synchronized void startDrive(Context context,
                                             String duration,
                                             GallevoOperationCallback callbackHandler) {
    TrackerCore.restartServices(context);
    // There is no setup check at this level. Whether setup has happened is reported to
    // callbackHandler by TrackerCore.
    TrackerCore.startDrive(context.getApplicationContext(), duration, callbackHandler);
  }


  /**
   * Starts a session with the given session id.
   *
   * @param context   The main context of the app.
   * @param sessionID The id of the session.
   * @return          The result of the call; an {@link GallevoErrorCode#SDK_NOT_SETUP} error if
   *                  the SDK has not been set up.
   */
  public static synchronized GallevoOperationResult startSession(Context context,
                                             String sessionID) {
    TrackerCore.restartServices(context);
    boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
    if (!isSDKSetup) {
      GallevoOperationResult operationResult = GallevoOperationResult.createError(
              GallevoErrorCode.SDK_NOT_SETUP, "Cannot call startSession before setup.");
      // The failure is logged here. uploadAllDebugDataAndLogs returns the same kind of error
      // without logging it.
      GallevoSdkUtils.logFailedResult(operationResult);
      return operationResult;
    }
    return TrackerCore.startSession(context.getApplicationContext(), sessionID);
  }


  /**
   * Stops the current session.
   *
   * @param context The main context of the app.
   * @return        The result of the call; an {@link GallevoErrorCode#SDK_NOT_SETUP} error if
   *                the SDK has not been set up.
   */
  public static synchronized GallevoOperationResult stopSession(Context context) {
    TrackerCore.restartServices(context);
    boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
    if (!isSDKSetup) {
      GallevoOperationResult operationResult = GallevoOperationResult.createError(
              GallevoErrorCode.SDK_NOT_SETUP, "Cannot call stopSession before setup.");
      GallevoSdkUtils.logFailedResult(operationResult);
      return operationResult;
    }
    return TrackerCore.stopSession(context.getApplicationContext());
  }


  /**
   * Stops a manually started drive.
   *
   * @param context         The main context of the app.
   * @param callbackHandler The callbackHandler that is invoked with the result of the operation.
   */
  public static synchronized void stopManualDrive(Context context,
                                                  GallevoOperationCallback callbackHandler) {
    TrackerCore.restartServices(context);
    TrackerCore.stopManualDrive2(context.getApplicationContext(), callbackHandler);
  }

  /**
   * Wipes out the SDK data.
   *
   * @param context         The main context of the app.
   * @param callbackHandler The callbackHandler that is invoked with the result of the operation.
   * @see GallevoOperationCallback
   */
  public static synchronized void wipeOut(Context context,
                                          GallevoOperationCallback callbackHandler) {
    // Unlike most calls, wipeOut and teardown do not call restartServices first.
    TrackerCore.wipeOutData(context.getApplicationContext(), callbackHandler);
  }

  /**
   * Uploads all debug data and logs.
   *
   * @param context The main context of the app.
   * @return        The result of the call; an {@link GallevoErrorCode#SDK_NOT_SETUP} error if
   *                the SDK has not been set up.
   * @see GallevoOperationResult
   */
  public static synchronized GallevoOperationResult uploadAllDebugDataAndLogs(Context context) {
    TrackerCore.restartServices(context);
    boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
    if (!isSDKSetup) {
      return GallevoOperationResult.createError(
              GallevoErrorCode.SDK_NOT_SETUP, "Cannot call send debug report before setup.");
    }
    return TrackerCore.sendDebugReport(context.getApplicationContext());
  }

  /**
   * Tears down the SDK on the device.
   *
   * @param context         The main context of the app.
   * @param callbackHandler The callbackHandler that is invoked with the result of the operation.
   * @see GallevoOperationCallback
   */
  public static synchronized void teardown(Context context,
                                           GallevoOperationCallback callbackHandler) {
    TrackerCore.teardownFromApi(context.getApplicationContext(), callbackHandler);
  }

  /**
   * Updates the mode by which drives are detected.
   *
   * @param driveDetectionMode The mode to be set.
   * @see GallevoDriveDetectionMode
   * @see GallevoOperationCallback
   */
  public static synchronized void setGallevoDriveDetectionMode(Context context,
                                                                GallevoDriveDetectionMode driveDetectionMode, GallevoOperationCallback callbackHandler) {
    TrackerCore.restartServices(context);
    TrackerCore.setDriveDetectionMode(context.getApplicationContext(), driveDetectionMode, callbackHandler);
  }

  /**
   * Fetches the current SDK settings.
   *
   * <p>
   * The callback receives {@code null} if the SDK has not been set up.
   *
   * @param context         The main context of the app.
   * @param callbackHandler The callbackHandler to notify when the settings have been fetched.
   * @see GallevoSettings
   */
  public static synchronized void getGallevoSettings(Context context,
                                                      GallevoSettingsCallback callbackHandler) {
    TrackerCore.restartServices(context);
    boolean isSDKSetup = TrackerCore.isSdkSetup(context.getApplicationContext());
    if (!isSDKSetup) {
      callbackHandler.onComplete(null);
      return;
    }
    TrackerCore.getSettings(context.getApplicationContext(), callbackHandler);
  }

  /**
   * Checks if the SDK has been set up through the {@link Gallevo#setup} call.
   *
   * @return true if the SDK is set up
   */
  public static boolean isSDKSetup(Context context) {
    // Not synchronized, so this can run while setup or teardown holds the class lock.
    TrackerCore.restartServices(context);
    return TrackerCore.isSdkSetup(context.getApplicationContext());
  }

  /**
   * Returns the active drive information.
   *
   * @param context The main context of the app.
   */
  public static synchronized ActiveDriveInfo getActiveDriveInfo(Context context) {
    TrackerCore.restartServices(context);
    return TrackerCore.getActiveDriveInfo(context);
  }

  /**
   * Triggers a mock accident whose final callback has the given confidence.
   *
   * @param context                   The main context of the app.
   * @param finalCallbackConfidence   The confidence of the final callback.
   * @param gallevoOperationCallback The callback with the result of the operation.
   */
  public static synchronized void triggerMockAccident(Context context,
                                                      GallevoAccidentConfidence finalCallbackConfidence,
                                                      GallevoOperationCallback gallevoOperationCallback) {
    TrackerCore.restartServices(context);
    // The overload it calls is also synchronized. The lock is reentrant, so this does not block,
    // and restartServices runs twice on this path.
    GallevoMockAccidentConfiguration configuration = new GallevoMockAccidentConfiguration();
    configuration.setFinalCallbackConfidence(finalCallbackConfidence);
    triggerMockAccident(context, configuration, gallevoOperationCallback);
  }

  /**
   * Triggers a mock accident with the given configuration.
   *
   * @param context                   The main context of the app.
   * @param configuration             The configuration for the mock accident.
   * @param gallevoOperationCallback The callback with the result of the operation.
   * @see GallevoMockAccidentConfiguration
   */
  public static synchronized void triggerMockAccident(Context context,
                                                      GallevoMockAccidentConfiguration configuration,
                                                      GallevoOperationCallback gallevoOperationCallback) {
    TrackerCore.restartServices(context);
    TrackerCore.triggerMockAccident(context, configuration, gallevoOperationCallback);
  }

  /**
   * Refreshes the business hours.
   *
   * <p>
   * The callback receives {@link GallevoBusinessHoursOperationResult#SDK_NOT_SETUP} if the SDK
   * has not been set up.
   */
  public static synchronized void refreshBusinessHours(Context context, GallevoRefreshBusinessHoursCallback callbackHandler) {
    TrackerCore.restartServices(context);
    // The setup check and the refresh get the context as passed in, not its application context.
    if(!TrackerCore.isSdkSetup(context)){
      callbackHandler.onCompletion(null, GallevoBusinessHoursOperationResult.SDK_NOT_SETUP);
      return;
    }
    TrackerCore.refreshBusinessHours(context, callbackHandler);
  }


  /**
   * Returns whether auto trip tracking is paused.
   *
   * @param context The main context of the app
   */
  public static synchronized boolean isAutoTripTrackingPaused(Context context){
    TrackerCore.restartServices(context);
    return TrackerCore.isAutoTrackingPaused(context);
  }

  /**
   * Pauses auto trip tracking.
   *
   * @param context The main context of the app
   * @param expiry  The expiry timestamp (in millis) for the pause
   */
  public static synchronized GallevoPauseAutoTrackingResult pauseAutoTracking(Context context, Long expiry){
    TrackerCore.restartServices(context);
    // expiry is a boxed Long and goes to TrackerCore unchanged, null included.
    return TrackerCore.pauseAutoTracking(context, expiry);
  }

  /**
   * Resumes auto trip tracking.
   *
   * @param context The main context of the app
   */
  public static synchronized GallevoResumeAutoTrackingResult resumeAutoTracking(Context context){
    TrackerCore.restartServices(context);
    return TrackerCore.resumeAutoTracking(context);
  }

  /**
   * Retrieves the reason why auto tracking is paused.
   *
   * <p>
   * Returns {@code null} if the SDK has not been set up, and
   * {@link com.gallevo.sdk.GallevoPauseAutoTrackingReason#SDK_NOT_PAUSED} if no pause reason is stored.
   *
   * @param context The main context of the app
   */
  public static synchronized GallevoPauseAutoTrackingReason getAutoTrackingPauseReason(Context context){
    TrackerCore.restartServices(context);
    if(!TrackerCore.isSdkSetup(context)){
      return null;
    }
    else{
      // The pause reason is stored as an UploadWindow, and the switch maps it by its ordinal.
      UploadWindow legacyUploadWindowValue = GallevoPreferences.getInstance(context).getPauseReason();
      if(legacyUploadWindowValue!=null){
        // the first stored reason is a user pause, the second a business hours pause
        switch (legacyUploadWindowValue.ordinal()){
          // Reordering the UploadWindow constants changes the reported reason. Ordinals other than
          // 0 and 1 fall through to SDK_NOT_PAUSED.
          case 0: return GallevoPauseAutoTrackingReason.USER;
          case 1: return com.gallevo.sdk.GallevoPauseAutoTrackingReason.BUSINESS_HOURS;
        }
      }
      return GallevoPauseAutoTrackingReason.SDK_NOT_PAUSED;
    }
  }

  /**
   * Gets the event types with a flag telling whether each is supported on the device.
   *
   * @param context The main context of the app
   */
  public static Map<GallevoEventType, Boolean> getEventSupportForDevice(Context context){
    TrackerCore.restartServices(context);
    // The map comes straight from EventManager. isAccidentDetectionSupported reads its COLLISION
    // entry.
    return EventManager.detectEnabledEvents(context.getApplicationContext());
  }

  /**
   * Returns whether collision detection is supported on the device.
   *
   * @param context The main context of the app
   */
  public static boolean isAccidentDetectionSupported(Context context){
    TrackerCore.restartServices(context);
    // getEventSupportForDevice calls restartServices again, so it runs twice here. The Boolean
    // entry is unboxed to the primitive return type.
    return getEventSupportForDevice(context.getApplicationContext()).get(GallevoEventType.COLLISION);
  }
}
