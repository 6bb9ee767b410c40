/*
 * Sends screen-view analytics events through the injected EventSink. One event is for viewing a
 * locked-ride dialog and carries a qualification key. The other is for viewing a trip list and
 * merges the caller's base data with the list position, the trip count and a fixed location.
 */
package app.analytics6

import analytics.EventSink
import app.analytics.events.ViewedLockedRideDialogEvent
import app.analytics.events.ViewedTripEvent

class AnalyticsTracker(private val dispatcher: EventSink) {
    private fun listParams(listIndex: Int, numTrips: Int) = mapOf(
        "numTrips" to numTrips,
        "listPosition" to listIndex,
        "location" to "Available Rides"
    )

    private fun withBaseParams(
        listIndex: Int,
        numTrips: Int,
        baseAnalyticData: Map<String, Any>?
    ): Map<String, Any> {
        // The base data is copied first, so the list keys overwrite any keys of the same name in
        // it. Null base data yields only the three list keys.
        val composite = (baseAnalyticData ?: emptyMap()).toMutableMap()
        composite.putAll(listParams(listIndex, numTrips))
        return composite
    }

    fun trackQualification(qualificationKey: String) {
        val params = mapOf("qualificationKey" to qualificationKey)
        dispatcher.sendScreen(ViewedLockedRideDialogEvent(params))
    }

    fun trackListView(
        listIndex: Int,
        numTrips: Int,
        baseAnalyticData: Map<String, Any>?
    ) {
        val params = withBaseParams(listIndex, numTrips, baseAnalyticData)
        dispatcher.sendScreen(ViewedTripEvent(params))
    }
}
