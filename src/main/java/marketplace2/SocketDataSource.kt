/*
 * Passes trip ids and the held Context to the MarketplaceSubscriber instance returned by
 * getOrCreate.
 */
package marketplace2

import android.content.Context
import app.subscribers.MarketplaceSubscriber

class SocketDataSource(
    private val context: Context
) {
    fun subscribeToTrips(tripIds: Set<Int>) {
        MarketplaceSubscriber.getOrCreate().subscribeToTrips(tripIds, context)
    }
}
