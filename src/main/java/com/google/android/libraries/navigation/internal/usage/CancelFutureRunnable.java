/*
 * Runnable that cancels the report task's future, allowing interruption, when an executor runs it.
 */
package com.google.android.libraries.navigation.internal.usage;

final class CancelFutureRunnable
implements Runnable {
    private final ReportRequest.ReportTask task;

    CancelFutureRunnable(ReportRequest.ReportTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.future.cancel(true);
    }
}
