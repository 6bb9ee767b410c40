/*
 * Scheduled thread pool that logs at debug level the exceptions thrown by its finished tasks.
 * Tasks queued here run wrapped in a Future, so their exceptions do not arrive as the throwable
 * parameter, and afterExecute unwraps them from the completed Future instead.
 */
package com.gallevo.sdk.utilities;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class LoggingScheduledExecutor extends ScheduledThreadPoolExecutor {
    public LoggingScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // get() cannot block because isDone is checked first; cancellation leaves t null, and an
        // ExecutionException yields the task's own exception.
        if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        if (t instanceof RuntimeException) {
            t.getCause();
        }
        if (t != null) {
            // Only the message is logged, so an exception without a message logs null.
            GallevoLogger.logDebugTagged("GallevoScheduledExecutor",
                    "afterExecute",
                    t.getMessage());
        }
    }
}
