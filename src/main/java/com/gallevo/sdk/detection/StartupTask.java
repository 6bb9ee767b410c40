/*
 * A Runnable that first passes its context to the SDK callback dispatcher and then handles any
 * partial trip left from an earlier process.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.manager.PartialTripFixer;
import com.gallevo.sdk.receiver.SdkCallbackDispatcher;

final class StartupTask implements Runnable {
    final Context context;

    StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SdkCallbackDispatcher.notifyContext(this.context);
        PartialTripFixer.handlePartialTripOnProcessStart(this.context);
    }
}
