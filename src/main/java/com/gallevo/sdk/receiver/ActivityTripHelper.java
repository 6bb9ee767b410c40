/*
 * Shared helpers for the activity receivers: a check that automatic trip detection is on, a local
 * broadcast of a recognized activity, and a write of that activity to the tracker's data store.
 * The methods are independent of each other, and only storeActivity cares which thread it runs on.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.DetectorType;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.LocalBroadcastManager;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;

import java.util.Objects;

public final class ActivityTripHelper {
    /**
     * Single instance behind a private constructor; all methods are static, so callers use the
     * class directly.
     */
    public static final ActivityTripHelper INSTANCE = new ActivityTripHelper();

    private ActivityTripHelper() {
    }

    /**
     * True only when the drive detection mode is AUTO_ON and the config enables the Default
     * detector; either failing turns auto trips off.
     */
    public static boolean isAutoTripEnabled(GallevoPreferences preferences) {
        return preferences.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON
                && SdkHelpers.isSensorEnabled(preferences.getSdkConfig(), DetectorType.Default);
    }

    public static void broadcastActivity(Context context, RecognizedActivity recognizedActivity) {
        // The activity travels as the DATA_POINT_EXTRA_KEY extra of an intent with the
        // RecognizedActivity action.
        Intent intent = new Intent("com.gallevo.sdk.RecognizedActivity").putExtra("DATA_POINT_EXTRA_KEY", recognizedActivity);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void storeActivity(final Context context, final RecognizedActivity recognizedActivity) {
        // On the handler's looper the write runs inline; otherwise the identical write is posted
        // there, so the save and dirty flag are set from that thread. With no TrackerCore instance
        // the activity is dropped.
        if (Objects.equals(Looper.myLooper(), HandlerHolder.getLooper())) {
            TrackerCore gallevoImpl = TrackerCore.getInstance(context);
            if (gallevoImpl == null) {
                return;
            }
            DataStore dataStore = gallevoImpl.getDatabase();
            dataStore.saveRecognizedActivity(recognizedActivity);
            dataStore.setDirty(true);
        } else {
            HandlerHolder.postWithContext(context, new Runnable(){

                @Override
                public final void run() {
                    TrackerCore gallevoImpl = TrackerCore.getInstance(context);
                    if (gallevoImpl == null) {
                        return;
                    }
                    DataStore dataStore = gallevoImpl.getDatabase();
                    dataStore.saveRecognizedActivity(recognizedActivity);
                    dataStore.setDirty(true);
                }
            });
        }
    }

}
