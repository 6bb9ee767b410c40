/*
 * Runnable that completes a report task's future with the channel result, passed through
 * Results.of, on whatever executor runs it rather than on the caller's thread.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.results.Results;

import transport.ChannelResult;

final class DeliverResultRunnable
implements Runnable {
    private final ReportRequest.ReportTask task;
    private final ChannelResult result;

    DeliverResultRunnable(ReportRequest.ReportTask task, ChannelResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.future.set(Results.of(this.result));
    }
}
