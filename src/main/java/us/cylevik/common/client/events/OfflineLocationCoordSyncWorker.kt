/*
 * Uploads locally stored location coordinates to the API as a WorkManager coroutine worker, taking
 * the 50 oldest rows per run. A run posts one batch and, on a successful response, deletes that
 * batch from the page DAO. It returns retry while rows remain, so WorkManager reschedules it until
 * the backlog drains. A missing REST service, a non-success code or an exception also returns
 * retry and deletes nothing, so rows are kept until a post succeeds.
 */
package us.cylevik.common.client.events

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.rest.V1RestService
import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.util.DefaultLogger

class OfflineLocationCoordSyncWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {


    override suspend fun doWork(): Result {
        DefaultLogger.logLocationTracking("OfflineLocationCoordSyncWorker.doWork()")

        val pageDao = HsdDb.getOrCreate(applicationContext).getPageDao()
        val coords = pageDao.getOldest(50)
        if (coords.isNullOrEmpty()) {
            return Result.success()
        }
        // A null REST service means retry rather than success, because the stored rows are still
        // pending.
        val driverApi = V1RestService.getOrCreate(applicationContext)?.service ?: return Result.retry()
        // Only the first coordinate's tripId is used, both for logging and for the cancellation
        // purge below.
        val tripId = coords.firstOrNull()?.tripId

        DefaultLogger.logLocationTracking("Will try to sync location coordinates to API - tripId = ${tripId}")

        return try {
            val response = driverApi.postLocationEvent(LocationEvent(coords))
            if (!response.isSuccessful) {
                DefaultLogger.logLocationTracking("tripId = $tripId, Work manager will retry syncing location coordinates - response code: ${response.code()}")
                return Result.retry()
            }

            // The batch is deleted once the post returns a successful status, whatever the response
            // body holds.
            pageDao.deleteByUniqueIds(coords)

            // Checks whether rows remain after this batch was deleted. For example, 120 stored
            // rows leave 70 after the first run, so that run returns retry and the next one takes
            // the following 50.
            val coords2 = pageDao.getOldest(1)

            // A CANCELED trip state in the response body purges every stored row of that trip and
            // ends with success, even if rows of other trips are still stored.
            if (response.body()?.tripState == TripState.CANCELED && tripId != null) {
                pageDao.deleteByTripId(tripId)
                DefaultLogger.logLocationTracking("Trip canceled - deleted all coordinates with work manager - tripId = $tripId")
                Result.success()
            } else if (coords2.isNullOrEmpty()) {
                DefaultLogger.logLocationTracking("Successfully synced ${coords.size} location coordinates w/ work manager - tripId = $tripId")
                Result.success()
            } else {
                DefaultLogger.logLocationTracking("Work manager will retry syncing location coordinates - tripId = $tripId")
                Result.retry()
            }
        } catch (e: Exception) {
            DefaultLogger.logLocationTracking("tripId = $tripId, Work manager will retry syncing location coordinates - since there was an error: ${e.message}, stacktrace: ${Log.getStackTraceString(e)}")
            Result.retry()
        }
    }
}
