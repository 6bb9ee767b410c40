/*
 * Loads and shows an expanded list of marketplace rides for one time window. setShowMoreModel
 * supplies the window; fetchList then builds a request with the current sort and runs the
 * repository fetch in viewModelScope. updateFromResponse maps the trips into row items and
 * publishes either an Empty or a Loaded state, while failures go through ErrorHandler into an
 * Error state. While the list state is Refreshing, isRefreshing reports true, so new fetches and
 * sort changes are ignored. Trip updates from the base cart view model drop claimed, carted or
 * canceled trips, and list-loaded analytics are sent once per instance.
 */
package com.teltanix.driver.marketplaceExpandedListing.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.MelAnalytics
import app.cart.CartViewModel
import com.teltanix.driver.marketplace.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.marketplace.ui.model.ShowMoreModel
import dates.DateUtils
import errors.ErrorMessageMapper
import expandedlist.ListRequestFactory
import app.trips.ListState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mapper.RowItemMapper
import org.joda.time.DateTime
import marketplace2.MarketplaceRepository
import rows.RidesRequestFactory
import rows.RowItem
import settings.FilterSettingsHelper
import sort.SortMethodCycler
import timewindow.TimeWindow
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.ExpandedRideGroupResponse
import util.ContextHelper

class MarketplaceExpandedListViewModel(
    application: Application,
    private val repository: MarketplaceRepository,
    val melAnalytics: MelAnalytics
) : CartViewModel(application, repository) {

    private var showMoreModel: ShowMoreModel? = null
    /**
     * Set after the first list load reports analytics and never reset, so later reloads and sort
     * changes send no further list-loaded event.
     */
    private var analyticsSent = false

    /**
     * Holds the trip ids of the last non-empty load; it keeps its old value when a later response
     * is empty or fails.
     */
    private var selectedTripIds: Set<Int>? = null

    /**
     * Starts from the saved settings or the helper default; cycleSortMethod changes only this
     * field and not the saved settings.
     */
    private var sortMethod = loadSortMethod()

    private val _uiDescription = MutableLiveData<String>()
    val uiDescription: LiveData<String> get() = _uiDescription

    private val _listState = MutableLiveData<ListState>()
    val listState: LiveData<ListState> get() = _listState

    private val _removedTripId = MutableLiveData<Int>()
    val removedTripId: LiveData<Int> get() = _removedTripId

    val timeWindowLabel: String
        get() = showMoreModel?.timeWindowKey
            ?.let { TimeWindow.getLabel(it, sortMethod) }
            .orEmpty()

    /**
     * Starts at construction time, so canRefreshNow returns false for the first 1500 ms.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    private val refreshIntervalMillis = 1500L

    override fun onStartLoad() {
        super.onStartLoad()
        fetchList(forceRefresh = true)
    }

    override fun onTripUpdated(trip: Trip) {
        val tripId = trip.id ?: return
        val state = trip.state ?: return

        // A trip that is claimed, in the cart or canceled is removed from both the shown list and
        // the repository; updates with no id or no state are ignored.
        if (state == TripState.CLAIMED || trip.inCart() || state == TripState.CANCELED) {
            _removedTripId.n(tripId)
            repository.removeTrip(tripId)
        }
    }

    private fun loadSortMethod(): MarketplaceSortMethod {
        return repository.getSettings()?.sortMethod
            ?: FilterSettingsHelper.getDefaultSortMethod()
    }

    fun buildRidesRequest() = showMoreModel?.let { ridesRequest ->
        RidesRequestFactory.create(ridesRequest, sortMethod)
    }

    fun recordTrips(body: List<RowItem>?) {
        if (body == null) return
        repository.getSettings()
            ?.let { settings ->
                val now = DateTime()
                val diffMinutes = DateUtils.minutesBetween(now, showMoreModel?.startTime, false)
                melAnalytics.trackTrips(
                    settings = settings,
                    minutesInAdvance = diffMinutes,
                    tripList = body
                )
            }
    }

    /**
     * The default newSort is read from sortMethod at call time; it is used only for this request
     * and is not stored.
     */
    fun fetchList(newSort: MarketplaceSortMethod = sortMethod, forceRefresh: Boolean = false, showSpinner: Boolean = false) {
        // Drops the call while a fetch is in flight, so fetches started here do not overlap.
        if (isRefreshing()) return

        if (showMoreModel == null) return

        val request = ListRequestFactory.create(showMoreModel!!, newSort) ?: return

        // With showSpinner the list state is not set to Refreshing, so only the base isRefreshing
        // check stops a second fetch.
        if (showSpinner) {
            isLoading().n(true)
        } else {
            _listState.n(ListState.Refreshing)
        }

        // Exceptions from the fetch or the mapping reach ErrorHandler rather than the scope, so
        // the Refreshing state is replaced by Error.
        val handler = ErrorHandler(this)
        viewModelScope.launch(handler) {
            val body = repository.fetchExpandedRideGroup(request, forceRefresh)
            updateFromResponse(body)
        }
    }

    fun persistSelectedIds(ids: Set<Int>? = selectedTripIds) {
        if (ids == null) return
        repository.saveTripIds(ids)
    }

    fun setShowMoreModel(model: ShowMoreModel?) {
        showMoreModel = model
        _uiDescription.n(sortMethod.uiDescription)
        // Fetches without forceRefresh; when model is null, fetchList returns at once.
        fetchList()
    }

    private fun updateFromResponse(body: ExpandedRideGroupResponse?) {
        // A null body or a missing trip list maps to an empty list, which gives the Empty state.
        val list = RowItemMapper(
            timeZone = repository.getTimeZone().orEmpty()
        ).map(body?.trips.orEmpty())

        if (list.isNullOrEmpty()) {
            _listState.n(ListState.Empty)
            hasResults().n(false)
        } else {
            _listState.n(ListState.Loaded(list))
            // Rows without a trip id are left out of the saved set.
            selectedTripIds = list.mapNotNull { it.tripId }.toSet()
            persistSelectedIds(selectedTripIds)
            hasResults().n(true)
        }

        isLoading().n(false)

        // Runs after both branches, so an empty list reports zero lane trips and zero star trips.
        sendListAnalytics(list)
    }

    private fun sendListAnalytics(list: List<RowItem>) {
        if (!analyticsSent) {
            val startTime = showMoreModel?.startTime
            val endTime = showMoreModel?.endTime
            // Reads the saved sort setting, which can differ from a sort chosen with
            // cycleSortMethod.
            val sort = loadSortMethod().sort
            // Row items of type 1 and type 2 are counted separately.
            val numberOfLaneTrips = list.count { it.rowType == 1 }
            val numberOfStarTrips = list.count { it.rowType == 2 }

            melAnalytics.trackListLoaded(
                numberOfLaneTrips = numberOfLaneTrips,
                numberOfStarTrips = numberOfStarTrips,
                startTime = startTime,
                endTime = endTime,
                sort = sort
            )
            analyticsSent = true
        }
    }

    class ErrorHandler(
        private val model: MarketplaceExpandedListViewModel
    ): CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Moves the list from Refreshing to Error so isRefreshing stops blocking later fetches,
         * and also clears the results and loading flags.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = ErrorMessageMapper.map(exception, ContextHelper.getContext(model))
            model._listState.n(ListState.Error(message))
            model.hasResults().n(false)
            model.isLoading().n(false)
        }
    }

    fun cycleSortMethod() {
        if (isRefreshing()) return
        // fetchList is called after this field changes, so its default newSort picks up the new
        // method.
        sortMethod = SortMethodCycler.next(sortMethod)
        _uiDescription.n(sortMethod.uiDescription)
        fetchList()
    }

    // Allows a refresh only when more than the interval has passed since the last allowed one.
    fun canRefreshNow(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: the last allowed refresh was at 10000 ms. A call at 11200 ms gives 1200, which
        // is not over 1500, so it returns false and the stamp stays. A call at 11600 ms gives
        // 1600, so it returns true and the stamp moves to 11600.
        return if (currentTime - lastRefreshTime > refreshIntervalMillis) {
            lastRefreshTime = currentTime
            true
        } else {
            false
        }
    }

    /**
     * Adds the list state to the base check, so a fetch started here blocks further fetches and
     * sort changes until updateFromResponse or ErrorHandler replaces Refreshing.
     */
    override fun isRefreshing(): Boolean {
        return super.isRefreshing() || _listState.value is ListState.Refreshing
    }
}
