package com.teltanix.driver.myRides.ui.viewModel

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import com.teltanix.driver.util.AppLogger
import app.resources.CurrencyFormat
import app.driver.eligibility.DriverEligibility
import app.extensions2.getUserMessage
import extensions.driverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.IndexedValue
import models.LayoutRequest
import app.myrides.MyRidesRepository
import app.extensions.intOrZero
import org.joda.time.DateTime
import marketplace.model.RideAction
import marketplace.model.RideListItem
import marketplace.model.RideListState
import app.trip.TripIntents
import triplist.TripItemBuilder
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import app.viewmodel.ErrorHandlingViewModel

class MyRidesViewModel(application: Application, private val repository: MyRidesRepository) : ErrorHandlingViewModel(application) {

    private val mutableListState = MutableLiveData<RideListState>()
    private val mutableLoadingItem = MutableLiveData<RideListItem?>()
    private val mutableLoadingVisibility = MutableLiveData<Int>()
    private val mutableItemChanges = MutableLiveData<IndexedValue<RideListItem>>()
    private val mutableTripItem = MutableLiveData<RideListItem?>()
    private val mutableUnclaimedLoading = MutableLiveData<Boolean>()
    private val mutableInProgressTrip = MutableLiveData<Trip>()
    private val mutableActiveTripId = MutableLiveData<Int?>()
    private val mutableUnclaimedAlert = MutableLiveData<Boolean?>()
    private var currentPage = 1
    // Track the total number of loaded and total (including removed) trips
    private var loadedTripCount = 0
    private var removedTripCount = 0
    // Store the total available trips for comparison later
    private var totalAvailable = 0
    // Tracks if we're loading trips
    private var isLoading = false
    private var previousHeaderDate: DateTime? = null
    private var loadingItemVisible = false
    var unclaimedAlertDismissed = false
    // Store this timestamp of when we perform a refresh
    private var lastRefreshTime = System.currentTimeMillis()
    private var inProgressTripId: Int? = null
    private var inProgressTripStartTime: DateTime? = null
    var activeTrip: Trip? = null

    private val handler = Handler()
    private val publishTripIdAction = Runnable { emitCurrentTripId() }
    private val unsubscribeAction = Runnable { repository.unsubscribeFromTrips() }

    internal val loadingVisibility: LiveData<Int> get() = mutableLoadingVisibility
    internal val inProgressTrip: LiveData<Trip> get() = mutableInProgressTrip
    internal val unclaimedLoadingLiveData: LiveData<Boolean> get() = mutableUnclaimedLoading

    /**
     * The alert emits a Boolean? value, when null this should be ignored.
     */
    internal val unclaimedAlert: LiveData<Boolean?> get() = mutableUnclaimedAlert
    internal val tripItem: LiveData<RideListItem?> get() = mutableTripItem
    internal val listState: LiveData<RideListState> get() = mutableListState
    internal val itemChanges: LiveData<IndexedValue<RideListItem>> get() = mutableItemChanges
    internal val loadingItem: LiveData<RideListItem?> get() = mutableLoadingItem
    internal val activeTripId: LiveData<Int?> get() = mutableActiveTripId

    override fun isBusy(): Boolean {
        return isLoading || listState.value is RideListState.Loading || unclaimedLoadingLiveData.value == true || super.isBusy()
    }

    /**
     * Tracks whether the loading item is visible or not
     */
    fun setLoadingItemVisible(visible: Boolean) {
        // Repeated calls with the same value emit nothing, so no duplicate loading item appears.
        if (visible == loadingItemVisible) return
        if (visible) {
            // If we set the visibility to true, we want to emit a loading item
            mutableLoadingItem.value = RideListItem(viewType = 4)
        } else {
            mutableLoadingVisibility.value = View.INVISIBLE
        }
        loadingItemVisible = visible
    }

    /**
     * Only displays the tutorial if it has not been viewed
     */
    fun showTutorialIfNeeded() {
        if (repository.isFlagSet()) return
        // Marked after the request so the tutorial shows once.
        getMutableState().value = LayoutRequest(R.layout.tutorial_my_rides)
        repository.markOnboarded()
    }

    fun updateTripItem(trip: Trip) {
        val tripItem = TripItemBuilder(driverApp, repository.getRegion()).createItem(trip,
            inProgressTripId != null && inProgressTripId != trip.id, driverApp) ?: return
        mutableTripItem.value = tripItem
    }

    fun onTripChanged(trip: Trip?) {
        // If there's no trip, we don't have to do anything
        trip ?: return
        // If we get an UNCLAIMED trip, always update the list
        if (trip.state == TripState.UNCLAIMED) {
            // Unclaimed trips will trigger reloading trips
            getClaimedTrips()
            // Returns so an unclaimed trip does not reload a second time below.
            return
        }
        // Otherwise make sure the trip has started and that the active trip was changed
        if (trip.wasStarted() && trip.state != activeTrip?.state) {
            // Any other status update should trigger updates to the trip list
            getClaimedTrips()
        }
    }

    /**
     * Updates the active trip data from the claimed trips
     */
    fun updateInProgressTrip(claimedTrips: List<TripListing>?) {
        // If we have an active trip, get the updated trip data by id
        val trip = claimedTrips?.firstOrNull { it.wasStarted() }
        if (trip?.id != null) {
            viewModelScope.launch {
                // store the trip data
                repository.retrieveTrip(trip.id!!)?.trip?.let {
                    activeTrip = it
                    repository.updateActiveTrip(activeTrip!!)
                }
            }
        } else {
            stopLocationTracking()
            repository.stopDriveDetection()
        }
    }

    /**
     * Does not allow refresh if less than 1 second has elapsed since last refresh
     */
    fun isRefreshDue(currentTimeMs: Long = System.currentTimeMillis()): Boolean {
        val diffMs = currentTimeMs - lastRefreshTime
        // Strictly more than 1000 ms. The timestamp moves only when a refresh is due: last at 0, a
        // call at 600 is refused, a call at 1200 is allowed and becomes the new base.
        val expired = diffMs > 1000
        if (expired) setLastRefreshTime()
        return expired
    }

    /**
     * Returns whether or not a list item can perform some sort of action
     */
    fun isItemActionable(item: RideListItem): Boolean {
        return when (item.viewType) {
            2 -> true
            // Trip items
            3 -> item.activeModel?.buttonType == RideAction.CHECK_IN_AVAILABLE ||
                    item.activeModel?.buttonType == RideAction.SHOW_DETAILS ||
                    item.trip?.state == TripState.CHECKED_IN && TripIntents.isInRideUxV2Enabled()
            else -> false
        }
    }

    /**
     * Determine whether or not a check in related action should be performed.
     * @return a non null long value representing the number of milliseconds until check-in
     * ends for this trip. Null refers to indicates that the check-in window has expired and
     * check-in should not be performed.
     */
    fun delayUntilCheckinWindowEnds(startDate: DateTime, now: DateTime = DateTime()): Long? {
        val checkinWindow = repository.getRegion()?.checkinWindow ?:
                CheckinWindow.defaultWindow()
        // 90 minutes is used when the region window gives no maximum.
        val expiry = startDate.plusMinutes(checkinWindow.maximumMinutes ?: 90)
        return if (now.isAfter(expiry)) null else
            expiry.millis - now.millis
    }

    /**
     * Get the next page of content and reload the list items
     * @param page attempts to show the given page if set
     * @param silent prevents showing the loading indicator while loading
     */
    fun getClaimedTrips(page: Int = 1, silent: Boolean = false) {
        // Don't allow concurrent loads
        if (isLoading) return
        isLoading = true
        if (!silent) {
            mutableListState.value = RideListState.Loading
        }
        if (page == 1) {
            // Only set headers new trips should receive headers on first page
            previousHeaderDate = null
        }
        // Without this handler a failed request would leave isLoading true, and every later
        // getClaimedTrips call would return early.
        val coroutingHandler = ExceptionHandler(CoroutineExceptionHandler, this)
        viewModelScope.launch(coroutingHandler) {
            val resp = repository.getClaimedTrips(page, 16)
            // Set once the page arrives, so loadNextPage builds the following page number from it.
            currentPage = page;
            val builder = TripItemBuilder(driverApp, repository.getRegion(), previousHeaderDate)
            val items = builder.loadItems(resp)
            // Later pages continue from the last header date of the previous page, so a date
            // spanning two pages gets one header. Page 1 clears it first.
            previousHeaderDate = builder.previousHeaderDate
            totalAvailable = resp.totalAvailable
            when {
                // An empty page leaves the loaded and removed counts unchanged.
                items.isNullOrEmpty() -> mutableListState.value = RideListState.Idle
                page == 1 -> {
                    // On loading page 1, reset the total loaded count, but ignore it for future loads
                    loadedTripCount = resp.claimedTrips?.size.intOrZero()
                    removedTripCount = resp.tripsRemoved
                    mutableListState.value = RideListState.Loaded(items)
                    applyLoadedTrips(items, resp.claimedTrips)
                    // Runs after applyLoadedTrips so the watched id reflects this page. It may be
                    // null.
                    repository.watchTrip(inProgressTripId)
                }
                else -> {
                    // Note: on load, remove trips, if any were removed
                    removedTripCount += resp.tripsRemoved
                    loadedTripCount += resp.claimedTrips?.size.intOrZero()
                    setLoadingItemVisible(false)
                    mutableListState.value = RideListState.LoadedWithBonus(items, builder.totalEarnings)
                }
            }
            isLoading = false
            showUnclaimedRidesAlertIfNecessary()
        }
    }

    /**
     * Handles an update received for a trip.
     */
    fun handleTripUpdate(trip: Trip?) {
        if (trip == null) return
        // Any state other than these four keeps the trip live. Those four clear it and reload.
        if (trip.state != TripState.CANCELED && trip.state != TripState.COMPLETE &&
            trip.state != TripState.UNCLAIMED && trip.state != TripState.CLAIMED) {
            // Translate the trip to a new list item
            updateTripItem(trip)
            if (trip.wasStarted()) {
                activeTrip = trip
                repository.updateActiveTrip(trip)
            }
            // Each update reschedules, replacing any pending publish.
            schedulePublishTripId()
        } else {
            activeTrip = null
            getClaimedTrips() // Trigger a refresh of all items
            stopLocationTracking()
            repository.stopDriveDetection()
        }
    }

    fun updateItemEarnings(index: Int, item: RideListItem, additionalCents: Int) {
        // Null earnings count as 0: 1250 + 300 cents gives 1550.
        val newEarnings = item.headerModel?.estEarningsCents.intOrZero() + additionalCents
        val moneyString = CurrencyFormat.format(newEarnings)
        // Update the earnings in the existing model
        item.headerModel?.estEarningsCents = newEarnings
        // The item is changed in place, then emitted with its index so the observer rebinds that
        // row.
        item.headerModel?.earnings = moneyString!!
        // Emit a new value to the fragment to ensure that the item is updated
        mutableItemChanges.value = IndexedValue(item, index)
    }

    fun onScrolled(visibleCount: Int, firstVisibleIndex: Int) {
        if (shouldLoadMore(visibleCount, firstVisibleIndex)) {
            // If we should load more trips, pull up the loading indicator in the UI
            loadNextPage()
        }
    }

    /**
     * Returns 1 if the driver is eligible, otherwise null
     */
    fun eligibilityFlag(): Int? {
        return if (DriverEligibility.isEligible(driverApp)) 1 else null
    }

    /**
     * Set the last time the list was refreshed
     */
    fun setLastRefreshTime(l: Long = System.currentTimeMillis()) {
        lastRefreshTime = l
    }

    /**
     * @return true if we should load the next page of trips, determined by comparing the current
     * last visible view position with the total loaded trip count. The eager load offset allows
     * the UI to load additional pages before the last item is visible. You can adjust this to
     * control when the UI should trigger loading the next page.
     */
    fun shouldLoadMore(visibleCount: Int, firstVisibleIndex: Int,
                       totalTrips: Int = loadedTripCount, eagerLoadOffset: Int = defaultEagerLoadOffset): Boolean {
        val lastVisiblePosition = visibleCount + firstVisibleIndex
        return when {
            // isBusy covers a page in flight, a full-list Loading state and the unclaimed request,
            // so scrolling never queues a second request.
            isBusy() -> false
            allTripsLoaded() -> false
            // The eager offset starts the next page early. With 16 trips loaded and an offset of
            // 3, a visible count of 5 starting at index 8 gives 13 >= 13, so a load starts. A
            // negative first index never loads.
            lastVisiblePosition >= totalTrips - eagerLoadOffset -> firstVisibleIndex >= 0
            else -> false
        }
    }

    /**
     * Get the trip uuid of the active trip.
     */
    fun currentTripUuid(): String? {
        return activeTrip?.uuid
    }

    /**
     * Compares the count of loaded and removed trips to the total available trips.
     *
     * @return true when loaded plus removed trips reach the total available trips.
     */
    fun allTripsLoaded(): Boolean = loadedTripCount + removedTripCount >= totalAvailable

    private fun schedulePublishTripId() {
        // Cancels the old callback even when there is no start time, so a stale id is not
        // published.
        handler.removeCallbacks(publishTripIdAction)
        val startTime = inProgressTripStartTime ?: return
        // Publishes the in-progress trip id when the check-in window ends. A null delay posts
        // nothing.
        delayUntilCheckinWindowEnds(startTime)?.apply {
            handler.postDelayed(publishTripIdAction, this)
        }
    }

    /**
     * Shows an alert at perform a refresh if there are trips that satisfy that users search
     * parameters.
     */
    private fun showUnclaimedRidesAlertIfNecessary() {
        if (!shouldShowUnclaimedAlert()) return
        // Ensure that we have a current search setting, otherwise return early
        val setting = repository.getSettings() ?: return
        // While true, isBusy blocks pagination until the response arrives.
        mutableUnclaimedLoading.value = true
        viewModelScope.launch {
            runCatching {
                val response = repository.getGroupedRides(DateTime(), setting)
                mutableUnclaimedLoading.value = false
                // Whenever filter values are present, the server will "filter" the items
                val ridesIgnored = response?.meta?.filteredByDistance.intOrZero() > 0 ||
                        response?.meta?.filteredByTime.intOrZero() > 0
                val ridesAvailable = response?.rideGroups?.size.intOrZero() > 0
                // If rides were filtered out or rides are available, show the alert
                if (ridesIgnored || ridesAvailable) {
                    // Only true is emitted here. Observers ignore null.
                    mutableUnclaimedAlert.value = true
                }
            }
            mutableUnclaimedLoading.value = false
        }
    }

    private fun stopLocationTracking() {
        // Stop any active local location tracking
        try {
            // Failures are logged and swallowed so callers still reach stopDriveDetection.
            repository.clearSession()
            repository.markListingCompleted()
        } catch (e: Exception) {
            TaggedLogger.logException(e, e.message)
            AppLogger.logError("MyRidesViewModel.stopLocationTracking() error = " + e.message)
        }
    }

    /**
     * Applies the removal of the in progress action and schedules the new one, if any
     */
    private fun applyLoadedTrips(items: List<RideListItem>, trips: List<Trip>?) {
        // Clear the in progress trip values
        inProgressTripId = null
        inProgressTripStartTime = null
        // Update the active trip
        updateInProgressTrip(trips)
        // Find the first trip item from the items list
        val inProgressItem = items.firstOrNull { it.viewType == 3 }
        // Get the trip of that item
        val trip = inProgressItem?.trip
        // Store the trip id and start time for scheduling
        if (trip != null) {
            inProgressTripId = trip.id
            inProgressTripStartTime = trip.plannedOrActualStartTime
        }
        schedulePublishTripId()
    }

    private fun loadNextPage() {
        setLoadingItemVisible(true)
        // Silent keeps the list state from switching to Loading. The loading item shows instead.
        getClaimedTrips(currentPage + 1, true)
    }

    /**
     * Determines whether or not to show the unclaimed rides alert.
     * @return true if the user has any trips to display but no trip is in progress and the
     * unclaimed ride list alert has not been dismissed.
     */
    private fun shouldShowUnclaimedAlert(): Boolean = loadedTripCount > 0 && !unclaimedAlertDismissed
            && inProgressTripId == null && !repository.isDriverLoggedIn()

    private fun emitCurrentTripId() {
        val tripId = inProgressTripId ?: return
        mutableActiveTripId.value = tripId
    }

    /**
     * Pending callbacks would otherwise run after the model is cleared.
     */
    override fun onCleared() {
        handler.removeCallbacks(publishTripIdAction)
        handler.removeCallbacks(unsubscribeAction)
        super.onCleared()
    }

    class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: MyRidesViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableListState.value = RideListState.Error(exception.getUserMessage(model.driverApp))
            // Clears the flag that the success path clears at the end of the coroutine.
            model.isLoading = false
        }
    }

    companion object {
        /**
         * Number of items before the end of the loaded list at which the next page is requested.
         */
        private var defaultEagerLoadOffset = 3
    }
}
