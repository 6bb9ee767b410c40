/*
 * Owns one background HandlerThread, started when the class is first loaded. post queues runnables
 * on it with zero delay, so receiver setup work runs one at a time in order, off the main thread.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class SetupReceiverHandler {

    private static final Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("ZDBaseSetupReceiverHandler");
        handlerThread.start();
        handler = GallevoSdkUtils.createLooperHandler(handlerThread.getLooper());
    }

    public static void post(Context context, Runnable runnable) {
        GallevoSdkUtils.postDelayedWithTag(context, runnable, 0, handler);
    }
}
