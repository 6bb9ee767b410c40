/*
 * Tears down the shared GallevoHandlerDispatcher on the current looper: it wakes the dispatcher's
 * blocking thread if one is set, cancels the dispatcher's job, and then clears the static
 * instance.
 */
package com.gallevo.sdk.detection

import com.gallevo.sdk.utilities.GallevoLogger
import com.gallevo.sdk.utilities.GallevoSdkUtils
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.CoroutineScope

internal class DispatcherShutdownCoroutine(
  private val scope: CoroutineScope,
  private val dispatcher: GallevoHandlerDispatcher) {
  fun run() {
    GallevoSdkUtils.assertOnCurrentLooper()
    GallevoLogger.logDebugTagged(
      "GallevoHandlerDispatcher\$shutdown\$1",
      "invokeSuspend",
      "Shutting down GallevoHandlerDispatcher")
    val thread: Thread? = dispatcher.blockingThread
    if (thread != null) {
      GallevoLogger.logDebugTagged(
        "GallevoHandlerDispatcher\$shutdown\$1",
        "invokeSuspend",
        "Un-parking thread: ${thread.name}")
      // Wakes the thread if it is parked, before the dispatcher's job is cancelled.
      LockSupport.unpark(thread)
    }
    dispatcher.job.cancel()
    GallevoHandlerDispatcher.instance = null
  }
}
