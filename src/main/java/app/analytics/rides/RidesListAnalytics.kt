/*
 * Converts rides-list UI actions into analytics events, each dispatched through the EventSink with
 * sendScreen, except trackRidesListOpened, which sends an event with no payload. The three
 * list-item methods share one path: withBaseAnalytics copies the caller's map and overlays the
 * fields from buildBaseAnalytics, and the result becomes the event payload. The two promotion
 * methods send a trip id and its promotion ids, but only when the trip id is known. The class
 * keeps no state of its own beyond the sink, so calls can come in any order.
 */
package app.analytics.rides

import analytics.EventSink
import app.analytics.events.AddedTripToCartEvent
import app.analytics.events.ClaimedTripEvent
import app.analytics.events.TappedInstantClaimEvent
import app.analytics.events.TappedShowSeriesCrossSellEvent
import app.analytics.events.ViewedTripEvent
import promotion.analytics.TappedMoreAboutPromotionsEvent
import promotion.analytics.TappedQualifiesXPromotionsEvent

class RidesListAnalytics(private val dispatcher: EventSink) {
    /**
     * Returns numTrips, a fixed "Available Rides" location and, only when listIndex is non-null,
     * listPosition; for example (null, 3) gives {numTrips=3, location="Available Rides"}.
     */
    private fun buildBaseAnalytics(listIndex: Int?, numTrips: Int): MutableMap<String, Any> {
        // Build the base analytics object.
        val baseAnalytics = mutableMapOf<String, Any>().apply {
            this["numTrips"] = numTrips
            this["location"] = "Available Rides"
            listIndex?.also {
                this["listPosition"] = it
            }
        }
        return baseAnalytics
    }

    private fun withBaseAnalytics(
        listIndex: Int?,
        numTrips: Int,
        baseAnalyticData: Map<String, Any>?
    ): MutableMap<String, Any> {
        // Copies into a new map, so the caller's map is never changed; a null map becomes an empty
        // start.
        val baseAnalytics: MutableMap<String, Any> = baseAnalyticData.orEmpty().toMutableMap()
        val newBaseAnalytic = buildBaseAnalytics(listIndex, numTrips)
        // Base fields are put last, so they replace any caller entries with the same keys; a
        // caller "location" of "X" becomes "Available Rides", while a caller "listPosition"
        // survives when listIndex is null.
        baseAnalytics.putAll(newBaseAnalytic)
        return baseAnalytics
    }

    fun trackRideListItemTapped(listIndex: Int?, numTrips: Int, baseAnalyticData: Map<String, Any>?) {
        val baseAnalytics = withBaseAnalytics(listIndex, numTrips, baseAnalyticData)
        // Track the analytics using the event dispatcher.
        dispatcher.sendScreen(AddedTripToCartEvent(baseAnalytics))
    }

    fun trackRideListItemViewed(listIndex: Int?, numTrips: Int, baseAnalyticData: Map<String, Any>?) {
        val baseAnalytics = withBaseAnalytics(listIndex, numTrips, baseAnalyticData)
        dispatcher.sendScreen(ClaimedTripEvent(baseAnalytics))
    }

    fun trackTripSlugViewed(tripSlug: String) {
        val tripEventMap = mapOf(
            "slug" to tripSlug,
        )
        dispatcher.sendScreen(TappedInstantClaimEvent(tripEventMap))
    }

    fun trackPromotionsShown(tripId: Int?, promotion_ids: List<String>) {
        // With no trip id, no event is sent at all.
        if (tripId == null) return
        val tripEventMap = mapOf(
            "tripID" to tripId,
            "qualifying promotionId(s)" to promotion_ids,
        )
        dispatcher.sendScreen(TappedMoreAboutPromotionsEvent(tripEventMap))
    }

    fun trackPromotionsTapped(tripId: Int?, promotion_ids: List<String>) {
        // Same null-trip guard as trackPromotionsShown; only the event type differs.
        if (tripId == null) return
        val tripEventMap = mapOf(
            "tripID" to tripId,
            "qualifying promotionId(s)" to promotion_ids,
        )
        dispatcher.sendScreen(TappedQualifiesXPromotionsEvent(tripEventMap))
    }

    fun trackRideListLoaded(listIndex: Int?, numTrips: Int, baseAnalyticData: Map<String, Any>?) {
        val baseAnalytics = withBaseAnalytics(listIndex, numTrips, baseAnalyticData)
        dispatcher.sendScreen(ViewedTripEvent(baseAnalytics))
    }

    fun trackRidesListOpened() {
        dispatcher.sendScreen(TappedShowSeriesCrossSellEvent())
    }
}
