/*
 * Polls the system every 500 ms on one background thread for this app's process entries that are
 * flagged as not responding, and saves one report per distinct main-thread stack trace.
 * startWatchdog schedules checkTask, which gets the ActivityManager and calls reportProcessErrors.
 * lastThreadState persists between polls, so a hang that keeps the same stack is saved only once.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import com.facebook.b0_2
import instrument.ReportData
import instrument.ReportUtils
import shield.CrashShield
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrWatchdog {
    /**
     * Only error entries with this uid are treated as belonging to this app.
     */
    private val appUid = android.os.Process.myUid()
    /**
     * The last main-thread stack that was saved. It starts empty, so the first reportable trace
     * that differs from it is saved.
     */
    private var lastThreadState = ""

    /**
     * With a single thread, the fixed-rate runs never overlap; a slow check delays the next run
     * instead.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    private val checkTask = Runnable {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) return@Runnable
        try {
            val am = b0_2.l().getSystemService("activity") as ActivityManager
            reportProcessErrors(am)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun startWatchdog() {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) return
        try {
            // The first check runs at once and then every 500 ms. Each call schedules another
            // periodic task on the same thread.
            scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun reportProcessErrors(manager: ActivityManager?) {
        if (CrashShield.isObjectCrashing(AnrWatchdog::class.java)) return
        if (manager == null) return

        try {
            // processesInErrorState can be null when no process is in an error state, so null is
            // treated as an empty list.
            val processes: List<ActivityManager.ProcessErrorStateInfo> = manager.processesInErrorState ?: emptyList()
            for (processInfo in processes) {
                // 2 is ProcessErrorStateInfo.NOT_RESPONDING
                if (processInfo.condition == 2 && processInfo.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val newThreadState = ReportUtils.getStackTrace(mainThread)
                    // Report each distinct main-thread state only once
                    if (newThreadState != lastThreadState && ReportUtils.isReportableThread(mainThread)) {
                        lastThreadState = newThreadState
                        val eventID = ReportData.Builder.build(processInfo.shortMsg, newThreadState)
                        eventID.save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrWatchdog::class.java)
        }
    }
}
