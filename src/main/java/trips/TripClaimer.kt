/*
 * Reports cart-related trip analytics. claimTrips tracks one event per trip in a bulk response,
 * while logTripEvent and logTripCount build property maps and send them through the injected
 * EventSink as a screen event and a track event. The methods share no state, so they can be called
 * in any order.
 */
package trips

import analytics.EventSink
import android.content.Context
import app.analytics.events.CartEvent
import app.analytics.events.RemovedTripFromCartEvent
import app.analytics4.AnalyticsUtil
import app.assets.RiderHelper
import app.analytics2.RideAnalytics
import us.cylevik.client.data.Trip
import us.cylevik.client.response.BulkTripResponse

class TripClaimer(private val dispatcher: EventSink) {
    fun claimTrips(tripResponse: BulkTripResponse?, source: String?, context: Context) {
        // A null response, a null success or a null trips list means nothing is tracked.
        if ((tripResponse is BulkTripResponse)) {
            if ((tripResponse.success != null)) {
                if (tripResponse.success!!.trips != null) {
                    for (trip in tripResponse.success!!.trips!!) {
                        // Earnings are divided by 100.0, so 1250 is reported as 12.5; a null
                        // source is sent as the text "null".
                        RideAnalytics.trackTripEvent(1, -1,
                            trip.estimatedEarnings / 100.0, RiderHelper.getUniquePassengers(trip).size,
                            "Claimed Trip", "Cart", source?: "null", trip, context)
                    }
                }
            }
        }
    }

    fun logTripEvent(trip: Trip?, source: String?) {
        // Unlike claimTrips, a null source becomes an empty string here.
        val properties: Map<String, Any?> = AnalyticsUtil.buildTripListingProperties(trip, source ?: "")
        dispatcher.sendScreen(RemovedTripFromCartEvent(properties))
    }

    fun logTripCount(tripCount: Int) {
        val map = mapOf("numTrips" to tripCount)
        dispatcher.sendTrack(CartEvent(map))
    }

}
