/*
 * A started service whose only work is to wake the threads waiting on TrackerCore.setupLock, when
 * calledFrom is 1 or the intent is null. Any other source only logs.
 */
package com.gallevo.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.utilities.GallevoLogger;

public class GallevoService extends Service {

    @Override
    public void onDestroy() {
        GallevoLogger.logDebugTagged("GallevoService", "onDestroy", "Gallevo Service destroyed.", new Object[0]);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GallevoLogger.logDebugTagged("GallevoService", "onStartCommand", "Gallevo Service started.", new Object[0]);
        // a restart without an intent is handled like source 1
        int source = intent == null ? 1 : intent.getIntExtra("calledFrom", -1);
        switch (source) {
            case 1:
                // notifyAll must run while holding the monitor of setupLock, or it throws
                // IllegalMonitorStateException.
                synchronized (TrackerCore.setupLock) { TrackerCore.setupLock.notifyAll(); }
                break;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
