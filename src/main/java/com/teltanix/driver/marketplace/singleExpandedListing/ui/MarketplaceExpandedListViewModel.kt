/*
 * Drives an expanded marketplace ride list for one time window. updateModel stores the
 * ShowMoreModel, shows the sort description and calls loadListings, which turns the model into
 * search criteria and fetches rides from the repository in viewModelScope. handleResponse maps the
 * trips, publishes Empty or Success on listStateLiveData, subscribes to the shown trip ids and
 * clears the busy flag. When the fetch throws, ErrorHandler clears the same flags and publishes an
 * Error state instead. isBusy gates new loads and sort changes, and list analytics are sent at
 * most once per view model.
 */
package com.teltanix.driver.marketplace.singleExpandedListing.ui

import analytics3.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assets.DateTimeUtils
import marketplace.cache.MarketplaceCache
import app.cart.CartViewModel
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.marketplace.singleRidesList.ui.model.ShowMoreModel
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import marketplace.mapping.RideListMapper
import marketplace.MarketplaceLoadState
import marketplace.toSearchCriteria
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime
import marketplace2.MarketplaceRepository
import ridelist.model.RideListEntry
import ridelist.model.toRidesRequest
import sorting.SortMethodCycler
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import app.extensions2.getUserMessage

class MarketplaceExpandedListViewModel(
    application: Application,
    private val repo: MarketplaceRepository,
    val melAnalytics: AnalyticsTracker
) :
    CartViewModel(application, repo) {

    /**
     * Read and moved by shouldRefresh. It starts at construction time, so a call within 1500 ms of
     * creation returns false.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()
    private val refreshIntervalMillis: Long = 1500

    private val uiDescription: MutableLiveData<String> = MutableLiveData()
    private val _listState = MutableLiveData<MarketplaceLoadState>()
    /**
     * Ids of the trips in the last non-empty response; saveSelectedIds uses them by default.
     */
    private var selectedIds: Set<Int>? = null
    private val _tripIdLive: MutableLiveData<Int> = MutableLiveData()
    private var showMoreModel: ShowMoreModel? = null
    private var hasTrackedView = false
    /**
     * Kept here so cycleSortMethod can step from it; loadListings uses it when no sort is passed.
     */
    private var sortMethod: MarketplaceSortMethod = resolveSortMethod()
    val uiDescriptionLive: LiveData<String> = uiDescription
    val listStateLiveData: LiveData<MarketplaceLoadState> = _listState
    val tripIdLive: LiveData<Int> = _tripIdLive

    /**
     * Also reports busy while a full load shows Loading, on top of whatever the parent reports.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || listStateLiveData.value is MarketplaceLoadState.Loading
    }

    /**
     * A null response or no mapped rides gives Empty and cartLoadingState false. Otherwise it
     * gives Success, subscribes to the ride ids and sets cartLoadingState true. Busy is cleared
     * either way before analytics run.
     */
    private fun handleResponse(response: ExpandedRideGroupResponse?) {
        val settings = repo.getSavedValue()
        val rides = RideListMapper(settings.orEmpty()).mapRides(response?.trips.orEmpty())
        if (rides.isEmpty()) {
            _listState.value = MarketplaceLoadState.Empty
            cartLoadingState.value = false
        } else {
            _listState.value = MarketplaceLoadState.Success(rides)
            // Rides without a trip id are skipped, and duplicate ids collapse into the set.
            selectedIds = rides.mapNotNull { it.tripId }.toSet()
            saveSelectedIds(selectedIds)
            cartLoadingState.value = true
        }
        mutableBusy.value = false
        sendListAnalytics(rides)
    }

    private fun sendListAnalytics(rides: List<RideListEntry>) {
        if (!hasTrackedView) {
            // Responses only arrive after updateModel, so the model is set here.
            val start = showMoreModel?.startTime ?: return
            val end = showMoreModel?.endTime ?: return
            // Reads the saved filter's sort, not the cycled sortMethod field, so the event reports
            // the saved or default method.
            val sort = resolveSortMethod().sort
            // viewType 1 counts as public and 2 as private; other view types are counted in
            // neither.
            val public = rides.count { it.viewType == 1 }
            val privateRides = rides.count { it.viewType == 2 }
            melAnalytics.sendGroupEvent(public, privateRides, start, end, sort)
            hasTrackedView = true
        }
    }

    /**
     * The saved filter's sort method wins; with no filter or no saved sort, the
     * SearchTimeFormatter default is used.
     */
    private fun resolveSortMethod(): MarketplaceSortMethod {
        return repo.getRideFilter()?.sortMethod ?: SearchTimeFormatter.getDefaultSortMethod()
    }

    /**
     * Ignored while busy, so the sort can't change mid-fetch. Otherwise it advances the method,
     * updates the label and reloads with the new method.
     */
    fun cycleSortMethod() {
        if (isBusy()) return
        sortMethod = SortMethodCycler.next(sortMethod)
        uiDescription.value = sortMethod.uiDescription
        loadListings()
    }

    override fun onCartExpiredHandled() {
        super.onCartExpiredHandled()
        // Reloads with forceRefresh = true, which is passed through to the repository fetch.
        loadListings(forceRefresh = true)
    }

    /**
     * Trips without an id or a state are ignored. Claimed, canceled or already-in-cart trips are
     * published on tripIdLive and removed from the repository; other states change nothing.
     */
    override fun onTripSelected(trip: Trip) {
        val tripIdLong = trip.id
        if (tripIdLong == null) return
        val tripIdInt = tripIdLong
        val state = trip.state ?: return
        if (state == TripState.CLAIMED || trip.inCart == true || state == TripState.CANCELED) {
            _tripIdLive.value = tripIdInt
            repo.removeRide(tripIdInt)
        }
    }

    /**
     * Returns an empty string when there is no model or no time-window key. Otherwise the key
     * combines the time-window key with the current sort method.
     */
    fun buildTimeWindowKey(): String {
        val timeKey = showMoreModel?.timeWindowKey ?: return ""
        return MarketplaceCache.expandedListKey(timeKey, sortMethod)
    }

    /**
     * Throttle that returns true at most once per 1500 ms and moves the window only then. With the
     * last refresh at 10000, a call at 11200 gives false; a call at 11600 gives 1600 > 1500, so it
     * returns true and stores 11600.
     */
    fun shouldRefresh(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastRefreshTime > refreshIntervalMillis) {
            lastRefreshTime = currentTime
            true
        } else {
            false
        }
    }

    fun logListingViews(rides: List<RideListEntry>?) {
        // A null list sends no event.
        val rides = rides ?: return
        val filter = repo.getRideFilter()

        // dayNum counts calendar days from today, as in the group event; -1 without a start time.
        val days = DateTimeUtils.daysBetween(DateTime(), showMoreModel?.startTime, false)

        melAnalytics.sendShowMoreEvent(filter, days, rides)
    }

    fun loadListings(
        sortMethod: MarketplaceSortMethod = this.sortMethod,
        forceRefresh: Boolean = false,
        isQuickRefresh: Boolean = false
    ) {
        // Returns silently unless the view model is not busy, a model is set and criteria can be
        // built from it.
        if (isBusy()) return
        val source = showMoreModel ?: return
        val criteria = source.toSearchCriteria(sortMethod) ?: return
        // A quick refresh keeps the current list visible and only sets busy; a full load replaces
        // the list with Loading.
        if (isQuickRefresh) {
            mutableBusy.value = true
        } else {
            _listState.value = MarketplaceLoadState.Loading
        }
        // Exceptions from the fetch go to ErrorHandler, which resets the loading flags.
        viewModelScope.launch(ErrorHandler()) {
            val response = repo.retrieveExpandedMarketplaceRides(criteria, forceRefresh)
            handleResponse(response)
        }
    }

    /**
     * The model must be stored before loading, because loadListings returns early without it;
     * sendListAnalytics also needs it.
     */
    fun updateModel(model: ShowMoreModel?) {
        showMoreModel = model
        uiDescription.value = sortMethod.uiDescription
        loadListings()
    }

    fun getRidesRequest(): RidesRequest? {
        val source = showMoreModel ?: return null
        return source.toRidesRequest(sortMethod)
    }

    /**
     * Null ids, as before any non-empty response, subscribe to nothing.
     */
    fun saveSelectedIds(ids: Set<Int>? = selectedIds) {
        val ids = ids ?: return
        repo.subscribeToTrips(ids)
    }

    /**
     * Turns a failed load's throwable into a user message shown as Error. It also resets cart
     * loading and busy, and Error replaces Loading, so isBusy no longer blocks later loads.
     */
    private inner class ErrorHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            val msg = throwable.getUserMessage(getDriverApp(this@MarketplaceExpandedListViewModel))
            _listState.value = MarketplaceLoadState.Error(msg)
            cartLoadingState.value = false
            mutableBusy.value = false
        }
    }
}
