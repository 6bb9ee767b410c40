/*
 * Subscribes the given trip ids through the instance returned by
 * MarketplaceSubscriber.getOrCreate(), passing along the stored context.
 */
package app.driver

import android.content.Context
import app.subscribers.MarketplaceSubscriber

class TripNotifier(private val context: Context) {
    fun notifyTrips(tripIds: Set<Int>) {
        MarketplaceSubscriber.getOrCreate().subscribeToTrips(tripIds, context)
    }
}
