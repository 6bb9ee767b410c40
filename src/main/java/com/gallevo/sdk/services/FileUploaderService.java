/*
 * Moves the service into the foreground with the notification carried in the start intent, and can
 * stop it right afterwards. The intent must hold a notification and a calledFrom value other than
 * -1. Otherwise the call only asks to be restarted.
 */
package com.gallevo.sdk.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gallevo.sdk.utilities.GallevoLogger;

public class FileUploaderService extends Service {

    @Override
    public void onDestroy() {
        GallevoLogger.logDebugTagged("FileUploaderService", "onDestroy", "FileUploader service destroyed.", new Object[0]);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        int source = intent.getIntExtra("calledFrom", -1);
        // A missing id reads as -1 and is still passed to startForeground.
        int gallevoNotificationId = intent.getIntExtra("gallevoNotificationId", -1);
        Notification gallevoNotification = intent.getParcelableExtra("gallevoNotification");

        if (gallevoNotification == null || source == -1) {
            return START_STICKY;
        }

        GallevoLogger.logDebugTagged("FileUploaderService", "startServiceForeground", "Making foreground fileUploader service", new Object[0]);
        // Sets the flag on the passed notification, so later updates with the same id don't alert
        // again.
        gallevoNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        startForeground(gallevoNotificationId, gallevoNotification);

        // source 2 asks to stop the service right after it went to the foreground
        if (source == 2) {
            GallevoLogger.logDebugTagged("FileUploaderService", "stopFileUploaderService", "Stopping fileUploader service", new Object[0]);
            // Because startId is passed, stopSelf does nothing if a newer start request has
            // arrived since this one.
            stopSelf(startId);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
