/*
 * Schedules background upload of stored location events through WorkManager, with one unique work
 * chain per trip. enqueueLocationSync builds a one-time request that needs a network connection.
 * resumeWorkIfNecessary checks the local database on the IO dispatcher and re-enqueues with
 * REPLACE when a record exists.
 */
package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.DefaultLogger
import us.cylevik.common.client.events.OfflineLocationCoordSyncWorker

object EventSyncUtil {

    /**
     * Enqueues a sync using [OfflineLocationCoordSyncWorker] for the specified trip
     */
    @JvmStatic
    fun enqueueLocationSync(tripId: Int?, context: Context?, workPolicy: ExistingWorkPolicy? = null) {
        // A null context makes the call a no-op, with nothing queued or logged.
        if (context == null) return

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Retries back off exponentially from a 10-second base.
        val syncTask = OneTimeWorkRequest.Builder(OfflineLocationCoordSyncWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
        // The work is named by the trip ID string, so a null tripId becomes "null". The default
        // KEEP leaves a pending chain untouched.
        WorkManager.getInstance(context).enqueueUniqueWork(tripId.toString(), workPolicy
                ?: ExistingWorkPolicy.KEEP, syncTask)


        DefaultLogger.logLocationTracking("Queued up location event sync for trip ID = $tripId")
    }

    /**
     * Enqueues a sync for a trip only if there are location records in the database
     */
    @JvmStatic
    suspend fun resumeWorkIfNecessary(tripId: Int?, context: Context?) {
        withContext(Dispatchers.IO) {
            if (context == null) return@withContext

            val synchronizable
                    = HsdDb.getOrCreate(context).getPageDao().getOldest(1)

            // Fetching the one oldest record is enough to decide, and a null result counts as
            // empty.
            if ((synchronizable?.size ?: 0) > 0) {
                enqueueLocationSync(tripId, context, ExistingWorkPolicy.REPLACE)
            }
        }

    }

}
