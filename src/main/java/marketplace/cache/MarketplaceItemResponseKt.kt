/*
 * Builds copies of a MarketplaceItemResponse that lack one trip in the expanded or grouped
 * response via removeRideClone, assigning only to the copy; a null deepCopy gives null.
 */
package marketplace.cache

import app.extensions2.deepCopy
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import us.cylevik.client.response.marketplace.removeRideClone

fun MarketplaceItemResponse.withoutExpandedTrip(
    tripId: Int
) = deepCopy()?.also {
    it.expandedResponse = expandedResponse?.removeRideClone(tripId)
}

fun MarketplaceItemResponse.withoutGroupedTrip(
    tripId: Int
) = deepCopy()?.also {
    it.groupedResponse = groupedResponse?.removeRideClone(tripId)
}
