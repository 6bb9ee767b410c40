/*
 * Posts a driver location event on a global coroutine and reports failures through the callback.
 */
package app.sync

import app.callbacks3.Callback
import app.rest.V1RestService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.util.TaggedLogger

object EventsNetworkUtil {

    /**
     * Updates the driver location event to the current API
     */
    @JvmStatic
    fun updateDriverLocation(locationEvent: LocationEvent?, errorCallback: Callback<Throwable>) {
        if (locationEvent == null) return

        // Exceptions in the launched coroutine go to errorCallback, including
        // TripCanceledException and a null service.
        val handler = CoroutineExceptionHandler { _, throwable ->
            errorCallback.onResult(throwable)
        }

        // Returns at once, and only failures come back, through the callback.
        GlobalScope.launch(handler) {
            val response = V1RestService.getInstance().service!!.postLocationEvent(locationEvent)
            TaggedLogger.logTrace("Event sent via Rails API $response")

            val body = response.body()

            val tripState = body?.tripState
            // A CANCELED or COMPLETE state becomes an error. A missing body or any other state
            // counts as success.
            if (tripState == TripState.CANCELED || tripState == TripState.COMPLETE) {
                throw TripCanceledException()
            }

        }
    }
}
