package com.gallevo.sdk.debug;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoNotificationContainer;
import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.detection.TrackerCore;

/**
 * Debug APIs for the Gallevo SDK.
 */

public class GallevoDebug {

    /**
     * This method forces upload of all of the Gallevo data.
     */
    synchronized public static void uploadAllGallevoData(
            Context context,
            GallevoConfiguration gallevoConfiguration,
            GallevoNotificationContainer gallevoNotificationContainer,
            final GallevoOperationCallback callback) {
        // The method lock is on GallevoDebug.class and spans only this call. All four arguments,
        // the callback included, are handed to TrackerCore as given.
        TrackerCore.uploadDebugData(
                context,
                gallevoConfiguration,
                gallevoNotificationContainer,
                callback);
    }
}
