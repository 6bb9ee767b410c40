/*
 * Holds one background HandlerThread, started when the class is first loaded, and two handlers
 * built from its looper. post queues a runnable directly on the plain handler. postWithContext and
 * postDelayed hand the runnable, a context and a delay (zero for postWithContext) to
 * GallevoSdkUtils.postDelayedWithTag with the second handler.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class HandlerHolder {
    private static final Handler sHandler;
    private static final Handler sAsyncHandler;
    static {
        HandlerThread handlerThread = new HandlerThread("ZdHandler");
        handlerThread.start();
        sHandler = new Handler(handlerThread.getLooper());
        sAsyncHandler = GallevoSdkUtils.createLooperHandler(handlerThread.getLooper());
    }


    public static Looper getLooper() {
        return sHandler.getLooper();
    }

    /**
     * Message.obtain takes a message from Android's pool with the runnable as its callback, and
     * sendToTarget queues it on sHandler's looper with no delay.
     */
    public static void post(final Runnable runnable) {
        Message message = Message.obtain(sHandler, runnable);
        message.sendToTarget();
    }

    public static void postWithContext(final Context context, final Runnable runnable) {
        GallevoSdkUtils.postDelayedWithTag(context, runnable, 0, sAsyncHandler);
    }

    public static void postDelayed(final Context context, final Runnable runnable,
                                   long delayInMillis) {
        GallevoSdkUtils.postDelayedWithTag(context, runnable, delayInMillis, sAsyncHandler);
    }
}
