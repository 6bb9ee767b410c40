/*
 * Subscribes to one trip's change events, or closes the client to stop them, each time through the
 * subscriber that EventSubscriber.getOrCreate(true) returns.
 */
package app.myrides

import android.content.Context
import app.subscribers.EventSubscriber

/**
 * Data source for trip event subscriptions.
 */
class TripSocketSource(private val context: Context) {

    fun subscribeToTrip(tripId: String) {
        val subscriber = EventSubscriber.getOrCreate(true)
        subscriber.subscribeToTripChanges(tripId, context)
    }

    fun unsubscribeFromTrips() {
        val subscriber = EventSubscriber.getOrCreate(true)
        subscriber.closeClient()
    }
}
