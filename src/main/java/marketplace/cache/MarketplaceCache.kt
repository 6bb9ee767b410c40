/*
 * Keeps marketplace ride responses in memory under string keys built from a time window and sort,
 * a day, a ride UUID or a series template UUID, and keeps one trips response in separate fields.
 * Responses go in through the put methods and come out through getters that use getItem, which
 * treats an entry as expired five minutes after its refreshDate unless ignoreExpiration is set.
 * removeTrip replaces affected entries with copies that lack the trip, and clearAll resets the map
 * and both trips fields.
 */
package marketplace.cache

import app.extensions.longOrZero
import app.extensions2.deepCopy
import app.extensions2.startOfDay
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import us.cylevik.client.response.marketplace.SurroundingTripsResponse

/**
 * Caches the different kinds of responses that return rides in the marketplace
 */
object MarketplaceCache {

    /**
     * Two puts with the same key leave only the later response, for example two expanded lists
     * with the same time window and sort.
     */
    private val itemsByKey = mutableMapOf<String, MarketplaceItemResponse>()

    /**
     * Written by setTrips and read by the trips getters; clearTrips and clearAll reset it.
     */
    private var tripsResponse: TripsResponse? = null

    /** Only cleared by [clearAll] */
    private var backupTrips: TripsResponse? = null

    fun putExpandedList(data: MarketplaceItemResponse, timeWindow: String) {
        // If deepCopy gives null, the early return keeps whatever entry was already under this
        // key.
        itemsByKey[expandedListKey(timeWindow, data.sort)] = data.deepCopy() ?: return
    }

    fun putExpandedSeriesList(
        data: MarketplaceItemResponse,
        timeWindow: String
    ) {
        // Unlike the other list puts, this stores the given object itself rather than a deep copy.
        itemsByKey[expandedSeriesKey(timeWindow, data.sort)] = data
    }

    fun putGroupedForDay(
        data: MarketplaceItemResponse,
        selectedDay: DateTime
    ) {
        itemsByKey[groupedKey(selectedDay)] = data.deepCopy() ?: return
    }

    fun putGroupedSeriesList(response: SeriesGroupResponse?) {
        itemsByKey[GROUPED_SERIES_LIST] = MarketplaceItemResponse(seriesGroupResponse = response)
    }

    fun putSeries(response: SeriesResponse?) {
        // A null response, or one without a tripTemplateUuid, stores nothing.
        response?.tripTemplateUuid?.let {
            itemsByKey[it] = MarketplaceItemResponse(seriesResponse = response)
        }
    }

    fun putSurroundingTrips(rideUuid: String?, response: SurroundingTripsResponse?) {
        // Only a null rideUuid is skipped; a null response is still stored, wrapped in an item.
        rideUuid ?: return
        itemsByKey[surroundingKey(rideUuid)] =
            MarketplaceItemResponse(surroundingTripsResponse = response)
    }

    fun clearAll() {
        itemsByKey.clear()
        tripsResponse = null
        backupTrips = null
    }

    fun earliestUpdatedAt(response: TripsResponse? = tripsResponse): DateTime? {
        val trips = response?.trips ?: return null
        // Trips are ranked by updatedAt in millis, with longOrZero used for a missing value; if
        // the picked trip has no updatedAt, the result is null.
        return trips.minByOrNull { it.updatedAt?.millis.longOrZero() }?.updatedAt
    }

    fun removeTrip(tripId: Int) {
        // Writing a new value for an existing key is not a structural change to the map, so the
        // write-backs below do not break this iteration.
        itemsByKey.forEach {
            val hasItem = it.value.groupedResponse?.rideGroups?.any { group ->
                group.rides?.any { it.tripId == tripId } == true
            } == true
            if (hasItem) {
                it.value.withoutGroupedTrip(tripId)?.let { item -> itemsByKey[it.key] = item }
            }

            // This reads it.value after any grouped write-back, so it checks the copy that already
            // lacks the grouped trip.
            val hasExpanded = it.value.expandedResponse?.trips?.any { it.tripId == tripId } == true
            if (hasExpanded) {
                it.value.withoutExpandedTrip(tripId)?.let { item -> itemsByKey[it.key] = item }
            }
        }
    }

    fun expandedListKey(
        timeWindow: String,
        sort: MarketplaceSortMethod
    ) = "expanded_list_${timeWindow}_${sort.sort}"

    fun expandedSeriesKey(
        timeWindow: String,
        sort: MarketplaceSortMethod
    ) = "expanded_series_list_${timeWindow}_${sort.sort}"

    fun getItem(
        key: String,
        ignoreExpiration: Boolean = false
    ): MarketplaceItemResponse? = itemsByKey[key].let { item ->
        item ?: return null
        if (ignoreExpiration) {
            item
        } else {
            // 300000 ms is five minutes: with a refreshDate of 10:00:00 this returns null from
            // 10:05:00 on. The entry stays in the map, so an ignoreExpiration read still finds it.
            if (item.refreshDate.plusMillis(300000).isBeforeNow) null else item
        }
    }

    fun getExpandedList(
        timeWindow: String,
        sort: MarketplaceSortMethod,
        ignoreExpiration: Boolean = false
    ): MarketplaceItemResponse? {
        return getItem(expandedListKey(timeWindow, sort), ignoreExpiration)
    }

    fun getExpandedSeriesList(
        timeWindow: String,
        sort: MarketplaceSortMethod,
        ignoreExpiration: Boolean = false
    ): MarketplaceItemResponse? {
        return getItem(expandedSeriesKey(timeWindow, sort), ignoreExpiration)
    }

    fun getGroupedForDay(
        tabDate: DateTime,
        ignoreExpiration: Boolean = false
    ) = getItem(groupedKey(tabDate), ignoreExpiration)

    fun getGroupedSeriesList(
        ignoreExpiration: Boolean = false
    ) = getItem(GROUPED_SERIES_LIST, ignoreExpiration)

    fun getTripIds(): Set<Int>? {
        val trips = tripsResponse?.trips ?: return null

        // Gives null when no trips response is cached, and an empty set when its trips list is
        // empty.
        return trips.mapNotNull { it.id }.toSet()
    }

    fun findRideByUuid(
        uuid: String,
        cacheKey: String
    ): Ride? {
        val cachedItem = itemsByKey[cacheKey] ?: return null
        // Grouped rides are searched first and stop at the first match; expanded trips are
        // searched only if none matches.
        val fromGrouped = cachedItem.groupedResponse?.rideGroups?.asSequence()?.flatMap {
            it.rides?.asSequence() ?: emptySequence()
        }?.firstOrNull {
            it.tripUuid == uuid
        }
        if (fromGrouped != null) {
            return fromGrouped
        }

        return cachedItem.expandedResponse?.trips?.firstOrNull {
            it.tripUuid == uuid
        }
    }

    const val GROUPED_SERIES_LIST = "grouped_series_list"

    fun getSurroundingTrips(
        tripUuid: String?,
        ignoreExpiration: Boolean = false
    ): SurroundingTripsResponse? {
        tripUuid ?: return null
        return getItem(surroundingKey(tripUuid), ignoreExpiration)?.surroundingTripsResponse
    }

    /**
     * Key of the grouped list for the day of the given tab date
     */
    fun groupedKey(tabDate: DateTime): String {
        // Any time on a day maps to the same key because the date is first moved to the start of
        // that day.
        return "grouped_list_${tabDate.startOfDay().toString("yyyy-MM-dd'T'HH:mm:ss")}"
    }

    private fun surroundingKey(rideUuid: String) = "${rideUuid}_surrounding_rides"

    fun getTrips(ignoreExpiration: Boolean = false): TripsResponse? {
        val cachedTrips = tripsResponse?.deepCopy() ?: return null
        if (ignoreExpiration) {
            return cachedTrips
        }
        // Expiry depends on the earliest trip updatedAt, not on when setTrips ran: if the oldest
        // trip was updated at 10:00, this returns null from 10:05 on.
        val updatedAt = earliestUpdatedAt(cachedTrips) ?: return null
        return if (updatedAt.plusMillis(300000).isBeforeNow) null else cachedTrips
    }

    fun findTrip(tripId: Int) = tripsResponse?.trips?.firstOrNull { it.id == tripId }

    fun setTrips(response: TripsResponse?) {
        tripsResponse = response?.deepCopy()
    }

    fun clearTrips() {
        // Leaves backupTrips and itemsByKey as they are.
        tripsResponse = null
    }

    fun clearItems() {
        itemsByKey.clear()
    }
}
