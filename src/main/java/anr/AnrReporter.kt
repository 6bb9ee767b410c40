/*
 * Starts ANR monitoring once per process and uploads stored ANR reports. initialize uses the
 * started flag so its body runs only once, may upload pending reports, and then starts the
 * watchdog that records new hangs. sendAnrReports loads the report files, keeps the valid ones in
 * ReportData's own order, sends at most five, and clears the reports only after a response that
 * reports success. Each entry point first checks CrashShield and passes any throwable to it, so
 * failures are absorbed here and never reach callers.
 */
package anr

import com.facebook.b0_2
import com.facebook.j0_2
import instrument.ReportData
import instrument.ReportUtils
import org.json.JSONArray
import org.json.JSONException
import shield.CrashShield
import util.Utility
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {

    /**
     * This flag is set by the first initialize call and is never reset, so later calls neither
     * re-upload reports nor start a second watchdog.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) return
        try {
            // getAndSet returns the previous value, so only the call that flips the flag from
            // false goes on. @Synchronized keeps a second caller from entering while that first
            // call is still uploading.
            if (started.getAndSet(true)) {
                return
            }

            // Send any stored ANR reports
            if (b0_2.p()) {
                sendAnrReports()
            }

            // The watchdog is started after the upload attempt, so reports saved in earlier runs
            // are handled before new ones are written.
            AnrWatchdog.startWatchdog()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) return
        try {
            if (Utility.isReportingDisabled()) {
                return
            }

            val anrReportFiles = ReportUtils.listAnrReportFiles()
            val anrEvents = anrReportFiles.map { ReportData.Builder.load(it) }
            // Invalid reports are dropped and the rest are sorted by ReportData.compareTo. The
            // comparison goes through compareReports, so a comparison that throws counts as equal
            // (0) and does not abort the sort.
            val eventsToUpload = anrEvents.filter { it.isValid() }.sortedWith { o1, o2 -> compareReports(o1, o2) }
            val validEvents = JSONArray()
            // The upload is capped at five reports: with eight valid reports, indices 0 to 4 go
            // into the array. With none, sendReports is still called with an empty array.
            for (i in 0 until min(eventsToUpload.size, 5)) {
                validEvents.put(eventsToUpload[i])
            }
            // The callback receives the whole sorted list eventsToUpload, not only the array that
            // was sent.
            ReportUtils.sendReports(
                "anr_reports",
                validEvents
            ) { response -> handleUploadResponse(eventsToUpload, response) }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    private fun compareReports(o1: ReportData, o2: ReportData): Int {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) return 0
        return try {
            o1.compareTo(o2)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
            0
        }
    }

    private fun handleUploadResponse(validReports: List<ReportData>, response: j0_2) {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) return
        try {
            try {
                // Reports are cleared only when response.b() is null and the object from
                // response.d() has success equal to true. If the success key is missing,
                // getBoolean throws JSONException, which is swallowed, and the reports stay on
                // disk.
                if (response.b() == null && response.d()?.getBoolean("success") == true) {
                    for (report in validReports) {
                        report.clear()
                    }
                }
            } catch (_: JSONException) {}
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }
}
