package com.gallevo.sdk.receiver;

import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.services.TripServiceManager;

/**
 * Runs on the SDK handler after the config callback, in both its success and teardown paths.
 */
class ServiceRestartTask implements Runnable {
    final SdkConfigCallback parent;

    ServiceRestartTask(SdkConfigCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TrackerCore trackerCore = TrackerCore.getInstance(this.parent.context);
        // State is reset in every case; only stopping the service depends on the vehicle manager.
        trackerCore.resetState();
        /*
         * If SDK teardown was performed in SdkConfigCallback,
         * we stop the service here. Otherwise the service continues running.
         * */
        if (trackerCore.getVehicleManager() == null) {
            TripServiceManager.stopOrResetTripService(this.parent.appContext);
        }
    }
}
