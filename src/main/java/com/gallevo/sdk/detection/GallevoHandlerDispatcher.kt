/*
 * Runs Callable blocks on a Handler looper and makes the calling thread wait for their results.
 * runBlocking launches each block in a scope made from a shared Job, the looper dispatcher and a
 * handler that logs uncaught exceptions. It then parks the caller until a done flag is set, either
 * by the block's finally or by the job's completion handler. The companion creates one shared
 * instance lazily, and setInstance can replace or clear it.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.os.Handler
import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GallevoHandlerDispatcher private constructor(private val preferences: GallevoPreferences) {

  internal val job = Job()
  /**
   * Each launched block runs as a message on this looper's thread, so blocks from different
   * callers run one at a time.
   */
  private val handlerDispatcher = Handler(HandlerHolder.getLooper()).asCoroutineDispatcher("Gallevo Handler Dispatcher")

  private val exceptionHandler: CoroutineExceptionHandler = ErrorLoggingHandler(CoroutineExceptionHandler)

  private val coroutineScope = object : CoroutineScope {
    override val coroutineContext: CoroutineContext = job + handlerDispatcher + exceptionHandler
  }
  internal var blockingThread: Thread? = null

  class ErrorLoggingHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // An exception thrown by a block is logged here, and the finally in runBlocking still
      // releases the caller, which then returns null.
      GallevoLogger.logDebugWithException(
        "GallevoHandlerDispatcher\$\$special\$\$inlined\$CoroutineExceptionHandler\$1",
        "handleException", exception,
        "Error in GallevoHandlerDispatcher: ${exception.message}")
    }
  }

  fun <T> runBlocking(block: Callable<T>): T? {
    val currentThread = Thread.currentThread()
    val currentThreadName = currentThread.name
    // Only threads whose name starts with this prefix may block; any other caller gets null at
    // once and the block is never run.
    val blockingCallPermitted = currentThread == null || currentThreadName.startsWith("ZDExecService1")
    if (!blockingCallPermitted) {
      GallevoLogger.logDebugTagged("GallevoHandlerDispatcher", "runBlocking",
        "Unexpected blocking call made from thread: $currentThreadName.")
      return null
    }
    // The driver id is read before queuing, and if it differs when the block runs, the block is
    // skipped and null is returned.
    val requestDriverId = preferences.driverId
    var result: T? = null
    val done = AtomicBoolean(false)
    blockingThread = currentThread
    val launched = coroutineScope.launch {
      GallevoSdkUtils.assertOnCurrentLooper()
      try {
        if (requestDriverId == preferences.driverId) {
          result = block.call()
        }
      } finally {
        done.set(true)
        LockSupport.unpark(blockingThread)
      }
    }
    // A shutdown cancels the job, and a block still queued then never reaches its finally; the
    // completion handler also runs on that cancellation, so the caller is not left parked.
    launched.invokeOnCompletion {
      done.set(true)
      LockSupport.unpark(currentThread)
    }
    GallevoLogger.logDebugTagged("GallevoHandlerDispatcher", "runBlocking",
      "Blocking thread: ${blockingThread?.name}")
    // The flag is checked again after each wake because a park can return early.
    while (!done.get()) {
      LockSupport.parkNanos(Long.MAX_VALUE)
    }
    GallevoLogger.logDebugTagged("GallevoHandlerDispatcher", "runBlocking",
      "Un-parked, returning result: $result")
    return result
  }

  companion object {
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): GallevoHandlerDispatcher {
      // Synchronized so that concurrent first calls to getInstance create only one instance.
      if (peekInstance() == null) {
        setInstance(GallevoHandlerDispatcher(GallevoPreferences.getInstance(context)))
      }
      return peekInstance()!!
    }

    internal var instance: GallevoHandlerDispatcher? = null

    fun peekInstance(): GallevoHandlerDispatcher? {
      return instance
    }

    fun setInstance(dispatcher: GallevoHandlerDispatcher?) {
      instance = dispatcher
    }
  }
}
