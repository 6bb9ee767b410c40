/*
 * Starts and stops the SDK's trip service and records in a static flag whether it is believed to
 * be running. startTripService builds an intent with the caller code and the notification provider
 * class name. For code 5 it also needs a Huawei device and a valid notification container from the
 * provider. stopOrResetTripService, also reached through resumeTripService when the flag is set,
 * first asks TrackerCore to move to drive state 5 when persistent service is allowed, and
 * otherwise stops the service. startFileUploaderService separately launches the uploader service
 * and tracks no state.
 */
package com.gallevo.sdk.services;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.GallevoNotificationContainer;
import com.gallevo.sdk.GallevoNotificationProvider;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.manager.DriveServiceController;
import com.gallevo.sdk.utilities.DeviceManufacturerUtil;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

public class TripServiceManager {

    private static final String TAG = "GallevoServiceManager";

    /**
     * Starts true and is only ever set to false, when a code-5 start finds no usable notification
     * container; nothing here sets it back, so persistent service stays disallowed for the life of
     * the class.
     */
    private static boolean persistentServiceSupported = true;
    /**
     * Set true only when PermissionUtils reports a successful start and cleared only by
     * stopTripService2, so it reflects calls made here, not the service's actual state.
     */
    private static boolean tripServiceRunning = false;

    public static boolean isTripServiceRunning() {
        return tripServiceRunning;
    }

    /**
     * Return true if persistent service is allowed, also needs a successful call to
     * getWaitingForDriveNotificationContainer
     */
    public static boolean isPersistentServiceAllowed() {
        // Both conditions must hold: on any other manufacturer this is false even while the flag
        // is still true.
        return DeviceManufacturerUtil.isHuawei() && persistentServiceSupported;
    }

    /**
     * Stops or resets the TripService, if one is running.
     */
    public static synchronized void resumeTripService(
            final Context context) {
        // When the flag is false nothing happens, so stopOrResetTripService only runs for a
        // service started through this class.
        if (isTripServiceRunning()) {
            stopOrResetTripService(context);
        }
    }

    /**
     * Starts the TripService with the given command.
     */
    public static synchronized boolean startTripService(
            final Context context,
            int calledFrom) {
        GallevoSdkUtils.assertOnCurrentLooper();
        GallevoLogger.logDebugTagged(TAG, "startTripService", "Starting trip service with command %d", calledFrom);

        // May be null when no provider class was stored in preferences; that case is rejected
        // below before anything is sent.
        Class notificationProviderClass = GallevoPreferences.getInstance(context).getNotificationProviderClass();

        final Intent startIntent = new Intent(context, TripService.class)
                .putExtra("calledFrom", calledFrom);

        // The service cannot be started without a notification provider class
        if (notificationProviderClass == null) {
            return false;
        }

        startIntent.putExtra("notificationProviderClassName", notificationProviderClass.getName());

        // We need the GallevoNotificationContainer for the persistent service
        if (calledFrom == 5) {
            // Code 5 on a non-Huawei device returns false without clearing
            // persistentServiceSupported.
            if (!DeviceManufacturerUtil.isHuawei()) {
                return false;
            }
            GallevoNotificationProvider notificationProvider = null;

            try {
                // Needs an accessible no-argument constructor; the two caught exceptions leave the
                // provider null so the container check below fails, and a class that is not a
                // GallevoNotificationProvider throws ClassCastException here.
                notificationProvider = (GallevoNotificationProvider) notificationProviderClass.newInstance();
            } catch (InstantiationException ex) {
                notificationProvider = null;
            } catch (IllegalAccessException ex) {
                notificationProvider = null;
            }

            GallevoNotificationContainer container = null;
            if (notificationProvider == null) {
                GallevoLogger.logError(TAG, "getWaitingForDriveNotificationContainer",
                        "Unable to instantiate GallevoNotificationProvider class");
            } else {
                container = notificationProvider.getWaitingForDriveNotificationContainer(
                        context);
            }

            // A null container, an id of 0 or a null notification all count as unsupported; for
            // example, a provider returning id 0 makes this return false and later turns
            // stopOrResetTripService into a plain stop, even on Huawei.
            if (container == null || container.getId() == 0 || container.getNotification() == null) {
                GallevoLogger.logError(TAG, "startTripService", "getWaitingForDriveNotificationContainer not implemented");
                persistentServiceSupported = false;
                return false;
            }

            startIntent.putExtra("gallevoNotificationId", container.getId());
            startIntent.putExtra("gallevoNotification", container.getNotification());
        }

        // On failure the running flag is left as it was, which may still be true from an earlier
        // start.
        if (PermissionUtils.startService(context, startIntent)) {
            tripServiceRunning = true;
            return true;
        } else {
            GallevoLogger.logDebugTagged(TAG, "startTripService", "The trip service start failed.");
            return false;
        }
    }

    public static void stopTripService2(final Context context) {
        // Skips stopService and the controller callback entirely when this class did not record a
        // running service.
        if (!tripServiceRunning) {
            GallevoLogger.logDebugTagged(TAG, "stopTripService", "No trip service running. stopTripService() is a no-op.");
            return;
        }

        GallevoLogger.logDebugTagged(TAG, "stopTripService", "Stopping the trip service.");
        // The controller is told after the stop request is sent, and both flags are cleared only
        // after that.
        context.stopService(new Intent(context, TripService.class));
        DriveServiceController.getInstance().onTripServiceStopped(context);
        tripServiceRunning = false;
        TripService.setForegroundActive(false);
    }

    public static void startFileUploaderService(
            final Context context,
            int calledFrom,
            GallevoNotificationContainer notificationContainer) {
        GallevoLogger.logDebugTagged(TAG, "startFileUploaderService",
                "Starting FileUploader service for file upload");

        final Intent startFileUploaderService =
                new Intent(context, FileUploaderService.class)
                .putExtra("calledFrom", calledFrom);

        // Without a container the intent carries only the caller code.
        if (notificationContainer != null) {
            startFileUploaderService.putExtra("gallevoNotificationId",
                    notificationContainer.getId());
            startFileUploaderService.putExtra("gallevoNotification",
                    notificationContainer.getNotification());
        }

        // The start result is ignored, unlike startTripService.
        PermissionUtils.startService(context, startFileUploaderService);
    };

    public static void stopOrResetTripService(
            final Context context) {
        if (isPersistentServiceAllowed()) {
            final TrackerCore core = TrackerCore.getInstance(context);
            // With no core instance this returns without stopping, so the service and the running
            // flag are left as they were.
            if (core == null) {
                return;
            }

            // True leaves the service running in the persistent state; false falls back to a full
            // stop.
            if (!core.updateDriveState(context, 5)) {
                GallevoLogger.logDebugTagged(TAG, "stopOrResetTripService",
                        "Persistent service could not start with command: 5");
                stopTripService2(context);
            } else {
                GallevoLogger.logDebugTagged(TAG, "stopOrResetTripService",
                        "Persistent service started successfully with command: 5");
            }
        } else {
            stopTripService2(context);
        }
    }
}
