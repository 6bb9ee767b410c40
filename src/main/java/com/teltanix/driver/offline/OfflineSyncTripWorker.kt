/*
 * Runs as a background WorkManager job that sends queued offline requests and tells WorkManager
 * whether to run it again. When runPendingRequests returns null the job succeeds at once.
 * Otherwise it reads the stored pending work again and asks for a retry only while some of that
 * work remains.
 */
package com.teltanix.driver.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.teltanix.driver.util.AppPreferences
import app.offline.OfflineWorkManager

class OfflineSyncTripWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        val requests = OfflineWorkManager.runPendingRequests(applicationContext)

        return if (requests == null) {
            ListenableWorker.Result.success()
        } else {
            val work = AppPreferences.getPendingOfflineWork(applicationContext)

            // Retry while offline work is still pending
            if (work.isNullOrEmpty()) {
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.retry()
            }
        }
    }
}
