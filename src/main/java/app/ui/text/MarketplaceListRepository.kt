/*
 * Gives the marketplace ride list one entry point over its data sources: string resources,
 * preferences, the remote API, the trip-id saver, the ride cache and a saved-count reader. Ride
 * groups flow from the API into the per-day cache in getGroupedRides and are read back by date.
 * In-cart trips take the same path through syncInCartRidesToCache and getCartTrips. Search
 * settings are written field by field through the save methods and read back whole through
 * getFilterSettings. Many methods are one-line delegations or aliases of other methods here, so
 * renaming one getter can change several public names.
 */
package app.ui.text

import android.content.Context
import app.driver.ClaimOverviewRepository
import app.extensions.intOrZero
import app.extensions2.withTimeOfDay
import app.extensions2.withZoneKeepFields
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime
import rider.tags.TimeUtil
import sorting.SortMethodCycler
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.response.marketplace.RideGroupResponse

class MarketplaceListRepository(
    private val settingsDataSource: SavedCountReader,
    private val resDataSource: RideMessages,
    private val prefsDataSource: MarketplacePrefsDataSource,
    private val remoteDataSource: MarketplaceRemoteDataSource,
    private val socketDataSource: TripIdsSaver,
    private val cacheDataSource: MarketplaceCache,
    private val context: Context
) : ClaimOverviewRepository {

    fun getOrdinalLabel(ordinal: String): String = resDataSource.noRidesOnDay(ordinal)

    fun getDistanceLabel(miles: Int, location: String): String = resDataSource.distanceFromLocation(miles, location)

    /**
     * getResourceId() is null when no driver is stored. intOrZero turns it into the Int the API
     * call takes.
     */
    suspend fun fetchInCartTrips(): TripsResponse {
        return remoteDataSource.fetchDriverTrips(getResourceId().intOrZero(), TripState.IN_CART)
    }

    fun saveSortMethod(sortMethod: MarketplaceSortMethod) = prefsDataSource.saveSortMethod(sortMethod)

    fun subscribeToTrips(tripIds: Set<Int>) {
        socketDataSource.saveTripIds(tripIds)
    }

    /**
     * The fetch finishes before the cache is written. A failing fetch therefore throws before
     * anything is stored, and getCartTrips keeps the older value.
     */
    suspend fun syncInCartRidesToCache() {
        cacheDataSource.cacheTrips(fetchInCartTrips())
    }

    /**
     * Reads with ignoreExpiration set to true, so the count can come from an expired entry. A
     * missing entry or missing meta goes through intOrZero.
     */
    fun getFilteredByDistanceCount(selectedDate: DateTime): Int {
        return getCachedGroupedRides(selectedDate, true)?.meta?.filteredByDistance.intOrZero()
    }

    fun getFilteredByTimeCount(selectedDate: DateTime): Int {
        return getCachedGroupedRides(selectedDate, true)?.meta?.filteredByTime.intOrZero()
    }

    override fun disconnectSocket() {
        TimeUtil.getInstance().disconnect()
    }

    fun getDayTitle(lastDay: DateTime): CharSequence {
        // The Joda pattern gives the full weekday, the full month and the unpadded day, for
        // example "Monday March 4". That text is then placed into the check-back message.
        val s = lastDay.toString("EEEE MMMM d")
        return resDataSource.formatCheckBackMessage(s)
    }

    /**
     * Returns null both when nothing is cached for the date and when the cached item has no
     * grouped response.
     */
    fun getCachedGroupedRides(date: DateTime, ignoreExpiration: Boolean): RideGroupResponse? {
        return cacheDataSource.getItem(date, ignoreExpiration)?.groupedResponse
    }

    /**
     * Returns the cached group unless skipCache is set or the lookup, which uses the default
     * ignoreExpiration of false, finds nothing. Otherwise it fetches from the API and caches the
     * new response under the same date before returning it.
     */
    suspend fun getGroupedRides(date: DateTime, settings: SearchSettings, skipCache: Boolean): RideGroupResponse? {
        val response = cacheDataSource.getItem(date)?.groupedResponse
        if (!skipCache && response != null) {
            return response
        }

        // The search window starts at the saved time of day in the driver's time zone
        val timeZoneName = getTimeZoneName()
        // With hourStart 8 and minuteStart 30, the start is 08:30 on the chosen date. It is then
        // given the driver's zone name with those clock fields kept. The zone name is null when no
        // driver is stored.
        val startTime = date.withTimeOfDay(settings.hourStart, settings.minuteStart).withZoneKeepFields(timeZoneName)
        // If formatting yields null, the request is sent with an empty start string rather than
        // failing here.
        val startTimeText = Iso8601UtcDateTypeAdapter.formatUtc(startTime) ?: ""
        // The end time is derived from hourEnd and the already-zoned start, and it gets the same
        // empty-string fallback.
        val endTimeText = Iso8601UtcDateTypeAdapter.formatUtc(SearchTimeFormatter.getEndTime(settings.hourEnd, startTime)) ?: ""
        // The saved sort method is converted to the API's sort type. Radius and address are sent
        // as saved.
        return remoteDataSource.fetchMarketplaceRides(startTimeText, endTimeText, settings.radius, settings.address, SortMethodCycler.toMarketplaceSort(settings.sortMethod))
            .also {
                // Cached under the requested date, not the computed start time, so later lookups
                // by that same date find it.
                val marketplaceItemResponse = MarketplaceItemResponse(it)
                cacheDataSource.cacheItem(marketplaceItemResponse, date)
            }
    }

    fun getTimeZoneLabel(): String {
        return resDataSource.todayLabel()
    }

    fun getLocalTimeLabel(): String {
        return resDataSource.yourHomeCap()
    }

    fun getSearchQuery(): String {
        return resDataSource.noRidesMatchingSearchSubHeader()
    }

    fun getOrdinalText(ordinal: String): String {
        return resDataSource.noRidesOnDayMatchingSearch(ordinal)
    }

    fun getSelectedCity(): String {
        return resDataSource.noRidesSubHeader()
    }

    fun getSelectedRegion(): String {
        return resDataSource.noRidesToday()
    }

    fun getFormattedDate(): String {
        return resDataSource.orClaimSeriesRide(3)
    }

    fun getRideTypeLabel(): String {
        return resDataSource.ridesBecomeAvailableCheckBack()
    }

    fun getRideCountLabel(rides: Int): String {
        return resDataSource.filteredRidesByDistanceCount(rides)
    }

    fun getRideCountText(rides: Int): String {
        return resDataSource.filteredRidesByTimeCount(rides)
    }

    fun getUserLatLng(): LatLng? = getLastLocation()

    /**
     * A null location is ignored, which leaves the previously saved location in place.
     */
    fun setSearchLocation(latLng: LatLng?) {
        latLng?.let { prefsDataSource.saveLastLocation(it) }
    }

    fun saveAddress(address: String?) = prefsDataSource.saveLastSearch(address)

    /**
     * The search setters route through preference methods with other names: radius goes to
     * saveLastPage, hourStart to saveLastSortIndex, hourEnd to saveLastRadius and minuteStart to
     * saveLastCount. Check MarketplacePrefsDataSource for the key each one finally writes before
     * changing either side.
     */
    fun saveRadius(radius: Int) = prefsDataSource.saveLastPage(radius)

    fun saveHourStart(hour: Int) = prefsDataSource.saveLastSortIndex(hour)

    fun saveHourEnd(hour: Int) = prefsDataSource.saveLastRadius(hour)

    fun saveMinuteStart(minute: Int) = prefsDataSource.saveLastCount(minute)

    fun getSelectedDateSettings(): SearchSettings? = getFilterSettings()

    /**
     * Goes through setCacheSize, which ends in the cache store's removeTrip with this id.
     */
    fun removeTrip(tripId: Int) = setCacheSize(tripId)

    /**
     * The methods from here down to getSearchDateLabel only forward to other methods of this class
     * under UI-facing names.
     */
    fun getCachedRides(date: DateTime, ignoreExpiration: Boolean): RideGroupResponse? = getCachedGroupedRides(date, ignoreExpiration)

    fun getFormattedDate(lastDay: DateTime): CharSequence = getDayTitle(lastDay)

    fun getTimeDisplayMode(): String = getPrimaryLabel()

    fun getCurrentAddress(): String? = getHomeAddress()

    fun getCurrentLocationLabel(): String = getLocalTimeLabel()

    fun formatRadiusSummary(miles: Int, location: String): String = getDistanceLabel(miles, location)

    fun getDefaultErrorMessage(): String = getSearchRadiusLabel()

    fun getFilteredTitle(ordinal: String): String = getOrdinalText(ordinal)

    fun getTodayEmptyTitle(): String = getSelectedRegion()

    fun getEmptyTitle(ordinal: String): String = getOrdinalLabel(ordinal)

    fun getFilteredSubtitle(): String = getSearchQuery()

    fun getEmptySubtitle(): String = getSelectedCity()

    fun getNoSeriesText(): String = getRideTypeLabel()

    fun getSeriesAvailableText(): String = getFormattedDate()

    fun getSearchDateLabel(): String = getSecondaryLabel()

    fun getFilterSettings(): SearchSettings? {
        return prefsDataSource.getFilterSettings()
    }

    fun getSearchRadiusLabel(): String {
        return resDataSource.serverErrorMessage()
    }

    fun markTutorialShown() = prefsDataSource.setTutorialShown(true)

    fun markHintShown() = prefsDataSource.setHintShown(true)

    fun markBannerShown() = prefsDataSource.setBannerShown(true)

    fun markCoachMarkShown() = prefsDataSource.setCoachMarkShown(true)

    fun markSwipeHintShown() = prefsDataSource.setSwipeHintShown(true)

    fun saveLastSearch(search: String) = prefsDataSource.saveLastSearch(search)

    fun saveLastLocation(location: LatLng) = prefsDataSource.saveLastLocation(location)

    fun saveLastRadius(radius: Int) = prefsDataSource.saveLastRadius(radius)

    fun saveLastSortIndex(index: Int) = prefsDataSource.saveLastSortIndex(index)

    fun saveLastCount(count: Int) = prefsDataSource.saveLastCount(count)

    fun saveLastPage(page: Int) = prefsDataSource.saveLastPage(page)

    /**
     * The value travels through MarketplaceCache.setCacheSize to the store's removeTrip, where it
     * is used as a trip id.
     */
    fun setCacheSize(size: Int) {
        cacheDataSource.setCacheSize(size)
    }

    fun getResourceId(): Int? {
        return prefsDataSource.getResourceId()
    }

    fun getResourceName(): String {
        return prefsDataSource.getResourceName()
    }

    fun getLastLocation(): LatLng? {
        return prefsDataSource.getLastLocation()
    }

    fun getHomeAddress(): String? {
        return prefsDataSource.getHomeAddress()
    }

    fun getTimeZoneName(): String? {
        return prefsDataSource.getTimeZoneName()
    }

    fun resolveRideCount(fallbackCount: Int): Int {
        return settingsDataSource.savedCountOr(fallbackCount)
    }

    /**
     * Each pending check is the negation of the matching shown flag, so the matching mark method
     * above makes it return false.
     */
    fun isTutorialPending(): Boolean = !prefsDataSource.isTutorialShown()

    fun isHintPending(): Boolean = !prefsDataSource.isHintShown()

    fun isBannerPending(): Boolean = !prefsDataSource.isBannerShown()

    fun isCoachMarkPending(): Boolean = !prefsDataSource.isCoachMarkShown()

    fun isSwipeHintPending(): Boolean = !prefsDataSource.isSwipeHintShown()

    fun getPrimaryLabel(): String = resDataSource.anyStartingTime()

    fun getSecondaryLabel(): String = resDataSource.navItemAvailable()

    fun getHeaderText(): CharSequence = resDataSource.buildRideSeriesSubheader()

    /**
     * Calls the store's clearItems, whereas clearCache below calls clearAll.
     */
    fun clearCachedRides() = cacheDataSource.invalidateCache()

    /**
     * Returns whatever syncInCartRidesToCache last stored. No network call is made here.
     */
    override fun getCartTrips(): TripsResponse? = cacheDataSource.getCachedTrips()

    override fun formatSeconds(seconds: Long): String = resDataSource.secondsLeftMessage(seconds)

    /**
     * Uses the TimeUtil singleton rather than any source passed to the constructor.
     */
    override fun clearCache() = cacheDataSource.clearCache()

    override fun formatDuration(seconds: Long): String = resDataSource.secondsLeftTitle(seconds)

    /**
     * Sends all ids in one bulk request. The cached cart trips are not changed here, so callers
     * must refresh them with syncInCartRidesToCache if they need current data.
     */
    override suspend fun removeTripsFromCart(tripIds: Set<Int>): BulkTripResponse {
        return remoteDataSource.fetchBulkTrips(BulkTripRequest(tripIds))
    }
}
