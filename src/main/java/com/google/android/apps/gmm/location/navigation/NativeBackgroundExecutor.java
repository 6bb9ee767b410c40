/*
 * Wraps a native task queue referenced by nativePointer and runs it either on a supplied Executor
 * or on the calling thread. A single-permit semaphore keeps queue runs and deletion of the native
 * object from overlapping. As a result, destroy waits for an in-flight run before it deletes the
 * object and zeroes the pointer.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.apps.gmm.jni.util.NativeHelper;
import com.google.android.libraries.navigation.internal.base.StateChecks;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

final class NativeBackgroundExecutor {

    private final Executor executor;
    // Held while the native queue runs or the native executor is being deleted.
    private final Semaphore semaphore;
    /**
     * Volatile because the executor thread reads it; zero means the native object has been
     * deleted.
     */
    public volatile long nativePointer;

    public NativeBackgroundExecutor(Executor executor) {
        this.executor = executor;
        this.semaphore = new Semaphore(1);
        this.nativePointer = nativeCreateNativeBackgroundExecutor();
    }

    public synchronized final void destroy() {
        // The zero check makes repeated calls, including the one from finalize after an explicit
        // destroy, do nothing.
        if (nativePointer != 0) {
            // Blocks until any queue run releases the permit, so deletion never happens during a
            // run.
            semaphore.acquireUninterruptibly();
            nativeDeleteNativeBackgroundExecutor(nativePointer);
            nativePointer = 0;
        }
    }

    @Override
    public final void finalize() {
        destroy();
    }

    public synchronized final void scheduleExecution() {
        StateChecks.checkState(nativePointer != 0);
        // An empty queue schedules nothing and takes no permit.
        if (nativeQueueSize(nativePointer) == 0) {
            return;
        }
        // Only one background run is scheduled at a time.
        if (semaphore.tryAcquire()) {
            executor.execute(() -> {
                try {
                    StateChecks.checkState(nativePointer != 0);
                    StateChecks.checkState(semaphore.availablePermits() == 0);
                    nativeExecuteQueue(nativePointer);
                } finally {
                    // Released even when the native run throws, so a later scheduleExecution can
                    // start a new run.
                    semaphore.release();
                }
            });
        }
    }

    public synchronized final void runQueue() {
        // Waits for any background run to finish, then drains the queue on the caller's thread.
        semaphore.acquireUninterruptibly();
        try {
            StateChecks.checkState(nativePointer != 0);
            nativeExecuteQueue(nativePointer);
        } finally {
            semaphore.release();
        }
    }

    private static native boolean nativeInitClass();

    private static native long nativeCreateNativeBackgroundExecutor();

    private final native void nativeDeleteNativeBackgroundExecutor(long j);

    private final native void nativeExecuteQueue(long j);

    private final native int nativeQueueSize(long j);

    static {
        // The native library must be loaded before nativeInitClass, and this runs before any
        // instance can create its native object.
        NativeHelper.ensureLoaded();
        nativeInitClass();
    }
}
