/*
 * Replays queued offline trip operations against the trip repository and keeps the stored queue in
 * step with each outcome. executeAllPendingWork raises executingLiveData and runs
 * runPendingRequests in the background. That walks the stored items in order, and adaptRequest
 * sends each one to a single repository call and passes the result to handleResult. Successful
 * items are removed and their trip is saved, retryable failures are stored again, and each
 * result's state is handed to the next request.
 */
package app.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.trip.model.TripUpdate
import app.trip.state.TripProgress
import com.teltanix.driver.offline.model.PendingOperation
import com.teltanix.driver.offline.model.PendingWork
import com.teltanix.driver.util.AppPreferences
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import trip.repository.TripRepository

object OfflineWorkManager {

    /**
     * True while a replay started by executeAllPendingWork is in progress.
     */
    val executingLiveData = MutableLiveData<Boolean>()

    @JvmStatic
    fun executeAllPendingWork(context: Context) {
        executingLiveData.value = true
        GlobalScope.launch {
            runPendingRequests(context)
            // LiveData.value may only be set on the main thread, so the reset is posted to the
            // main looper from the coroutine.
            Handler(Looper.getMainLooper()).post { executingLiveData.value = false }
        }
    }

    suspend fun adaptRequest(pending: PendingWork, currentState: TripProgress?, context: Context): TripUpdate? {
        // A stored item without an operation yields null, with no repository call and no storage
        // change.
        val operation = pending.getOperation() ?: return null
        return when (operation) {
            is PendingOperation.UpdateState -> TripRepository.setTripState(operation.state!!, pending.tripId, currentState, pending.date())
            PendingOperation.UpdateSanitation -> TripRepository.updateSanitizeTime(pending.tripId, currentState, pending.date())
            is PendingOperation.UpdateRating -> TripRepository.updateDriverTripRating(pending.tripId, operation.feedback!!)
            is PendingOperation.RemoveAndDepart -> TripRepository.removePassengersAndDepart(pending.tripId, operation.tripIds!!, currentState, pending.date())
        }.let { handleResult(pending, it, context) }
    }

    /**
     * A null error counts as retryable, and so do host lookup failures and timeouts; every other
     * error is final.
     */
    fun isRetryable(error: Throwable?) = when(error){
        null -> true
        is UnknownHostException -> true
        is SocketTimeoutException -> true
        is TimeoutException -> true
        else -> false
    }

    suspend fun runPendingRequests(context: Context): TripUpdate? {
        // Replays the stored offline work in order, passing each result's state on to the next request.
        val pendingRequests = AppPreferences.getPendingOfflineWork(context) ?: return null
        var previousResponse: TripUpdate? = null
        // A null result, for example from an item with no operation, gives the next request a null
        // state.
        pendingRequests.forEach { pending -> previousResponse = adaptRequest(pending, previousResponse?.state, context); }
        return previousResponse
    }

    private fun handleResult(pending: PendingWork, result: TripUpdate?, context: Context): TripUpdate? {
        return if (result == null) {
            null
        } else if (result.success) {
            AppPreferences.removePendingOfflineWork(pending.uniqueIdentifier, context)

            //save the updated trip in preferences
            result.response?.trip?.let { AppPreferences.setLastOfflineTripState(it, context) }
            result
        } else {
            if (isRetryable(result.error)) {
                // Keeps an existing first-attempt time; otherwise stamps the current time before
                // storing the item again.
                pending.dateMillis = pending.dateMillis ?: DateTime().millis
                AppPreferences.addPendingOfflineWork(pending, context)
            }
            // Failed results are still returned, so their state reaches the following request.
            result
        }
    }
}
