package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.services.TripServiceManager;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * Keeps the persistent waiting-for-drive trip service (command 5) running while the SDK runs, on
 * devices that allow it (see TripServiceManager.isPersistentServiceAllowed).
 */
public class DriveServiceController {
    private static final String TAG = "DriveServiceController";
    private static final int PERSISTENT_SERVICE_COMMAND = 5;
    private static DriveServiceController instance;

    private boolean active;

    public static synchronized DriveServiceController getInstance() {
        if (instance == null) {
            instance = new DriveServiceController();
        }
        return instance;
    }

    public synchronized void start(Context context) {
        active = true;
        startService(context);
    }

    public synchronized void startService(Context context) {
        if (active && TripServiceManager.isPersistentServiceAllowed()
                && !TripServiceManager.isTripServiceRunning()) {
            GallevoLogger.logDebugTagged(TAG, "startService", "Starting the persistent trip service");
            TripServiceManager.startTripService(context, PERSISTENT_SERVICE_COMMAND);
        }
    }

    public synchronized void stop(Context context) {
        active = false;
        if (TripServiceManager.isPersistentServiceAllowed()) {
            TripServiceManager.stopTripService2(context);
        }
    }

    /** A trip service stopped while the SDK runs is replaced by the persistent one. */
    public synchronized void onTripServiceStopped(Context context) {
        startService(context);
    }
}
