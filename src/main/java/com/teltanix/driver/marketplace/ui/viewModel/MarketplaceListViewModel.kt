/*
 * Drives a marketplace list screen of ride groups. It keeps the driver's search settings, a window
 * of consecutive days and the selected date, fetches ride groups for that date from the repository
 * on viewModelScope, and exposes header, date range, list rows, empty-result, loading and error
 * state through LiveData getters. Saved-state arguments read in init override the address, radius,
 * window length and first search date, and pendingSearchDate is used up by the next fetch that
 * gets past its guard. A response becomes list rows through RideGroupMapper or becomes a
 * NoResultsState, and it also drives tutorial steps and analytics. Exceptions in the fetch
 * coroutine reach handleError through the nested ExceptionHandler.
 */
package com.teltanix.driver.marketplace.ui.viewModel

import analytics.MarketplaceAnalytics
import android.Manifest
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import extensions.getDriverApp as driverApplication
import app.cart.CartViewModel
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.marketplaceOverview.domain.RidesRequest
import datecode.DateCodeFormatter
import dates.DateTimeFormatting
import extensions.atTime
import app.extensions2.endOfDay
import extensions.formatDay
import extensions.inTimeZone
import app.extensions2.isBetween
import app.extensions2.isBlankText as isBlankOrNull
import extensions.isSameDay
import app.extensions2.isToday
import extensions.normalized
import extensions.sanitized
import app.extensions2.toErrorMessage
import extensions.validCount
import filters.FilterSummary
import formatting.DateFormatHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.AppLogger
import mapping.RideGroupMapper
import model.RideGroupsState
import model.RowItem
import model.SeriesHeaderRange
import model.SeriesHeaderState
import navigation.ToolbarTitle
import navigation.TutorialStep
import noresults.NoResultsState
import extensions.orZero
import org.joda.time.DateTime
import marketplace2.MarketplaceRepository
import settings.DriverSettings
import settings.FilterSettingsHelper
import sort.SortNameFormatter
import timing.TimeUtils
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.AvailableSeriesResponseContainer
import us.cylevik.client.response.marketplace.ListMetaData
import us.cylevik.client.response.marketplace.RideGroupResponse
import utils.AddressFormatter
import utils.DateUtility
import utils.GeocodeHelper
import app.assets.PermissionUtils

/**
 * The repository is also handed to CartViewModel, so this class and its base share one
 * MarketplaceRepository instance.
 */
class MarketplaceListViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repository: MarketplaceRepository,
    private val analytics: MarketplaceAnalytics
) : CartViewModel(application, repository) {

    private val headerState = MutableLiveData<SeriesHeaderState>()
    private val adapterItems = MutableLiveData<List<RowItem>>()
    private val errorMessage = MutableLiveData<String>()
    private val dateRange = MutableLiveData<SeriesHeaderRange>()
    private val loadingLive = MutableLiveData<Boolean>()
    private val noResultsState = MutableLiveData<NoResultsState>()
    private val rideGroupsState = MutableLiveData<RideGroupsState>()
    private val selectedDateLive = MutableLiveData<DateTime>()
    /**
     * Receives the id of each trip that onTripChanged finds claimed, in the cart or canceled.
     */
    private val claimedTripId = MutableLiveData<Int>()

    /**
     * Search date from saved state. fetchRides, applySearchDate and refreshData prefer it over the
     * date they are given, and fetchRides clears it as soon as it picks a date.
     */
    private var pendingSearchDate: DateTime? = null
    /**
     * Date of the latest search. It is the default for updateTitle, formatDateTitle and
     * applySettings, and the base date of buildRidesRequest and selectedDateCode.
     */
    private var selectedDate: DateTime? = null
    /**
     * Reference time for shouldRefresh. It starts at construction, so a check within the first
     * second returns false.
     */
    private var lastRefreshMillis: Long = System.currentTimeMillis()
    /**
     * Loaded lazily by ensureSettings. applySettings replaces it, and selectShortRange and
     * selectLongRange change it in place.
     */
    private var settings: DriverSettings? = null
    /**
     * Ids of trips in the last non-empty response; setTripIds uses it as its default.
     */
    private var tripIds: Set<Int>? = null
    /**
     * Saved-state overrides: ensureSettings writes addressQuery and radiusFilter into the settings
     * on every call, and windowDays replaces the repository's day count in marketplaceDays.
     * applySettings clears all three.
     */
    private var addressQuery: String? = null
    private var radiusFilter: Int? = null
    private var windowDays: Int? = null
    /**
     * Starts from the repository's stored value and is replaced whenever an address is geocoded.
     */
    private var selectedLatLng: LatLng?
    private var loading = false
    /**
     * D() of the last date passed to applySearchDate; a repeat match lets that method skip a
     * fetch. resetRideGroups clears it.
     */
    private var lastSelectedDay: Int? = null
    /**
     * Read only by hasTripTemplates, which returns false while this is null.
     */
    private var availableSeries: AvailableSeriesResponseContainer? = null
    /**
     * Set by the first handled response; maybeShowTutorial waits for it.
     */
    private var responseReceived = false
    /**
     * Limits maybeShowTutorial to one step per view model; completeTutorialStep does not check it.
     */
    private var tutorialShown = false

    /**
     * Runs the base refresh first, then refetches selectedDate with load-more reset. A pending
     * saved-state date still wins inside fetchRides.
     */
    override fun refresh() {
        super.refresh()
        fetchRides(resetLoadMore = true, templates = selectedDate)
    }

    /**
     * Saved-state overrides are applied before anything else reads settings. The location comes
     * only from the repository, not from the saved address.
     */
    init {
        restoreSavedState(savedStateHandle)
        selectedLatLng = repository.selectedLatLng()
    }

    // ===== Public API =====

    fun refreshData() {
        // The title uses the pending saved-state date, or the current time when there is none.
        toolbarTitle().n(ToolbarTitle(formatDateTitle(pendingSearchDate ?: DateTime())))
        val settings = ensureSettings()
        val dates = getConsecutiveDays()
        headerState.n(buildHeaderState(settings))
        // The second value is the offset that DateUtility.daysBetween gives from the pending date
        // to the first day of the window. It is null when nothing is pending.
        rideGroupsState.n(RideGroupsState(dates, daysBetween(pendingSearchDate, dates.first())))
        publishDateRange(dates.last())
        updateSelectedLocationLatLng(settings.address)
        // A reset flagged in TimeUtils empties the cart once and is then cleared, so the next
        // refresh does not repeat it.
        if (TimeUtils.getInstance().hasPendingReset()) {
            repository.resetCart()
            TimeUtils.getInstance().clearPendingReset()
        }
    }

    /**
     * Does nothing until some date has been selected.
     */
    fun updateTitle(date: DateTime? = selectedDate) {
        if (date == null) {
            return
        }
        toolbarTitle().n(ToolbarTitle(formatDateTitle(date)))
    }

    /**
     * Handles a day picked from the date strip. It ignores the call while isBusy() and otherwise
     * records the date and retitles the toolbar. It then stops early in three cases: booking is
     * too soon (groups are reset), the same day was picked again while isNearDayEnd is false, or
     * the pick is the last day per isLastDayOfRange (loading shown, results hidden, nothing
     * fetched). In every other case it clears the loading flag and fetches.
     */
    fun applySearchDate(dayIndex: Int, dateSelected: DateTime?, largeTick: Boolean) {
        if (isBusy()) {
            return
        }
        val d = pendingSearchDate ?: dateSelected
        selectedDate = d
        // sameDay has to be computed before lastSelectedDay is overwritten on the next line.
        val sameDay = lastSelectedDay == dateSelected?.D()
        lastSelectedDay = dateSelected?.D()
        val displayDate = pendingSearchDate ?: dateSelected ?: DateTime()
        toolbarTitle().n(ToolbarTitle(formatDateTitle(displayDate)))
        if (isTooSoonToBook()) {
            resetRideGroups()
            return
        }
        // Example: picking the same day twice while isNearDayEnd is false returns here with no
        // fetch. If isNearDayEnd is true, the repeat pick goes on.
        if (!isNearDayEnd(dayIndex, largeTick) && sameDay) {
            return
        }
        if (isLastDayOfRange(dayIndex)) {
            loadingLive.n(true)
            resultsVisible().n(false)
            return
        }
        loadingLive.n(false)
        // fetchRides receives dateSelected, but a pending saved-state date still takes precedence
        // there.
        fetchRides(templates = dateSelected)
    }

    /**
     * Settings equal to the current ones are ignored. Otherwise the cache is cleared, every
     * setting is persisted and a fresh fetch starts. Analytics are skipped when fromAddTrip is
     * true.
     */
    fun applySettings(settings: DriverSettings, selection: DateTime? = selectedDate, fromAddTrip: Boolean = false) {
        if (settings == this.settings) return
        repository.clearCache()
        this.settings = settings
        repository.saveAddress(settings.address)
        repository.saveRadius(settings.radius)
        repository.saveStartHour(settings.startHour)
        repository.saveDurationHours(settings.durationHours)
        repository.saveStartMinute(settings.startMinute)
        repository.saveSortMethod(settings.sortMethod)
        // Cleared so that ensureSettings stops writing the saved-state address and radius over the
        // new settings, and the window falls back to the repository's day count.
        radiusFilter = null
        addressQuery = null
        windowDays = null

        fetchRides(resetLoadMore = true, templates = selection)
        headerState.n(buildHeaderState(settings))
        updateSelectedLocationLatLng(settings.address)
        if (!fromAddTrip) {
            analytics.trackSettingsChanged(settings)
        }
    }

    /**
     * Sets the radius to 25 in memory and in storage and clears the cache. It only rebuilds the
     * header and starts no fetch. 25 is one of the values isDefaultRange checks.
     */
    fun selectShortRange() {
        settings?.radius = 25
        radiusFilter = null
        repository.saveRadius(25)
        repository.clearCache()
        headerState.n(buildHeaderState(settings))
    }

    /**
     * Widens the time window to start hour 0 with 24 hours; isDefaultRange checks for these same
     * values.
     */
    fun selectLongRange() {
        settings?.startHour = 0
        settings?.durationHours = 24
        repository.saveStartHour(0)
        repository.saveDurationHours(24)
        repository.clearCache()
        headerState.n(buildHeaderState(settings))
    }

    /**
     * A null set saves nothing, and this includes the default before any results have arrived.
     */
    fun setTripIds(ids: Set<Int>? = tripIds) {
        ids?.let { repository.saveTripIds(it) }
    }

    /**
     * Only maybeShowTutorial reads this flag.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    // ===== Range/window helpers =====

    fun publishDateRange(lastDay: DateTime) {
        val range = buildDateRange(lastDay)
        dateRange.n(range)
    }

    /**
     * Window of marketplaceDays() consecutive dates from DateUtility. Its first element is what
     * isTooSoonToBook later compares against.
     */
    fun getConsecutiveDays(): Array<DateTime> {
        return DateUtility.consecutiveDays(marketplaceDays(), false)
    }

    /**
     * Linear scan by calendar day against the published window. Returns null when the date is
     * outside the window or no window has been published yet.
     */
    fun indexOfDate(searchDate: DateTime, dates: Array<DateTime>? = rideGroupsState.value?.dates): Int? {
        if (dates != null) {
            for (i in 0 until dates.size) {
                if (dates[i].isSameDay(searchDate)) return i
            }
        }
        return null
    }

    /**
     * False when the date is not in the published window.
     */
    private fun isLastDayInWindow(date: DateTime, now: DateTime = DateTime()): Boolean {
        val index = indexOfDate(date) ?: return false
        return isLastDayOfRange(index, now)
    }

    /**
     * True only for the final index of the window (index 7 when marketplaceDays() is 8), and only
     * when l holds between the current time and atTime(12) converted into the repository's display
     * time zone.
     */
    fun isLastDayOfRange(dayIndex: Int, currentTime: DateTime = DateTime()): Boolean {
        val noon = currentTime.atTime(12)
        val serverNoon = noon.inTimeZone(repository.displayTimeZone())
        return dayIndex == marketplaceDays() - 1 && currentTime.l(serverNoon)
    }

    /**
     * Only the final index of the window can qualify. For that index the result depends on which
     * side of atTime(12) the current time falls, per l: one side needs largeTick false and the
     * other needs it true. No time zone conversion is made here.
     */
    fun isNearDayEnd(
        dayIndex: Int,
        largeTick: Boolean,
        now: DateTime = DateTime(),
    ): Boolean {
        val last = dayIndex == marketplaceDays() - 1
        val halfDay = now.atTime(12)
        return (last && now.l(halfDay) && !largeTick) || (last && !now.l(halfDay) && largeTick)
    }

    /**
     * Returns true when no window has been published. Otherwise it is true when the first day of
     * the window is not the same day as DateUtility.reasonableBookingTime(true).
     */
    fun isTooSoonToBook(firstDate: DateTime? = rideGroupsState.value?.dates?.firstOrNull()): Boolean {
        val date = firstDate ?: return true
        val reasonableBookingTime = DateUtility.reasonableBookingTime(true)
        return !reasonableBookingTime.isSameDay(date)
    }

    /**
     * Parses a trimmed ISO date. Returns null when l holds between the end date and now.i0();
     * otherwise returns DateUtility's day count from now to the end date.
     */
    fun daysUntilEndDate(endDateStr: String, now: DateTime = DateTime()): Int? {
        val formatter = DateFormatHelper.isoFormatter()
        val endDate = formatter.parse(endDateStr.trim())
        return if (!endDate.l(now.i0())) {
            DateUtility.daysBetween(now, endDate, true)
        } else {
            null
        }
    }

    /**
     * The saved-state window length wins; otherwise the repository value is used, with 8 passed
     * in.
     */
    fun marketplaceDays(): Int = windowDays ?: repository.marketplaceDays(8)

    /**
     * Keeps the date only if isBetween places it from now.i0() through endOfDay of the day
     * marketplaceDays() - 1 days later. For example, with 8 days, seven days ahead is the last
     * date accepted.
     */
    fun parseSearchDate(searchDate: String, now: DateTime = DateTime()): DateTime? {
        val formatter = DateFormatHelper.isoFormatter()
        val parsedDate = formatter.parse(searchDate.trim())
        val firstDay = now.i0()
        val cutoffDate = firstDay.plusDays(marketplaceDays() - 1)
        return if (parsedDate.isBetween(firstDay, cutoffDate.endOfDay())) {
            parsedDate
        } else {
            null
        }
    }

    // ===== Header/date formatting =====

    fun formatDateTitle(date: DateTime = selectedDate ?: DateTime()): String {
        val day = formatDayLabel(date)
        val titlePrefix = repository.titlePrefix()
        return "$titlePrefix, $day"
    }

    fun buildDateRange(lastDay: DateTime): SeriesHeaderRange {
        val rangeTitle = repository.dateRangeTitle(lastDay)
        val rangeSubtitle = repository.dateRangeSubtitle()
        return SeriesHeaderRange(rangeTitle, rangeSubtitle)
    }

    /**
     * Uses the repository's today label for the current calendar day. Any other date gets the
     * abbreviated weekday from the Joda pattern EEE, such as Mon in an English locale.
     */
    fun formatDayLabel(date: DateTime, now: DateTime = DateTime()): String {
        return if (now.isSameDay(date)) {
            repository.todayLabel()
        } else {
            date.toString("EEE") ?: ""
        }
    }

    // ===== Network =====

    fun fetchRides(
        resetLoadMore: Boolean = false,
        fetchAvailable: Boolean = true,
        templates: DateTime?,
    ) {
        // Skips the whole call while a fetch is in progress, so a pending date stays pending until
        // a later call gets through. With no pending date and a null templates, nothing happens.
        if (loadingState().value == true) {
            return
        }
        // The pending date is cleared here, before the last-day check, so it is used up even when
        // no request follows. selectedDate follows whichever date is chosen.
        val arg = pendingSearchDate ?: templates
        if (arg != null) {
            pendingSearchDate = null
            selectedDate = arg

            // For the last day of the window, this shows the loading indicator, clears the
            // in-progress flag and hides results, and sends no request.
            if (isLastDayInWindow(arg)) {
                loadingLive.n(true)
                loadingState().n(false)
                resultsVisible().n(false)
                return
            }
            // Marked in progress before launch; handleResponse or handleError turns it off again.
            loadingState().n(true)
            val st = ensureSettings()
            // An exception thrown in this coroutine, including from the repository call, is routed
            // to handleError by ExceptionHandler.
            viewModelScope.launch(ExceptionHandler(CoroutineExceptionHandler, this@MarketplaceListViewModel)) {
                val resp = repository.fetchRideGroups(arg, st, resetLoadMore)

                // The cart is refreshed after the rides arrive and before they are handled, only
                // when fetchAvailable is true, which is the default.
                if (fetchAvailable) {
                    repository.refreshCart()
                }

                handleResponse(resp!!, arg)
            }
        }
    }

    /**
     * When e is null or toErrorMessage yields null, the repository's default message is used. The
     * in-progress state ends, results are hidden and any exception is logged.
     */
    fun handleError(e: Throwable?) {
        val msg = e?.toErrorMessage(driverApplication())
            ?: repository.defaultErrorMessage()
        loadingState().n(false)
        resultsVisible().n(false)
        errorMessage.n(msg)
        e?.let { AppLogger.logException(it) }
    }

    /**
     * Maps the response into rows for the stored user id, or an empty id when none is stored. A
     * null or empty result posts a NoResultsState and hides the list. Otherwise the rows, plus an
     * optional filter-summary row, go to adapterItems, trip ids are saved and the results are
     * tracked.
     */
    fun handleResponse(response: RideGroupResponse, searchDate: DateTime) {
        val userId = repository.userId() ?: ""
        val mapper = RideGroupMapper(userId)
        val items = mapper.map(response)
        loadingState().n(false)
        responseReceived = true

        // logInaccurateMeta writes a warning only in the default-range case.
        if (items.isNullOrEmpty()) {
            noResultsState.n(buildMetaState(response.getMeta(), searchDate))
            resultsVisible().n(false)
            logInaccurateMeta(response.getMeta(), searchDate)
        } else {
            // responseReceived is already set above, which maybeShowTutorial requires.
            maybeShowTutorial()
            val itemsWithMargin = items.toMutableList()
            // The summary row is appended after the mapped rows, so it is always last.
            buildMetaItem(response.getMeta())?.let { itemsWithMargin.add(it) }
            adapterItems.n(itemsWithMargin)
            resultsVisible().n(true)
            // Rows without a tripId are left out of the saved set.
            val ids = items.mapNotNull { it.tripId }
            tripIds = ids.toSet()
            setTripIds(tripIds)
            trackResults(items, searchDate)
        }
    }

    /**
     * Returns a viewType 3 row when the meta carries either filter count, even a zero one. Null
     * meta, or both counts null, gives null.
     */
    fun buildMetaItem(meta: ListMetaData?): RowItem? {
        return if (meta?.getFilteredByDistance() != null || meta?.getFilteredByTime() != null) {
            val summary = buildFilterSummary(meta)
            RowItem(filterSummary = summary, viewType = 3)
        } else {
            null
        }
    }

    /**
     * Each count goes through validCount before becoming repository text; a missing count leaves
     * its text null.
     */
    fun buildFilterSummary(data: ListMetaData?): FilterSummary {
        val distance = (data?.getFilteredByDistance())?.let { it.validCount() }
        val time = (data?.getFilteredByTime())?.let { it.validCount() }
        val timeStr = time?.let { repository.timeFilteredText(it.toInt()) }
        val distanceStr = distance?.let { repository.distanceFilteredText(it.toInt()) }
        return FilterSummary(timeStr, distanceStr)
    }

    /**
     * Reads cached groups for the date, with true as the second argument. Nothing is posted for a
     * null date or an empty cache.
     */
    fun postMetaForDate(date: DateTime?) {
        if (date != null) {
            repository.cachedRideGroups(date, true)?.let {
                noResultsState.n(buildMetaState(it.getMeta(), date))
            }
        }
    }

    /**
     * Clearing lastSelectedDay makes the next applySearchDate fetch even for the same day. The new
     * window is published without a date offset.
     */
    fun resetRideGroups() {
        lastSelectedDay = null
        val dates = getConsecutiveDays()
        rideGroupsState.n(RideGroupsState(dates))
        publishDateRange(dates.last())
    }

    // ===== Availability/meta =====

    private fun hasTripTemplates(): Boolean = !availableSeries?.getTripTemplates().isNullOrEmpty()

    /**
     * hasFilters is true when the valid counts sum to more than zero; for example, 0 by distance
     * and 3 by time gives true. The title is the filtered one, then the today one, then the dated
     * one, in that order. The action is the no-templates one only when there are no filters and
     * showFilter is false. showFilter true gives the templates action, and filters without
     * showFilter give no action.
     */
    fun buildMetaState(
        data: ListMetaData?,
        selectedDate: DateTime,
        showFilter: Boolean = hasTripTemplates(),
    ): NoResultsState {
        val distance = (data?.getFilteredByDistance())?.let { it.validCount() }
        val time = (data?.getFilteredByTime())?.let { it.validCount() }

        val hasFilters = distance.orZero() + time.orZero() > 0
        val day = selectedDate.D().formatDay(driverApplication())
        val empty = if (hasFilters) {
            repository.filteredEmptyTitle(day)
        } else if (selectedDate.isToday()) {
            repository.emptyTodayTitle()
        } else {
            repository.emptyTitle(day)
        }
        val title = if (hasFilters) repository.filteredEmptyMessage() else repository.emptyMessage()
        val timeStr = time?.let { repository.timeFilteredText(it.toInt()) }
        val distanceStr = distance?.let { repository.distanceFilteredText(it.toInt()) }
        val filter = if (!hasFilters && !showFilter) {
            repository.noTemplatesAction()
        } else if (showFilter) {
            repository.templatesAction()
        } else {
            null
        }
        return NoResultsState(empty, title, timeStr, distanceStr, filter, hasFilters)
    }

    /**
     * isTooSoonToBook uses the first day of the published window here.
     */
    fun shouldShowBanner(
        dayIndex: Int,
        largeTick: Boolean,
        now: DateTime = DateTime()
    ): Boolean = isTooSoonToBook() || isNearDayEnd(dayIndex, largeTick, now)

    // ===== Tutorial orchestration =====

    fun maybeShowTutorial() {
        // Shows at most one step per view model. Nothing is shown before a response arrives or
        // while setLoading(true) is in effect.
        if (tutorialShown || loading || !responseReceived) return
        advanceTutorial()?.let {
            tutorialStep().n(it)
            tutorialShown = true
        }
    }

    /**
     * The finished step is marked seen first, so advanceTutorial skips it and returns the next
     * step whose repository check still passes.
     */
    fun completeTutorialStep(id: Int) {
        trackTutorialStep(id)
        advanceTutorial(id)?.let { tutorialStep().n(it) }
    }

    /**
     * Checks run in a fixed order: filters (200), tabs (203), groups (201), find ride (202). The
     * first step the repository still wants is returned, and null means none is left.
     */
    fun advanceTutorial(id: Int = -1): TutorialStep? {
        return if (repository.shouldShowFiltersTutorial()) {
            TutorialStep(R.layout.tutorial_marketplace_filters, 200)
        } else if (repository.shouldShowTabsTutorial()) {
            TutorialStep(R.layout.tutorial_marketplace_tabs, 203)
        } else if (repository.shouldShowGroupsTutorial()) {
            TutorialStep(R.layout.tutorial_marketplace_groups, 201)
        } else if (repository.shouldShowFindRideTutorial()) {
            TutorialStep(R.layout.tutorial_marketplace_find_ride, 202)
        } else {
            null
        }
    }

    /**
     * Maps each step id to its seen flag, including 204 for the cart step from
     * showAddedToCartTutorial. Unknown ids do nothing.
     */
    fun trackTutorialStep(id: Int) {
        when (id) {
            200 -> repository.markFiltersTutorialSeen()
            201 -> repository.markGroupsTutorialSeen()
            202 -> repository.markFindRideTutorialSeen()
            203 -> repository.markTabsTutorialSeen()
            204 -> repository.markCartTutorialSeen()
        }
    }

    /**
     * Not limited by tutorialShown; it is shown whenever the repository still wants the cart step.
     */
    fun showAddedToCartTutorial() {
        if (repository.shouldShowCartTutorial()) {
            tutorialStep().n(
                TutorialStep(R.layout.tutorial_marketplace_added_to_cart, 204)
            )
        }
    }

    // ===== Location =====

    private fun updateSelectedLocationLatLng(address: String?) {
        // Geocodes only when the address has text and fine location permission is granted.
        // Otherwise selectedLatLng keeps its previous value.
        if (!address.isBlankOrNull()) {
            // Check if permission is granted
            val granted = PermissionUtils.hasPermissions(
                driverApplication(),
                *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )

            if (granted) {
                // The lookup runs on viewModelScope, and its result replaces selectedLatLng and is
                // saved to the repository.
                viewModelScope.launch {
                    selectedLatLng = GeocodeHelper.latLngForAddress(address, driverApplication())
                    repository.saveSelectedLatLng(selectedLatLng)
                }
            }
        }
    }

    // ===== Settings/config =====

    fun buildHeaderState(settings: DriverSettings?): SeriesHeaderState {
        // The third value is the sort method's description, or empty when there are no settings.
        return SeriesHeaderState(
            formatAddress(settings),
            FilterSettingsHelper.timeRangeDescription(settings, repository.timeRangeFormat()),
            settings?.sortMethod?.uiDescription ?: ""
        )
    }

    /**
     * Returns empty without settings. An address that normalizes to the stored home address shows
     * as the home label, and any other address in short form. Either one is then combined with the
     * radius by the repository.
     */
    fun formatAddress(settings: DriverSettings?): String {
        if (settings == null) {
            return ""
        }
        val curAddress = repository.homeAddress()?.normalized()
        val newAddress = settings.address
        val shortAddress = if (curAddress == newAddress?.normalized()) {
            repository.homeLabel()
        } else {
            AddressFormatter.shortAddress(settings.address)
        }
        return repository.locationSummary(settings.radius, shortAddress)
    }

    /**
     * Loads settings only once, but applies the saved-state address and radius on every call, so
     * they stay in force until applySettings clears them.
     */
    fun ensureSettings(): DriverSettings {
        if (settings == null) {
            settings = repository.loadSettings()
        }
        addressQuery?.let { settings?.address = it }
        radiusFilter?.let { settings?.radius = it }
        return settings!!
    }

    private fun isDefaultRange(settings: DriverSettings? = this.settings): Boolean =
        settings != null && settings.startHour == 0 && settings.radius == 25 && settings.durationHours == 24

    /**
     * Context element keyed by the key passed in, so the launched coroutine uses it for uncaught
     * exceptions and forwards them to handleError.
     */
    class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: MarketplaceListViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.handleError(exception)
        }
    }

    // ===== Analytics & misc =====

    private fun restoreSavedState(handle: SavedStateHandle) {
        // Every key is read as a String. The address is sanitized, and a radius that is not a
        // number becomes null.
        this.addressQuery = handle.b<String>("address")?.sanitized()
        this.radiusFilter = handle.b<String>("radius")?.toIntOrNull()
        // windowDays must be set before search_date is checked, because parseSearchDate sizes its
        // window from marketplaceDays().
        this.windowDays = handle.b<String>("end_date")?.let { daysUntilEndDate(it) }
        pendingSearchDate = handle.b<String>("search_date")?.let { parseSearchDate(it) }
    }

    /**
     * A date outside the window is reported with index -1.
     */
    fun trackResults(modelList: List<RowItem>, searchDate: DateTime) {
        val index = indexOfDate(searchDate) ?: -1
        val groupCt = repository.groupCount(searchDate)
        val groupEvaluation = repository.evaluationCount(searchDate)

        analytics.trackResults(ensureSettings(), modelList, index, groupCt, groupEvaluation)
    }

    /**
     * Skipped when either argument is null.
     */
    fun trackListView(list: List<RowItem>?, date: DateTime?) {
        if (list != null && date != null) {
            val index = indexOfDate(date)
            analytics.trackListViewed(ensureSettings(), index ?: -1, list)
        }
    }

    // ===== small helpers =====

    fun toggleGroupFilter() =
        resultsVisible().n(resultsVisible().value == true)

    /**
     * Returns null for a null date; otherwise DateUtility's day count, with false as its flag.
     */
    fun daysBetween(date: DateTime?, firstDate: DateTime): Int? =
        date?.let { DateUtility.daysBetween(it, firstDate, false) }

    // True when a single header row is shown, or a header row is directly followed by another header or a type 5 row
    fun hasHeaderRow(adapterItems: List<RowItem>): Boolean {
        if (adapterItems.size == 1 && adapterItems.first().viewType == 4) {
            return true
        }
        val limit = adapterItems.lastIndex
        // Compares each row with the next one. For example, types [4, 5] or [1, 4, 4] give true,
        // while [4, 1] gives false.
        for (i in 0 until adapterItems.size) {
            val second = i + 1
            if (second > limit) {
                break
            }
            val one = adapterItems[i].viewType
            val two = adapterItems[second].viewType
            if (one == 4 && (one == two || two == 5)) {
                return true
            }
        }
        return false
    }

    /**
     * Walks back from section - 1 and counts rows up to and including the first viewType 4 row.
     * For example, section 3 with types [4, 1, 1] gives 3. With no such row it returns section,
     * which is 0 for section 0. section must not exceed the list size.
     */
    fun getItemsBeforeHeader(
        section: Int,
        adapterItems: List<RowItem>
    ): Int {
        var count = 0
        for (i in section - 1 downTo 0) {
            count++
            if (adapterItems[i].viewType == 4) {
                return count
            }
        }
        return count
    }

    /**
     * Logs a warning only when the settings are the default range (radius 25, start hour 0, 24
     * hours) and the response still reports a non-zero filtered count. The warning includes the
     * device time settings and the search window.
     */
    private fun logInaccurateMeta(meta: ListMetaData?, date: DateTime) {
        val default = isDefaultRange()
        val nonZeroCt = meta?.getFilteredByDistance().orZero() != 0 || meta?.getFilteredByTime().orZero() != 0
        if (default && nonZeroCt) {
            val timezoneAuto = DateUtility.isTimeZoneAuto(driverApplication())
            val isTimeAuto = DateUtility.isTimeAuto(driverApplication())
            val settingsStr = settings?.toString() ?: ""
            // Falls back to stored settings when none have been loaded.
            val ds = settings ?: repository.loadSettings()
            if (ds != null) {
                val start = date.atTime(ds.startHour, ds.startMinute)
                val startStr = DateTimeFormatting.format(start) ?: ""
                val end = FilterSettingsHelper.endTime(ds.durationHours, start)
                val endStr = DateTimeFormatting.format(end) ?: ""
                val info =
                    "startStr = $startStr, endStr = $endStr, address = ${ds.address}, radius = ${ds.radius}, sort = ${SortNameFormatter.format(ds.sortMethod)}"
                val dateStr = "timezoneAuto = $timezoneAuto, isTimeAuto = $isTimeAuto"
                val filterIn = meta?.getFilteredByDistance().orZero()
                val filterInTime = meta?.getFilteredByTime().orZero()
                AppLogger.logWarning("Inaccurate backend meta data returned!\n$info, $dateStr, $settingsStr, filteredByDistance = $filterIn, filteredByTime = $filterInTime")
            }
        }
    }

    /**
     * A trip that is claimed, in the cart or canceled is published by id and reported to the
     * repository. If the cart count is then zero, TimeUtils is told the cart was emptied. Trips
     * without an id or a state are ignored.
     */
    override fun onTripChanged(trip: Trip) {
        val id = trip.getId()
        if (id != null) {
            val state = trip.getState()
            if (state != null && (state == TripState.CLAIMED || trip.inCart() || state == TripState.CANCELED)) {
                claimedTripId.n(id)
                repository.onTripClaimed(id)
                if (cartCount() == 0) {
                    TimeUtils.getInstance().onCartEmptied()
                }
            }
        }
    }

    /**
     * Returns null until a date is selected. The start is the selected date at the settings' start
     * hour and minute in the display time zone, and the end comes from
     * FilterSettingsHelper.endTime with the duration.
     */
    fun buildRidesRequest(settings: DriverSettings = ensureSettings()): RidesRequest? {

        val displayTZ = repository.displayTimeZone()
        val date = selectedDate?.let {
            it.atTime(settings.startHour, settings.startMinute).inTimeZone(displayTZ)
        }
        return date?.let {
            RidesRequest(
                it,
                FilterSettingsHelper.endTime(settings.durationHours, it),
                settings.radius,
                settings.address ?: "",
                settings.sortMethod,
                "Not used for grouped rides - only expanded",
                false
            )
        }

    }

    /**
     * Returns an empty string when no date is selected.
     */
    fun selectedDateCode(): String = selectedDate?.let {
        return DateCodeFormatter.format(it)
    } ?: ""


    fun getErrorMessage(): LiveData<String> = errorMessage
    fun getAdapterItems(): LiveData<List<RowItem>> = adapterItems
    fun getHeaderState(): LiveData<SeriesHeaderState> = headerState
    fun getDateRange(): LiveData<SeriesHeaderRange> = dateRange
    fun getLoadingLive(): LiveData<Boolean> = loadingLive
    fun getNoResultsState(): LiveData<NoResultsState> = noResultsState
    fun getRideGroupsState(): LiveData<RideGroupsState> = rideGroupsState
    fun getSelectedDateLive(): LiveData<DateTime> = selectedDateLive
    fun getClaimedTripId(): LiveData<Int> = claimedTripId
    fun getSelectedLatLng(): LatLng? = selectedLatLng
    fun setSelectedLatLng(latLng: LatLng?) {
        selectedLatLng = latLng
    }
    fun getSettings(): DriverSettings? = settings
    fun getAnalytics(): MarketplaceAnalytics = analytics


    /**
     * True when more than 1000 ms have passed since the last accepted refresh; for example, 1500
     * ms gives true and exactly 1000 ms gives false. On true, the current clock time, not the now
     * argument, becomes the new reference.
     */
    fun shouldRefresh(
        now: Long = System.currentTimeMillis(),
        lastRefresh: Long = lastRefreshMillis,
    ): Boolean {
        val diff = now - lastRefresh
        val shouldRefresh = diff > 1000
        if (shouldRefresh) {
            lastRefreshMillis = System.currentTimeMillis()
        }
        return shouldRefresh
    }

    companion object
}
