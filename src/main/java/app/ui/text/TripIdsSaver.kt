/*
 * Subscribes the shared MarketplaceSubscriber to the given trip ids, passing along the held
 * context.
 */
package app.ui.text

import android.content.Context
import app.subscribers.MarketplaceSubscriber

class TripIdsSaver(private val context: Context) {
    fun saveTripIds(tripIds: Set<Int>) {
        MarketplaceSubscriber.getOrCreate().subscribeToTrips(tripIds, context)
    }
}
