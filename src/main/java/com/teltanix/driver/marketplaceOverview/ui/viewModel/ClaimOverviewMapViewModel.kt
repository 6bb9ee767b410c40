/*
 * A view model that turns the repository's cached marketplace items into a list of overview items,
 * keeps one selected, and publishes the map overviews for that item through LiveData. The state
 * restored from SavedStateHandle decides which cached list is read and which repository list is
 * reloaded on resume. These values are the selected uuid, cache key, map source and rides request.
 * Selecting an item builds its overview plus a current-location overview, and for state 1 items a
 * coroutine merges in surrounding trips and republishes. Trip-change callbacks clear the selection
 * and drop claimed, carted or canceled trips.
 */
package com.teltanix.driver.marketplaceOverview.ui.viewModel

import analytics.ClaimAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cart.CartViewModel
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.marketplaceOverview.domain.RidesRequest
import com.teltanix.driver.util.MapOverviewBuilder
import helpers.ContextHelper
import json.GsonProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import listutil.wrapInMutableList
import logging.AppLogger
import mapper.ListOverviewMapper
import mapstate.MapSource
import mapstate.MapViewState
import mapstate.MapOverviewsState
import mapstate.OverviewItem
import marketplace2.MarketplaceRepository
import timer.TimeUtils
import tutorial.TutorialRequest
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.map.MapOverview

/**
 * loadingState and tutorialEvents, used below, are not declared in this class and come from
 * outside it.
 */
class ClaimOverviewMapViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repository: MarketplaceRepository,
    private val claimAnalytics: ClaimAnalytics
) : CartViewModel(application, repository) {
    private val mapViewState = MutableLiveData<MapViewState>()
    private val tripUuidEvents = MutableLiveData<String?>()
    private val tripList = MediatorLiveData<List<OverviewItem>>()
    private val mapOverviews = MutableLiveData<MapOverviewsState>()
    private val emptyState = MutableLiveData<Boolean>()
    /**
     * Starts at construction time, so within the first second a default-argument shouldRefresh
     * call returns false.
     */
    private var lastRefreshMillis = System.currentTimeMillis()
    /**
     * Set to true on pause and on every handled trip change; only callers of setNeedsRefresh reset
     * it.
     */
    private var needsRefresh = false
    /**
     * Only assigned from saved state; selectDefaultTrip reads it, and nothing in this class
     * updates it afterwards.
     */
    private var selectedTripUuid: String? = null
    /**
     * selectedTripId and selectedTripCode let selectTrip ignore a repeat tap on the current item.
     */
    private var selectedTripId: Int? = null
    private var selectedTripCode: String? = null
    /**
     * Remembered position used to place the camera one item back after a refresh or clear.
     */
    private var selectedIndex: Int? = null
    private var cacheKey: String? = null
    /**
     * Assigned in restoreSavedState during init, before any method can read it.
     */
    private lateinit var openSource: MapSource
    private var ridesRequest: RidesRequest? = null

    init {
        // Must run first so openSource, cacheKey and ridesRequest are set before any refresh.
        restoreSavedState(savedStateHandle)
        // Keep the repository in sync with the trips shown in the list
        tripList.addSource(tripList) { items -> repository.setTrips(items) }
    }

    /**
     * Returns the mapped items for the cache key, or a single state 3 item when the repository
     * returns null or the mapper yields nothing. For example, null items give [fallback], and two
     * mapped items give those two. The list is therefore never empty.
     */
    fun buildTripList(cache: String?): List<OverviewItem> {
        val fallbackItem = OverviewItem(state = 3)
        val items = repository.getMarketplaceItems(cache ?: "")

        if (items != null) {
            return (ListOverviewMapper(
                ContextHelper.getContext(this),
                repository.getSelectedCode() ?: ""
            ).map(items) ?: emptyList()).toMutableList().apply {
                if (isEmpty())
                    add(fallbackItem)  // Used for showing the fallback item where there are no trips
            }
        }
        return listOf(fallbackItem)
    }

    fun getNeedsRefresh() = needsRefresh

    fun getClaimAnalytics() = claimAnalytics

    fun getCacheKey() = cacheKey

    /**
     * Picks the restored uuid, or else the first item's uuid or code. It then points the map at it
     * without resetting the camera and shows that item's overviews; it does not set selectedTripId
     * or selectedTripCode.
     */
    fun selectDefaultTrip() {
        val listItems = buildTripList(cacheKey)
        tripList.value = listItems

        val firstItem = listItems.firstOrNull()
        val previousUuid = selectedTripUuid ?: firstItem?.tripUuid
        ?: firstItem?.code

        if (previousUuid != null) {
            mapViewState.value = MapViewState(tripCode = previousUuid, resetCamera = false)
        }

        // Matches on either field because previousUuid may have been taken from a code.
        val item = listItems.firstOrNull { it.tripUuid == previousUuid || it.code == previousUuid }
            ?: firstItem
        if (item != null) {
            val overviews = buildMapOverviews(item.mapOverview)
            mapOverviews.value = MapOverviewsState(overviews)

            updateSurroundingMapOverviews(item.tripUuid, item.state, overviews)
        }
    }

    fun getMapViewState(): LiveData<MapViewState> = mapViewState

    fun getTripList(): LiveData<List<OverviewItem>> = tripList

    fun getEmptyState(): LiveData<Boolean> = emptyState

    fun getMapOverviews(): LiveData<MapOverviewsState> = mapOverviews

    fun getTripUuidEvents(): LiveData<String?> = tripUuidEvents

    /**
     * Only items with a uuid and state 1 fetch surrounding trips. On failure, ExceptionHandler
     * logs the error and turns loading off, so the spinner does not stay on.
     */
    private fun updateSurroundingMapOverviews(
        uuid: String?,
        state: Int,
        overviews: List<MapOverview>
    ) {
        if (uuid != null && state == 1) {
            loadingState.value = true

            viewModelScope.launch(ExceptionHandler(this@ClaimOverviewMapViewModel)) {
                val response = repository.getSurroundingTrips(uuid)
                val newOverviews = MapOverviewBuilder.buildFromSurrounding(
                    tripSurroundingResponse = response,
                    existingOverviews = overviews,
                    ContextHelper.getContext(this@ClaimOverviewMapViewModel)
                )

                mapOverviews.value = MapOverviewsState(
                    newOverviews,
                    currentLocationIncluded = true
                )
                loadingState.value = false
            }
        }
    }

    /**
     * Returns without touching loadingState when there is no rides request. The repository list
     * matching openSource is reloaded with true as the second argument, and other sources reload
     * nothing. If a call throws, loadingState stays true here, and
     * refreshDataForSelectedDayInScope resets it.
     */
    suspend fun refreshDataForSelectedDay(skipTrips: Boolean = false) {
        val request = ridesRequest ?: return
        loadingState.value = true
        when (openSource) {
            MapSource.GROUPED_LIST -> repository.getGroupedList(request, true)
            MapSource.EXPANDED_LIST -> repository.getExpandedList(request, true)
            MapSource.GROUPED_SERIES_LIST -> repository.getGroupedSeriesList(request, true)
            MapSource.EXPANDED_SERIES_LIST -> repository.getExpandedSeriesList(request, true)
            else -> {}
        }
        if (!skipTrips) refreshTripsAndSelection()
        loadingState.value = false
    }

    fun refreshDataForSelectedDayInScope() {
        viewModelScope.launch {
            runCatching {
                refreshDataForSelectedDay()
            }.onFailure { loadingState.value = false }
        }
    }

    fun reloadSelectedTrip() {
        selectDefaultTrip()
    }

    fun refreshTripsAndSelection() {
        val listItems = buildTripList(cacheKey)
        tripList.value = listItems
        // With selectedIndex 3 and five items this gives min(max(0, 2), 4) = 2; a null index gives
        // 0. lastIndex is never negative, because buildTripList always returns at least one item.
        val newIndex = maxOf(0, (selectedIndex ?: 0) - 1).coerceAtMost(listItems.lastIndex)
        mapViewState.value = MapViewState(
            resetCamera = true,
            animationDuration = 300L,
            subListLastIndex = newIndex,
            forceAutoZoom = true
        )
    }

    /**
     * Unlike refreshTripsAndSelection, the index here is not capped by the list size.
     * selectedTripUuid is left as it was.
     */
    fun clearSelection(tripUuid: String) {
        val newIndex = maxOf(0, (selectedIndex ?: 0) - 1)
        tripUuidEvents.value = tripUuid
        mapViewState.value = MapViewState(
            resetCamera = true,
            subListLastIndex = newIndex
        )
        selectedIndex = null
        selectedTripId = null
        selectedTripCode = null
    }

    fun selectTrip(
        index: Int,
        item: OverviewItem?,
        animateCamera: Boolean = true,
        forceRefresh: Boolean = false
    ) {
        // Ignores a null item or a negative index.
        if (item == null || index < 0) return

        // Skips a reselection of the same trip, matched by id or by code, unless forceRefresh is
        // set.
        if (!forceRefresh &&
            (selectedTripId != null && item.tripId == selectedTripId ||
                    selectedTripCode != null && item.code == selectedTripCode)
        ) {
            return
        }

        // The state 3 fallback item shows the empty state and forgets the selected trip;
        // selectedIndex keeps its old value.
        if (item.state == 3) {
            emptyState.value = true
            selectedTripId = null
            selectedTripCode = null
        } else {
            emptyState.value = false
            val overviews = buildMapOverviews(item.mapOverview)
            mapOverviews.value = MapOverviewsState(overviews, true, animateCamera)
            updateSurroundingMapOverviews(item.tripUuid, item.state, overviews)

            selectedTripId = item.tripId
            selectedTripCode = item.code
            selectedIndex = index
        }
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads the data for the selected day in viewModelScope.
        refreshDataForSelectedDayInScope()
    }

    override fun onPause() {
        super.onPause()
        needsRefresh = true
    }

    override fun onTripChanged(trip: Trip) {
        // Callbacks can arrive after the view model is cleared, and those are ignored.
        if (isCleared()) {
            return
        }

        val tripId = trip.id ?: return
        val state = trip.state ?: return
        val tripUuid = trip.uuid ?: return

        // Claimed, carted or canceled trips leave the list. Once the cart count reaches 0, the
        // shared timer is stopped.
        if (state === TripState.CLAIMED || trip.inCart() || state === TripState.CANCELED) {
            clearSelection(tripUuid)
            repository.removeTrip(tripId)
            if (getCartItemCount() == 0) {
                TimeUtils.getInstance().stop()
            }
        }
        needsRefresh = true
    }

    /**
     * True only when more than 1000 ms have passed; 11_001 after 10_000 qualifies and 11_000 does
     * not. On true it stores the current clock time, not the passed now.
     */
    fun shouldRefresh(now: Long = System.currentTimeMillis(), last: Long = lastRefreshMillis): Boolean {
        return if (now - last > 1000) {
            lastRefreshMillis = System.currentTimeMillis()
            true
        } else {
            false
        }
    }

    /**
     * Returns the overview followed by the current-location overview when one can be built. It
     * returns an empty list when the overview is null or wrapInMutableList returns null.
     */
    private fun buildMapOverviews(overview: MapOverview?): List<MapOverview> {
        return overview?.let {
            overview.wrapInMutableList()?.apply {
                currentLocationOverview()?.let { add(it) }
            }
        } ?: emptyList()
    }

    private fun currentLocationOverview(): MapOverview? {
        return MapOverviewBuilder.buildCurrentLocation(repository.getCurrentLat(), repository.getCurrentLng())
    }

    /**
     * Shows the tutorial once; the shown flag is kept in the repository.
     */
    fun showMarketplaceTutorial() {
        if (repository.isTutorialShown()) {
            return
        }
        tutorialEvents.value = TutorialRequest(resId = R.layout.tutorial_marketplace_map_overview)
        repository.markTutorialShown()
    }

    /**
     * Used only by the surrounding-trips coroutine, so a failed fetch never leaves loadingState
     * true.
     */
    private class ExceptionHandler(private val model: ClaimOverviewMapViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.log(exception)
            model.loadingState.value = false
        }
    }

    /**
     * Subclassing TypeToken captures the RidesRequest type for Gson.
     */
    private class RidesRequestType : TypeToken<RidesRequest>()

    private fun restoreSavedState(savedState: SavedStateHandle) {
        selectedTripUuid = savedState["selected_trip_uuid"]
        cacheKey = savedState["cache_key"]
        val sourceString = savedState.get<String>("map_source") ?: ""
        openSource = MapSource.valueOf(sourceString)
        val requestString = savedState.get<String>("rides_request") ?: ""
        /**
         * A null result makes refreshDataForSelectedDay return early.
         */
        ridesRequest = GsonProvider.getGson().fromJson(
            requestString,
            RidesRequestType().type
        )
    }
}
