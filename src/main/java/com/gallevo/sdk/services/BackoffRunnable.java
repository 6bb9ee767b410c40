/*
 * Runs repeated short beacon scans on the shared handler, with a growing gap between them.
 * schedule sets the running flag and posts this runnable. Each run starts a scan, posts a stop 30
 * seconds later and reposts itself. cancel clears the flag and stops the scan.
 */
package com.gallevo.sdk.services;

import android.content.Context;

import com.gallevo.sdk.detection.BeaconScanControl;
import com.gallevo.sdk.detection.HandlerHolder;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BackoffRunnable implements Runnable {
    private final Context context;
    private final UUID jobId;
    private long backoffMinutes = 1;
    private boolean running;

    public BackoffRunnable(Context context, UUID jobId) {
        this.context = context;
        this.jobId = jobId;
    }

    public void schedule() {
        running = true;
        HandlerHolder.postWithContext(context, this);
    }

    public void cancel() {
        if (running) {
            running = false;
            BeaconScanControl.stopBeaconScan(context);
        }
    }

    @Override
    public void run() {
        // A run that was already queued before cancel ends here, so the chain stops without
        // rescheduling.
        if (!running) {
            return;
        }

        BeaconScanControl.startBeaconScan(context, jobId, -1, -1);
        HandlerHolder.postDelayed(context, new Runnable() {
            @Override
            public void run() {
                // just stop scanning.
                BeaconScanControl.stopBeaconScan(context);
            }
        }, TimeUnit.SECONDS.toMillis(30));

        // doubling backoff, capped at 60 minutes, plus the 30 second scan window
        backoffMinutes = Math.min(backoffMinutes * 2, 60);
        // Starting from 1, the first run makes it 2, so the gaps go 2, 4, 8, 16, 32 and then 60
        // minutes. The first delay is 120000 + 30000 = 150000 ms.
        long nextRun = TimeUnit.MINUTES.toMillis(backoffMinutes)
                + TimeUnit.SECONDS.toMillis(30);
        HandlerHolder.postDelayed(context, this, nextRun);
    }
}
