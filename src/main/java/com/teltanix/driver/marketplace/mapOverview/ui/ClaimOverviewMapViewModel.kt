/*
 * Backs a map screen of marketplace rides: it rebuilds the ride list from a repository cache,
 * tracks which ride is selected and publishes map overlays, camera options and busy or expired
 * flags through LiveData. Construction reads the cache key, open source and rides request from
 * SavedStateHandle, and every later reload relies on them. Selecting a ride item publishes its
 * overview at once, then, for viewType 1, asynchronously replaces it with one that includes
 * surrounding rides. Refreshes reload from the repository by open source, skipping its cache, then
 * rebuild the list and ask the view to reposition the map.
 */
package com.teltanix.driver.marketplace.mapOverview.ui

import app.analytics6.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cart.CartViewModel
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.mapOverview.ui.model.OpenMapSource
import com.teltanix.driver.util.RideMapOverviews
import app.driver.ClaimOverviewRepositoryImpl as ClaimOverviewMapRepository
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.extensions2.toMutableListOf
import mappers.RideDetailModelMapper
import models.LayoutRequest
import app.extensions.intOrZero
import rider.tags.TimeUtil
import app.driver.trips.MapOverviewState
import app.driver.trips.MapUpdateOptions
import app.driver.trips.RideDetailModel
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.common.map.MapOverview

/**
 * Extends CartViewModel, whose cart callbacks are overridden to trigger or flag refreshes and
 * whose busy state is shared with the coroutines here.
 */
class ClaimOverviewMapViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repository: ClaimOverviewMapRepository,
    val claimAnalytics: AnalyticsTracker

) : CartViewModel(application, repository) {

    private val mutableMapUpdateOptions = MutableLiveData<MapUpdateOptions>()
    val mapUpdateOptions: LiveData<MapUpdateOptions> get() = mutableMapUpdateOptions

    private val mutableTripUuid = MutableLiveData<String?>()
    val selectedTripUuid: LiveData<String?> get() = mutableTripUuid

    private val mediatorRideList = MediatorLiveData<List<RideDetailModel>>()
    val rideList: LiveData<List<RideDetailModel>> get() = mediatorRideList

    private val mutableMapOverviews = MutableLiveData<MapOverviewState>()
    val mapOverviews: LiveData<MapOverviewState> get() = mutableMapOverviews

    /**
     * Set to true when the expired placeholder item (viewType 3) is selected; never reset to false
     * in this class.
     */
    private val mutableExpired = MutableLiveData<Boolean?>()
    val isExpired: LiveData<Boolean?> get() = mutableExpired

    /**
     * Uuid restored from saved state; restoreSelection prefers it over the first list item when
     * choosing what to select.
     */
    private var initialTripUuid: String? = null
    var cacheKey: String? = null
        private set
    /**
     * The last rendered selection; selectRideItem compares against these to skip re-rendering the
     * same ride, and selectTrip clears them.
     */
    private var selectedTripId: Int? = null
    private var selectedSeriesUuid: String? = null
    private var selectedPosition: Int? = null
    private var ridesRequest: RidesRequest? = null
    private lateinit var openSource: OpenMapSource
    /**
     * Starts at construction time, so canHandleClick rejects clicks within the first second.
     */
    private var lastClickTime = System.currentTimeMillis()

    /**
     * Raised by cart expiry and trip selection for callers outside this class to act on; nothing
     * here clears it.
     */
    var needsRefresh: Boolean = false

    init {
        readSavedState(savedStateHandle)

        mediatorRideList.addSource(mediatorRideList) {
            repository.saveTripIdsFromItems(it)
        }
    }

    private fun readSavedState(savedStateHandle: SavedStateHandle) {
        initialTripUuid = savedStateHandle["selected_trip_uuid"]
        cacheKey = savedStateHandle["cache_key"]
        openSource = OpenMapSource.valueOf(savedStateHandle["map_source"] ?: "")
        val json = savedStateHandle.get<String>("rides_request") ?: ""
        val type = object : TypeToken<RidesRequest>() {}.type
        // Gson parses the JSON into a RidesRequest through a TypeToken; refreshDataForSelectedDay
        // does nothing while this is null.
        ridesRequest = DefaultGsonHolder.gson.fromJson<RidesRequest?>(json, type)
    }

    private fun updateSurroundingMapOverviews(
        uuid: String?,
        viewType: Int,
        mapOverviews: List<MapOverview>
    ) {
        // Only viewType 1 items with a uuid fetch surrounding rides; other items keep just the
        // overviews already published.
        if (uuid != null && viewType == 1) {
            // Clears busy if the fetch or overview building throws, since the success path never
            // reaches its own reset.
            val onFailed = CoroutineExceptionHandler { _, _ ->
                mutableBusy.value = false
            }
            mutableBusy.value = true
            viewModelScope.launch(onFailed) {
                val surroundingRides = repository.retrieveSurroundingRides(uuid)
                val updated = RideMapOverviews.createSurroundingOverviews(
                    surroundingRides,
                    mapOverviews,
                    getDriverApp()
                )
                mutableMapOverviews.value = MapOverviewState(updated, animatePan = true)
                mutableBusy.value = false
            }
        }
    }

    /**
     * Puts the item's overview first and appends the home-search overview when one can be built; a
     * null overview gives an empty list.
     */
    private fun buildMapOverviews(mapOverview: MapOverview?): List<MapOverview> {
        if (mapOverview != null) {
            val mapOverviews = mapOverview.toMutableListOf()
            if (mapOverviews != null) {
                homeSearchOverview()?.let { mapOverviews.add(it) }
                return mapOverviews
            }
        }
        return emptyList()
    }

    private fun homeSearchOverview(): MapOverview? {
        return RideMapOverviews.createHomeSearchOverview(
            repository.getHomeLocation(),
            repository.getLastKnownLocation()
        )
    }

    fun selectTrip(tripUuid: String) {
        // Targets the item before the last selected position, floored at 0: position 3 gives 2,
        // position 0 gives 0.
        val fallbackIndex = (selectedPosition.intOrZero - 1).coerceAtLeast(0)
        mutableTripUuid.value = tripUuid
        mutableMapUpdateOptions.value =
            MapUpdateOptions(updateMap = true, fallbackIndex = fallbackIndex)
        // Clearing the remembered selection lets the next selectRideItem render even if it is the
        // same ride.
        selectedPosition = null
        selectedTripId = null
        selectedSeriesUuid = null
    }

    fun selectRideItem(
        position: Int,
        item: RideDetailModel?,
        animated: Boolean = true,
        forceUpdate: Boolean = false
    ) {
        if (item == null || position < 0) return
        val tripId = item.tripId
        val seriesUuid = item.seriesUuid
        // && binds tighter than ||, so this reads forceUpdate || (tripChanged && seriesChanged);
        // an item whose tripId 7 equals selectedTripId 7 is skipped unless forced.
        if (forceUpdate || (tripId == null || tripId != selectedTripId) && (seriesUuid == null || seriesUuid != selectedSeriesUuid)) {
            // viewType 3 marks the expired placeholder item
            if (item.viewType == 3) {
                mutableExpired.value = true
                // Clearing ids after the expired item ensures the next real item passes the change
                // check.
                selectedTripId = null
                selectedSeriesUuid = null
            } else {
                val mapOverviews = buildMapOverviews(item.mapOverview)
                mutableMapOverviews.value = MapOverviewState(
                    mapOverviews,
                    updateCamera = true,
                    animatePan = animated
                )
                updateSurroundingMapOverviews(item.tripUuid, item.viewType, mapOverviews)
                selectedTripId = tripId
                selectedSeriesUuid = seriesUuid
                selectedPosition = position
            }
        }
    }

    fun showTutorial() {
        // The tutorial layout is requested and prefs cleared only while location is disabled.
        if (!repository.isLocationEnabled()) {
            getMutableState().value = LayoutRequest(R.layout.tutorial_marketplace_map_overview)
            repository.clearPrefs()
        }
    }

    fun updateRideList() {
        // getCachedRideModels never returns an empty list, so lastIndex below is at least 0 and
        // the fallback stays in range.
        val rideModels = getCachedRideModels(cacheKey)
        mediatorRideList.value = rideModels
        // Same offset as selectTrip, also capped at the last index: position 5 with three rides
        // gives 4, then 2.
        val fallbackIndex =
            (selectedPosition.intOrZero - 1).coerceAtLeast(0)
                .coerceAtMost(rideModels.lastIndex)

        mutableMapUpdateOptions.value = MapUpdateOptions(
            updateMap = true,
            fallbackIndex = fallbackIndex,
            delayMs = 300L,
            forceUpdate = true
        )
    }

    override fun onCartExpiredHandled() {
        super.onCartExpiredHandled()
        refreshDataForSelectedDayInScope()
    }

    override fun handleCartItemsExpired() {
        super.handleCartItemsExpired()
        needsRefresh = true
    }

    override fun onTripSelected(trip: Trip) {
        // Taps are ignored while a load is running, and trips lacking an id, state or uuid are
        // dropped before needsRefresh is set.
        if (isBusy()) return

        val tid = trip.id ?: return
        val state = trip.state ?: return
        val uuid = trip.uuid ?: return

        // Only claimed, canceled or in-cart trips are selected and recorded via setCartCountPref.
        if (state == TripState.CLAIMED || trip.inCart == true || state == TripState.CANCELED) {
            selectTrip(uuid)
            repository.setCartCountPref(tid)

            // Resets the TimeUtil singleton once countTrips reports no trips left.
            if (countTrips() == 0) {
                TimeUtil.get().reset()
            }
        }

        needsRefresh = true
    }

    fun getCachedRideModels(cacheKey: String?): List<RideDetailModel> {
        // Placeholder returned when the cache has nothing for the key or mapping yields no rides,
        // so the list always holds at least one item.
        val expiredRideModel = RideDetailModel(viewType = 3)
        val pagedRides = repository.getCachedItem(cacheKey.orEmpty())
            ?: return listOf(expiredRideModel)
        // The stored prefs string is passed to the mapper as the driver id, empty if absent.
        val driverId = repository.getPrefsString().orEmpty()
        val mapper = RideDetailModelMapper(getDriverApp(), driverId)
        return mapper.map(pagedRides).orEmpty().toMutableList().apply {
            if (isEmpty()) {
                add(expiredRideModel)
            }
        }
    }

    fun restoreSelection() {
        val update = getCachedRideModels(cacheKey).also {
            mediatorRideList.value = it
        }
        val first = update.firstOrNull()
        // Falls back from the saved uuid to the first item's trip uuid, then its series uuid.
        val tripUuid = initialTripUuid ?: first?.tripUuid ?: first?.seriesUuid

        if (tripUuid != null) {
            // updateMap false only tells the view which uuid to focus; the overlays are published
            // separately below.
            mutableMapUpdateOptions.value = MapUpdateOptions(
                uuid = tripUuid,
                updateMap = false
            )
        }

        // A match on either trip or series uuid is accepted; with no match the first item is
        // shown.
        val match = update.firstOrNull { it.tripUuid == tripUuid || it.seriesUuid == tripUuid }
        val model = match ?: first

        if (model != null) {
            val mapOverviews = buildMapOverviews(model.mapOverview)
            mutableMapOverviews.value = MapOverviewState(mapOverviews)
            updateSurroundingMapOverviews(model.tripUuid, model.viewType, mapOverviews)
        }
    }

    suspend fun refreshDataForSelectedDay(skipMapUpdates: Boolean = false) {
        // Without a request this returns before touching busy.
        val request = ridesRequest ?: return

        mutableBusy.value = true

        // Each list source reloads through its own repository call with the cache skipped; other
        // sources reload nothing but the list is still rebuilt.
        when (openSource) {
            OpenMapSource.GROUPED_LIST -> {
                repository.getGroupedRides(request, skipCache = true)
            }

            OpenMapSource.EXPANDED_LIST -> {
                repository.retrieveExpandedMarketplaceRides(request, skipCache = true)
            }

            OpenMapSource.GROUPED_SERIES_LIST -> {
                repository.getGroupedSeriesRides(request, skipCache = true)
            }

            OpenMapSource.EXPANDED_SERIES_LIST -> {
                repository.retrieveExpandedSeriesRides(request, skipCache = true)
            }

            else -> Unit
        }

        // If a repository call throws, this point is not reached and busy stays true unless the
        // caller clears it, as refreshDataForSelectedDayInScope does.
        if (!skipMapUpdates) updateRideList()

        mutableBusy.value = false
    }

    fun refreshDataForSelectedDayInScope() {
        viewModelScope.launch {
            runCatching { refreshDataForSelectedDay() }.onFailure { mutableBusy.value = false }
        }
    }

    fun reloadSelection() {
        restoreSelection()
    }

    fun canHandleClick(
        currentTimeMs: Long = System.currentTimeMillis(),
        clickTime: Long = lastClickTime
    ): Boolean {
        // A click counts only when over 1000 ms after the last accepted one: last 10000, now 10800
        // is rejected; now 11001 is accepted.
        val isValidClick = currentTimeMs - clickTime > 1000
        if (isValidClick) {
            // Records the real clock, not currentTimeMs, so a passed-in time does not become the
            // next baseline.
            lastClickTime = System.currentTimeMillis()
        }
        return isValidClick
    }

    companion object

}
