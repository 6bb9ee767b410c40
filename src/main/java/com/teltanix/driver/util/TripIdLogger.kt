/*
 * Writes fixed diagnostic lines about trip ids, one method per reporting site. Every message
 * starts with the same marker, so these lines can be filtered together.
 */
package com.teltanix.driver.util

import us.cylevik.client.util.TaggedLogger

object TripIdLogger {
    fun logNoInProgressTrip() {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: HelpWithPickUpRepo - No in progress trip returned from backend")
    }

    fun logManuallyFetchedTrip(tripId: Int) {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: HelpWithPickUpViewModel - Manually fetched current trip. tripId: ${tripId}")
    }

    fun logTripSetDirectly(tripId: Int) {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: TripFlowViewModel - set trip directly. tripId: ${tripId}")
    }

    fun logSetUpWithState(tripId: Int) {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: TripOverviewViewModel - set up with state. tripId: ${tripId}")
    }

    /**
     * Unlike the other methods, which hard-code the reporting class name, this one takes the name
     * as a caller-supplied tag.
     */
    fun logSetUpWithTrip(tag: String, tripId: Int) {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: ${tag} - set up with trip. tripId: ${tripId}")
    }

    fun logTripCleared(tripId: Int) {
        TaggedLogger.logFormatted("NULL_TRIP_ID_LOG: TripOverviewViewModel - trip cleared. tripId: ${tripId}")
    }
}
