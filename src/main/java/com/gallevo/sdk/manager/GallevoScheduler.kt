/*
 * Runs SDK tasks as coroutines on one dedicated thread and lets them all be cancelled together.
 * Every coroutine started through launch is a child of one SupervisorJob, runs on a single-thread
 * executor dispatcher, and has its uncaught exceptions logged by ExceptionLogger. shutdown must
 * run on the HandlerHolder looper thread. It cancels the parent job, waits up to the given timeout
 * for the children to finish, and closes the dispatcher whether or not the wait succeeded.
 */
package com.gallevo.sdk.manager

import com.gallevo.sdk.detection.HandlerHolder
import com.gallevo.sdk.detection.NamedThreadFactory
import com.gallevo.sdk.detection.SchedulerTask
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

open class GallevoScheduler {

    /**
     * A supervisor job means one failing child does not cancel its siblings or this parent.
     * Because it is the parent of every coroutine started through scope, cancelling it in shutdown
     * reaches all of them.
     */
    private val parentJob: Job = SupervisorJob()
    private val threadFactory = NamedThreadFactory("ZDExecService1")
    /**
     * With a single thread, at most one task's code runs at any moment, although coroutines can
     * interleave at their suspension points.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(threadFactory).asCoroutineDispatcher()

    private val scope: CoroutineScope =
        object : CoroutineScope {
            // Uncaught exceptions from coroutines started with launch in this scope reach
            // ExceptionLogger and are logged rather than failing the parent.
            override val coroutineContext: CoroutineContext =
                parentJob + dispatcher + ExceptionLogger(CoroutineExceptionHandler)
        }

    open fun launch(block: SchedulerTask<Job?>): Job {
        return scope.launch {
            // The task receives the Job of its own coroutine, which is the same Job this method
            // returns, so it can check for or react to cancellation.
            block.onValue(coroutineContext[Job])
        }
    }

    /**
     * Coroutines started with this context elsewhere also become children of parentJob, so
     * shutdown cancels them too.
     */
    val coroutineContext2: CoroutineContext
        get() = scope.coroutineContext

    @Throws(InterruptedException::class)
    fun shutdown(timeOutMs: Long) {
        // runBlocking below blocks this looper thread for up to timeOutMs.
        GallevoSdkUtils.assertOnLooper(HandlerHolder.getLooper())

        SetupAlarmScheduler.log(SHUTDOWN_PREFIX, "Tearing down scheduler.")
        try {
            runBlocking {
                // If the children have not completed within timeOutMs (for example 500),
                // withTimeout throws TimeoutCancellationException, which is caught below.
                withTimeout(timeOutMs) {
                    parentJob.cancelAndJoin()
                }
            }
        } catch (e: TimeoutCancellationException) {
            SetupAlarmScheduler.log(
                SHUTDOWN_PREFIX,
                "Failed to cancel scheduler on teardown."
            )
            SetupAlarmScheduler.log(
                SHUTDOWN_PREFIX,
                "Thread dump: " + threadFactory.dumpThreadStackTraces()
            )
        } finally {
            // The dispatcher's thread is released even after a timeout. parentJob stays cancelled,
            // so coroutines launched afterwards start already cancelled.
            dispatcher.close()
        }
    }

    class ExceptionLogger(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            GallevoLogger.logDebugWithException(
                "GallevoScheduler\$\$special\$\$inlined\$CoroutineExceptionHandler\$1",
                "handleException",
                exception,
                "Error in gallevo scheduler: " + exception.message
            )
        }
    }

    companion object {
        private const val SHUTDOWN_PREFIX = "cancelAll"
    }
}
