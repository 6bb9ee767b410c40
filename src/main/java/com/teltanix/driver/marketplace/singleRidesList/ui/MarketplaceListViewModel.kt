/*
 * Drives a marketplace ride list for one selected day out of a strip of consecutive dates.
 * Deep-link values for address, radius, end date and search date are restored from saved state at
 * construction and then layered over the repository's saved search settings. refreshData loads
 * grouped rides in viewModelScope, and handleRideGroupResponse turns the response into list
 * entries or an empty-state model, all published through LiveData. The mutableBusy flag gates both
 * refreshData and date changes, so a new load cannot start until the current one ends in a
 * response or an error. Tutorial overlays are pushed through getMutableState as layout requests
 * with codes 200 to 206, and trackTutorialCompletion maps finished codes back to repository flags.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.util.AppLogger
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.LocationUtility
import app.assets.PermissionUtils
import org.joda.time.format.ISODateTimeFormat
import models.LayoutRequest
import models.TitleInfo
import extensions.getDriverApp as getDriverApplication
import app.marketplace.filter2.RideFilterResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import marketplace.mapping.RideListMapper
import org.joda.time.DateTime
import app.ui.text.MarketplaceListRepository
import app.ui.text.MarketplaceVisibilityPolicy
import ridecache.RideCacheState
import ridelist.model.DatePickerModel
import ridelist.model.HeaderPair
import ridelist.model.RideListEntry
import ridelist.model.RideSummaryTexts
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import ui.sheet.SheetState
import app.analytics.RideSearchTracker
import ui.refresh.EmptyStateInfo
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.AvailableSeriesResponseContainer
import us.cylevik.client.response.marketplace.ListMetaData
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.util.TaggedLogger
import app.extensions2.endOfDay
import app.extensions2.isBetween
import app.extensions2.isSameDate
import app.extensions2.isToday
import app.extensions2.withTimeOfDay
import app.extensions2.withZoneKeepFields
import extensions.isNullOrEmptyText
import app.extensions2.abbreviateStreetAddress
import app.extensions2.nullIfZero
import app.extensions2.getUserMessage
import app.extensions2.toOrdinal
import app.extensions2.urlDecode
import app.cart.CartViewModel

/**
 * The repository is also passed to CartViewModel, so the cart logic and this list share one data
 * source.
 */
class MarketplaceListViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repo: MarketplaceListRepository,
    private val marketplaceAnalytics: RideSearchTracker,
    private val filterRepo: MarketplaceVisibilityPolicy
) : CartViewModel(application, repo) {

    /**
     * Date from the "search_date" key, kept only when it falls inside the strip range. refreshData
     * sets it back to null after one use, so it overrides a tapped date only for the first load.
     */
    private var searchDate: DateTime? = null
    /**
     * The setter mirrors every assignment into selectedDateData, so observers see each change of
     * the selected day.
     */
    private var selectedDate: DateTime? = null
        set(value) {
            field = value
            selectedDateData.value = value
        }
    /**
     * The address and radius overrides come from saved state. getActiveSettings copies them into
     * searchSettings on every call until applySettings or applyDefaultFilters sets them back to
     * null.
     */
    private var address: String? = null
    private var radius: Int? = null
    /**
     * Strip length in days, taken from parseEndDate. When it is non-null, getTotalDays uses it
     * instead of the repository count.
     */
    private var endDate: Int? = null
    private var userLatLng: LatLng?
    private var searchSettings: SearchSettings? = null
    /**
     * Day of month of the last selected tab. onSearchDateChanged compares only this number, so the
     * same day number in another month also counts as the same day.
     */
    private var lastSelectedDay: Int? = null
    private var tripTemplates: AvailableSeriesResponseContainer? = null
    /**
     * Starts at creation time, so isClickDebounced rejects clicks made within the first second.
     */
    private var lastClickTime = System.currentTimeMillis()
    /**
     * Trip ids from the last non-empty response, used as the default argument of setRideGroupIds.
     */
    private var rideGroupIds: Set<Int>? = null
    private var tutorialShown = false
    private var ridesLoaded = false
    private var overlayShowing = false
    private val dateStripData: MutableLiveData<DatePickerModel> = MutableLiveData()
    private val settingsSummary: MutableLiveData<RideSummaryTexts> = MutableLiveData()
    private val checkBackVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val errorMessage: MutableLiveData<String> = MutableLiveData()
    private val rideList: MutableLiveData<List<RideListEntry>> = MutableLiveData()
    private val emptyStateInfo: MutableLiveData<EmptyStateInfo> = MutableLiveData()
    private val selectedDateData: MutableLiveData<DateTime> = MutableLiveData()
    private val tripIdUpdate: MutableLiveData<Int> = MutableLiveData()
    private val filterSummary: MutableLiveData<HeaderPair> = MutableLiveData()
    private val sheetStateData: MutableLiveData<SheetState> = MutableLiveData()
    val sheetState: LiveData<SheetState> = sheetStateData
    private val tryFiltersShownData: MutableLiveData<Boolean> = MutableLiveData()
    val tryFiltersShown: LiveData<Boolean> = tryFiltersShownData
    private val showResultsData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Runs after all property initializers above it. restoreFromHandle must come first because its
     * parsers call getTotalDays, which reads endDate.
     */
    init {
        restoreFromHandle(savedStateHandle)
        userLatLng = repo.getUserLatLng()
    }

    fun getMarketplaceAnalytics(): RideSearchTracker = marketplaceAnalytics

    /**
     * True before the date strip has been built, or while a load is in progress. In both cases
     * date changes are ignored.
     */
    private fun isEmptyOrLoading(): Boolean =
        dateStripData.value?.dates.isNullOrEmpty() || mutableBusy.value == true

    fun getConsecutiveDates(): Array<DateTime> {
        return DateTimeUtils.nextBusinessDays(getTotalDays(), false)
    }

    /**
     * With no end_date override, the strip length comes from repo.resolveRideCount(8).
     */
    fun getTotalDays(): Int = endDate ?: repo.resolveRideCount(8)
    fun getUserLatLng(): LatLng? = userLatLng
    fun setUserLatLng(latLng: LatLng?) { userLatLng = latLng }
    fun setOverlayShowing(showing: Boolean) { overlayShowing = showing }
    fun getSearchSettings(): SearchSettings? = searchSettings

    /**
     * The default argument is evaluated at call time, so a bare call resubscribes the ids from the
     * last response. When no response has loaded yet, the ids are null and nothing is subscribed.
     */
    fun setRideGroupIds(groupIds: Set<Int>? = rideGroupIds) {
        if (groupIds == null) {
            return
        }
        repo.subscribeToTrips(groupIds)
    }

    /**
     * Handles a tab change. A pending deep-link date wins over the tapped date. A stale strip is
     * rebuilt instead of loaded. Selecting the same day again reloads only when the check-back
     * view disagrees with the clock.
     */
    fun onSearchDateChanged(dayIndex: Int, date: DateTime?, showingCheckBackView: Boolean) {
        if (isEmptyOrLoading()) {
            return
        }

        selectedDate = searchDate ?: date
        val isSameDay = lastSelectedDay == date?.dayOfMonth
        // Updated before the early returns, so the next call compares against this tap even if no
        // load happens.
        lastSelectedDay = date?.dayOfMonth

        val titleDate = searchDate ?: date ?: DateTime()
        contentState.value = TitleInfo(formatSearchDate(titleDate))

        // The date strip no longer starts today, so it has to be rebuilt
        if (isBeforeFirstDate()) {
            resetSearchDate()
            return
        }

        if (!isCheckBackMismatch(dayIndex, showingCheckBackView) && isSameDay) {
            return
        }

        // With 8 days, tab index 7 tapped at 10:00 shows the check-back view and hides the results
        // instead of loading.
        if (isLastTabToday(dayIndex)) {
            checkBackVisible.value = true
            showResultsData.value = false
            return
        }
        checkBackVisible.value = false
        refreshData(date = date)
    }

    /**
     * Returns false when the date is not in the current strip.
     */
    private fun isSelectedDateOnLastTab(selectedDate: DateTime, currentTime: DateTime = DateTime()): Boolean {
        val index = indexOfDate(selectedDate)
        if (index != null) {
            return isLastTabToday(index, currentTime)
        }
        return false
    }

    /**
     * Ignored while busy or when neither a deep-link date nor a date argument exists. The busy
     * flag is set before the launch, so a second call made before the response arrives returns
     * early.
     */
    fun refreshData(forceRefresh: Boolean = false, syncCart: Boolean = true, date: DateTime?) {
        if (mutableBusy.value == true) {
            return
        }

        val targetDate = searchDate ?: date ?: return

        // Consumes the deep-link date so later refreshes use the caller's date.
        searchDate = null
        selectedDate = targetDate

        if (isSelectedDateOnLastTab(targetDate)) {
            checkBackVisible.value = true
            mutableBusy.value = false
            showResultsData.value = false
            return
        }

        mutableBusy.value = true
        // The settings are read on the calling thread before the coroutine starts. Any failure in
        // the coroutine goes through the handler to handleError, which clears the busy flag.
        val settings = getActiveSettings()
        val handler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }
        viewModelScope.launch(handler) {
            val response = repo.getGroupedRides(targetDate, settings, forceRefresh)
            if (syncCart) {
                repo.syncInCartRidesToCache()
            }
            handleRideGroupResponse(response!!, targetDate)
        }
    }

    /**
     * A null throwable falls back to the repository's default message. Clearing the busy flag here
     * lets the next refreshData run.
     */
    fun handleError(e: Throwable?) {
        val message = e?.getUserMessage(getDriverApplication()) ?: repo.getDefaultErrorMessage()
        mutableBusy.value = false
        showResultsData.value = false
        errorMessage.value = message
        TaggedLogger.logError(message)
    }

    /**
     * Settings equal to the current ones (by ==) skip everything, including persistence and
     * analytics. The default date is read at call time.
     */
    fun applySettings(settings: SearchSettings, date: DateTime? = selectedDate, isEmptyState: Boolean = false) {
        if (settings == searchSettings) {
            return
        }

        repo.clearCache()
        searchSettings = settings
        repo.saveAddress(settings.address)
        repo.saveRadius(settings.radius)
        repo.saveHourStart(settings.hourStart)
        repo.saveHourEnd(settings.hourEnd)
        repo.saveMinuteStart(settings.minuteStart)
        repo.saveSortMethod(settings.sortMethod)
        // Dropping the deep-link overrides stops getActiveSettings from overwriting the new
        // address and radius, and returns the strip length to the repository count.
        radius = null
        address = null
        endDate = null

        // Forces a network refresh. If a load is already running, this refresh is skipped, but the
        // settings above are already saved.
        refreshData(true, date = date)
        settingsSummary.value = buildSettingsState(settings)
        updateSelectedLocationLatLng(settings.address)

        if (!isEmptyState) {
            marketplaceAnalytics.trackSearch(settings)
        }
    }

    /**
     * Rebuilds the strip with no selected index. Clearing lastSelectedDay makes the next tap count
     * as a new day.
     */
    fun resetSearchDate() {
        lastSelectedDay = null
        val dates = getConsecutiveDates()
        dateStripData.value = DatePickerModel(dates)
        setLastDay(dates.last())
    }

    fun calculateDayIndex(key: DateTime?, firstDate: DateTime): Int? {
        if (key == null) return null
        // A null key gives null; otherwise the result is whatever DateTimeUtils.daysBetween
        // returns for these arguments.
        return DateTimeUtils.daysBetween(key, firstDate, false)
    }

    /**
     * Matches by calendar date, not by instant. Returns null when the strip is not built or holds
     * no matching date.
     */
    fun indexOfDate(searchDate: DateTime, dates: Array<DateTime>? = dateStripData.value?.dates): Int? {
        if (dates != null) {
            val index = dates.indexOfFirst { it.isSameDate(searchDate) }
            if (index == -1) {
                return null
            }
            return index
        }
        return null
    }

    /**
     * Only reports results to analytics; rideList itself is set in handleRideGroupResponse. A date
     * outside the strip is reported as index -1.
     */
    fun updateModelList(modelList: List<RideListEntry>, searchDate: DateTime) {
        val dayIndex = indexOfDate(searchDate) ?: -1
        val distanceCount = repo.getFilteredByDistanceCount(searchDate)
        val timeCount = repo.getFilteredByTimeCount(searchDate)
        marketplaceAnalytics.trackResults(getActiveSettings(), modelList, dayIndex, distanceCount, timeCount)
    }

    /**
     * Clears the busy flag and records that rides loaded before branching, so both the empty and
     * non-empty paths can start a new load.
     */
    fun handleRideGroupResponse(response: RideGroupResponse, searchDate: DateTime) {
        val allGroups = RideListMapper(repo.getHomeAddress() ?: "").mapResponse(response)
        mutableBusy.value = false
        ridesLoaded = true

        // An empty mapping shows the empty state, built from the response meta, and logs the meta
        // if default settings still report filtered rides.
        if (allGroups.isNullOrEmpty()) {
            emptyStateInfo.value = buildEmptyStateInfo(response.meta, searchDate)
            showResultsData.value = false
            logInaccurateMetaData(response.meta, searchDate)
            return
        }

        showTutorialOnce()
        val list = allGroups.toMutableList()
        val headerItem = buildFilteredHeaderItem(response.meta)
        // The filtered-count header is appended after all ride entries, and only when
        // buildFilteredHeaderItem returns one.
        if (headerItem != null) {
            list.add(headerItem)
        }

        rideList.value = list
        showResultsData.value = true
        // Entries without a tripId are skipped. The remaining ids are stored and subscribed for
        // trip updates. Analytics receives the list without the header.
        val groupIds = allGroups.mapNotNull { it.tripId }.toSet()
        rideGroupIds = groupIds
        setRideGroupIds(groupIds)
        updateModelList(allGroups, searchDate)
    }

    private fun logInaccurateMetaData(meta: ListMetaData?, selectedDate: DateTime) {
        // Default settings must not filter anything out, so a non-zero count points to a backend issue
        if (isDefaultSettings() && (intOrZero(meta?.filteredByDistance) != 0 || intOrZero(meta?.filteredByTime) != 0)) {
            val autoTimeZone = DateTimeUtils.isAutoTimeZoneEnabled(getDriverApplication())
            val autoTime = DateTimeUtils.isAutoTimeEnabled(getDriverApplication())

            val settingsText = searchSettings?.toString() ?: ""
            // Without current or repository settings, nothing is logged.
            val settings = searchSettings ?: repo.getSelectedDateSettings() ?: return
            // The start is the selected date at the start hour and minute; the end comes from
            // SearchTimeFormatter. Both are written as UTC ISO strings.
            val timeOfDay = selectedDate.withTimeOfDay(settings.hourStart, settings.minuteStart)
            val startStr = Iso8601UtcDateTypeAdapter.formatUtc(timeOfDay) ?: ""
            val endStr = Iso8601UtcDateTypeAdapter.formatUtc(SearchTimeFormatter.getEndTime(settings.hourEnd, timeOfDay)) ?: ""
            val settingsLine = "startStr = $startStr, endStr = $endStr, address = ${settings.address}, radius = ${settings.radius}, sort = ${settings.sortMethod.sort}"
            val deviceLine = "timezoneAuto = $autoTimeZone, isTimeAuto = $autoTime"
            val message = "Inaccurate backend meta data returned!\n" + settingsLine + ", " + deviceLine + ", " + settingsText + ", filteredByDistance = ${intOrZero(meta?.filteredByDistance)}, filteredByTime = ${intOrZero(meta?.filteredByTime)}"
            AppLogger.logInAppNav(message)
        }
    }

    /**
     * An empty list returns false. A single type-4 item returns true. For example, view types
     * [4,1,4,5] return true at index 2, while [4,1,4,1] return false.
     */
    fun hasGroupHeaders(adapterItems: List<RideListEntry>): Boolean {
        if (adapterItems.size == 1 && adapterItems.first().viewType == 4) {
            return true
        }
        val maxIndex = adapterItems.lastIndex
        for (index in adapterItems.indices) {
            val nextIdx = index + 1
            if (nextIdx > maxIndex) {
                break
            }
            val viewType = adapterItems[index].viewType
            val nextViewType = adapterItems[nextIdx].viewType
            // A header directly followed by another header or by item type 5 has no rides of its own
            if (viewType == 4 && (viewType == nextViewType || nextViewType == 5)) {
                return true
            }
        }
        return false
    }

    /**
     * Counts how many steps back the nearest type-4 item is, counting the header itself. For types
     * [4,1,1] and currentIndex 2, it returns 2. With no header above, it returns currentIndex, so
     * index 0 gives 0.
     */
    fun countItemsToHeader(currentIndex: Int, adapterItems: List<RideListEntry>): Int {
        var headerIndex = 0
        for (i in currentIndex - 1 downTo 0) {
            headerIndex++
            if (adapterItems[i].viewType == 4) {
                return headerIndex
            }
        }
        return headerIndex
    }

    /**
     * Rebuilds the title, the settings summary and the date strip on every call. The strip's
     * selected index comes from searchDate, so it is null when no deep-link date is pending.
     */
    fun refreshDisplay() {
        contentState.value = TitleInfo(formatSearchDate(searchDate ?: DateTime()))

        val settings = getActiveSettings()
        val dates = getConsecutiveDates()
        settingsSummary.value = buildSettingsState(settings)
        dateStripData.value = DatePickerModel(dates, calculateDayIndex(searchDate, dates.first()))
        setLastDay(dates.last())
        updateSelectedLocationLatLng(settings.address)

        // The stale flag set in onTripSelected is consumed here, and the cached rides are cleared
        // once.
        if (RideCacheState.getInstance().isStale()) {
            repo.clearCachedRides()
            RideCacheState.getInstance().clearStale()
        }
    }

    /**
     * Loads the settings from the repository on first use. The deep-link address and radius are
     * written into that same object on every call, so they persist until applySettings or
     * applyDefaultFilters clears the overrides.
     */
    fun getActiveSettings(): SearchSettings {
        if (searchSettings == null) {
            searchSettings = repo.getSelectedDateSettings()
        }
        val savedAddress = address
        if (savedAddress != null) {
            searchSettings?.address = savedAddress
        }
        val savedRadius = radius
        if (savedRadius != null) {
            searchSettings?.radius = savedRadius
        }
        return searchSettings!!
    }

    /**
     * Skips empty addresses and missing fine-location permission. Geocoding runs in
     * viewModelScope, and the result is stored here and then handed to the repository as the
     * search location.
     */
    private fun updateSelectedLocationLatLng(address: String?) {
        if (isNullOrEmptyText(address)) {
            return
        }

        if (!PermissionUtils.hasPermissions(getDriverApplication(), "android.permission.ACCESS_FINE_LOCATION")) {
            return
        }

        viewModelScope.launch {
            setUserLatLng(LocationUtility.getLatLngFromAddress(address!!, getDriverApplication()))
            repo.setSearchLocation(getUserLatLng())
        }
    }

    /**
     * Returns an empty string when no date is selected.
     */
    fun getSelectedDateHeader(): String {
        val date = selectedDate ?: return ""
        return DateTimeUtils.shortWeekdayDate(date, DateTimeUtils.defaultTimeZoneId())
    }

    /**
     * Default means start hour 0, radius 25 and end hour 24. Minutes and sort order are not
     * checked, and null settings never count as default.
     */
    private fun isDefaultSettings(settings: SearchSettings? = searchSettings): Boolean {
        if (settings == null) {
            return false
        }
        if (settings.hourStart != 0) {
            return false
        }
        if (settings.radius != 25) {
            return false
        }
        return settings.hourEnd == 24
    }

    /**
     * Resets only the radius. Clearing the deep-link radius keeps getActiveSettings from restoring
     * it. No reload starts here.
     */
    fun applyDefaultFilters() {
        radius = null
        searchSettings?.radius = 25
        repo.saveRadius(25)
        repo.clearCache()
        settingsSummary.value = buildSettingsState(searchSettings)
    }

    /**
     * Resets the range to 0 to 24, the same values isDefaultSettings checks. minuteStart is left
     * unchanged, and no reload starts here.
     */
    fun resetToDefaultTimeRange() {
        searchSettings?.hourStart = 0
        searchSettings?.hourEnd = 24
        repo.saveHourStart(0)
        repo.saveHourEnd(24)
        repo.clearCache()
        settingsSummary.value = buildSettingsState(searchSettings)
    }

    /**
     * Updates with no id or state are ignored. Claimed, carted or canceled trips leave the list.
     * When countTrips() reaches 0, the cache is marked stale so the next refreshDisplay clears it.
     */
    override fun onTripSelected(trip: Trip) {
        val id = trip.id ?: return
        val state = trip.state ?: return
        if (state == TripState.CLAIMED || trip.inCart == true || state == TripState.CANCELED) {
            tripIdUpdate.value = id
            repo.removeTrip(id)
            if (countTrips() == 0) {
                RideCacheState.getInstance().markStale()
            }
        }
    }

    /**
     * Forces a network reload of the selected day and syncs the cart, since syncCart defaults to
     * true.
     */
    fun onRefresh() {
        refreshData(true, date = selectedDate)
    }

    /**
     * Analytics only. It runs only when both arguments are non-null, and a date outside the strip
     * is reported as -1.
     */
    fun refreshAdapterList(entries: List<RideListEntry>?, selectedDate: DateTime?) {
        if (entries != null && selectedDate != null) {
            val dayIndex = indexOfDate(selectedDate) ?: -1
            marketplaceAnalytics.trackFiltered(getActiveSettings(), dayIndex, entries)
        }
    }

    fun setLastDay(lastDay: DateTime) {
        filterSummary.value = buildLastDayHeader(lastDay)
    }

    /**
     * Pairs the repository's formatted last strip date with its header text.
     */
    fun buildLastDayHeader(lastDay: DateTime): HeaderPair {
        val dateText = repo.getFormattedDate(lastDay)
        val headerText = repo.getHeaderText()
        return HeaderPair(dateText, headerText)
    }

    /**
     * With null settings, the radius and sort texts are empty. The time text comes from
     * SearchTimeFormatter using the repository's display mode.
     */
    fun buildSettingsState(settings: SearchSettings?): RideSummaryTexts {
        val radiusText = buildRadiusSummary(settings)
        val timeRangeText = SearchTimeFormatter.formatSettingsTimeRange(settings, repo.getTimeDisplayMode())
        val sortText = settings?.sortMethod?.uiDescription ?: ""
        return RideSummaryTexts(radiusText, timeRangeText, sortText)
    }

    /**
     * When the abbreviated current address equals the abbreviated settings address, the
     * repository's current-location label is shown instead of the address itself.
     */
    fun buildRadiusSummary(settings: SearchSettings?): String {
        if (settings == null) {
            return ""
        }
        val currentAddress = repo.getCurrentAddress()?.abbreviateStreetAddress()
        val place = if (currentAddress == settings.address?.abbreviateStreetAddress()) {
            repo.getCurrentLocationLabel()
        } else {
            AddressParser.stripTrailingZipSegment(settings.address)
        }
        return repo.formatRadiusSummary(settings.radius, place!!)
    }

    /**
     * Both counts pass through nullIfZero. A null count yields a null label; time uses
     * getRideCountText and distance uses getRideCountLabel.
     */
    fun buildFilteredMeta(meta: ListMetaData?): RideFilterResult {
        val distanceCount = meta?.filteredByDistance.nullIfZero()
        val timeCount = meta?.filteredByTime.nullIfZero()
        val timeLabel = timeCount?.let { repo.getRideCountText(it.toInt()) }
        val distLabel = distanceCount?.let { repo.getRideCountLabel(it.toInt()) }
        return RideFilterResult(timeLabel, distLabel)
    }

    /**
     * Any non-null count, even 0, is enough to add a header entry of view type 3.
     */
    fun buildFilteredHeaderItem(meta: ListMetaData?): RideListEntry? {
        if (meta != null && (meta.filteredByDistance != null || meta.filteredByTime != null)) {
            val result = buildFilteredMeta(meta)
            return RideListEntry(editSearchModel = result, viewType = 3)
        }
        return null
    }

    /**
     * Filtered means the combined count is above 0. Example: distance 3, time 0 and no templates
     * gives the filtered title, the filtered subtitle and no series text.
     */
    fun buildEmptyStateInfo(
        data: ListMetaData?,
        selectedDate: DateTime,
        rideSeriesAvailable: Boolean = hasTripTemplates()
    ): EmptyStateInfo {
        val distanceCount = data?.filteredByDistance.nullIfZero()
        val timeCount = data?.filteredByTime.nullIfZero()
        val filtered = intOrZero(distanceCount) + intOrZero(timeCount) > 0
        val dayText = selectedDate.dayOfMonth.toOrdinal(getDriverApplication())
        // The title is chosen in priority order: filtered, then today, then a general empty title.
        // Both the filtered and general titles take the ordinal day of the month.
        val title = if (filtered) {
            repo.getFilteredTitle(dayText)
        } else if (selectedDate.isToday()) {
            repo.getTodayEmptyTitle()
        } else {
            repo.getEmptyTitle(dayText)
        }
        val subtitle = if (filtered) repo.getFilteredSubtitle() else repo.getEmptySubtitle()
        val timeText = timeCount?.let { repo.getRideCountText(it) }
        val distanceText = distanceCount?.let { repo.getRideCountLabel(it) }
        var seriesText: String? = null
        // When filtered and no series are available, seriesText stays null. When series are
        // available, their text is shown whether or not rides were filtered.
        if (!filtered && !rideSeriesAvailable) {
            seriesText = repo.getNoSeriesText()
        } else if (rideSeriesAvailable) {
            seriesText = repo.getSeriesAvailableText()
        }
        return EmptyStateInfo(title, subtitle, timeText, distanceText, seriesText, filtered)
    }

    /**
     * Produces the repository label, a comma, then either the today label or the three-letter
     * weekday from the Joda "EEE" pattern.
     */
    fun formatSearchDate(date: DateTime = selectedDate ?: DateTime()): String {
        val label = formatDateLabel(date)
        return repo.getSearchDateLabel() + ", " + label
    }

    fun formatDateLabel(date: DateTime, now: DateTime = DateTime()): String {
        if (now.isSameDate(date)) {
            return repo.getPrimaryLabel()
        }
        return date.toString("EEE") ?: ""
    }

    /**
     * A strip that is not built counts as out of date. Otherwise the strip is stale when its first
     * date differs from DateTimeUtils.nextWeekday(true).
     */
    fun isBeforeFirstDate(firstCalendarDate: DateTime? = dateStripData.value?.dates?.firstOrNull()): Boolean {
        if (firstCalendarDate == null) return true
        val today = DateTimeUtils.nextWeekday(true)
        return !today!!.isSameDate(firstCalendarDate)
    }

    /**
     * Noon keeps its fields but switches to the repository's time zone. With 8 days, index 7 at
     * 09:00 returns true and at 13:00 returns false; other indices always return false.
     */
    fun isLastTabToday(tabIndex: Int, currentTime: DateTime = DateTime()): Boolean {
        val boundaryTime = currentTime.withTimeOfDay(12).withZoneKeepFields(
            repo.getTimeZoneName()
        )
        return tabIndex == getTotalDays() - 1 && currentTime.isBefore(boundaryTime)
    }

    // True when the check-back view on the last tab does not match the time of day relative to noon
    fun isCheckBackMismatch(tabIndex: Int, showingCheckBackView: Boolean, now: DateTime = DateTime()): Boolean {
        // Example: on the last tab at 10:00 with no check-back view, or at 14:00 with it shown,
        // returns true. Any other tab returns false.
        val isLastTab = tabIndex == getTotalDays() - 1
        val boundary = now.withTimeOfDay(12)
        return (isLastTab && now.isBefore(boundary) && !showingCheckBackView) ||
            (isLastTab && !now.isBefore(boundary) && showingCheckBackView)
    }

    /**
     * The banner shows when the strip is stale or when the check-back view disagrees with the
     * clock.
     */
    fun shouldShowBanner(tabIndex: Int, showingCheckBackView: Boolean, now: DateTime = DateTime()): Boolean {
        return isBeforeFirstDate() || isCheckBackMismatch(tabIndex, showingCheckBackView, now)
    }

    /**
     * Malformed ISO input returns null. Valid dates are kept only from the start of today through
     * the end of the last strip day; with 8 days, that is 7 days ahead.
     */
    fun parseSearchDate(searchDate: String, now: DateTime = DateTime()): DateTime? {
        val date = try {
            ISODateTimeFormat.dateTimeParser().parseDateTime(searchDate.trim())
        } catch (e: IllegalArgumentException) {
            return null
        }
        val today = now.withTimeAtStartOfDay()
        val lastDay = today.plusDays(getTotalDays() - 1).endOfDay()
        if (date!!.isBetween(today!!, lastDay)) {
            return date
        }
        return null
    }

    /**
     * Dates before the start of today return null. Other dates become a day count through
     * DateTimeUtils.daysBetween.
     */
    fun parseEndDate(endDateStr: String, now: DateTime = DateTime()): Int? {
        val end = try {
            ISODateTimeFormat.dateTimeParser().parseDateTime(endDateStr.trim())
        } catch (e: IllegalArgumentException) {
            return null
        }
        if (!end.isBefore(now.withTimeAtStartOfDay())) {
            return DateTimeUtils.daysBetween(now, end, true)
        }
        return null
    }

    /**
     * All values are stored as strings. A non-numeric radius becomes null, and the address is
     * URL-decoded.
     */
    private fun restoreFromHandle(handle: SavedStateHandle) {
        address = handle.get<String>("address")?.urlDecode()
        radius = handle.get<String>("radius")?.toIntOrNull()
        endDate = handle.get<String>("end_date")?.let { str -> parseEndDate(str) }
        searchDate = handle.get<String>("search_date")?.let { str -> parseSearchDate(str) }
    }

    private fun intOrZero(value: Int?): Int = value ?: 0

    private fun hasTripTemplates(): Boolean {
        return !tripTemplates?.tripTemplates.isNullOrEmpty()
    }

    /**
     * Returns null when no day is selected. The start takes the settings' start time with fields
     * kept in the repository zone, and the end is derived from the end hour.
     */
    fun buildRidesRequest(settings: SearchSettings = getActiveSettings()): RidesRequest? {
        val timeZone = repo.getTimeZoneName()
        val start = selectedDate
            ?.let { it.withTimeOfDay(settings.hourStart, settings.minuteStart) }
            ?.let { it.withZoneKeepFields(timeZone) }
            ?: return null
        val end = SearchTimeFormatter.getEndTime(settings.hourEnd, start)
        val address = settings.address ?: ""
        return RidesRequest(
            start,
            end,
            settings.radius,
            address,
            settings.sortMethod,
            "Not used for grouped rides - only expanded",
            false
        )
    }

    /**
     * Builds the empty state from the cached response without a network call. It does nothing
     * without a date or a cached response.
     */
    fun updateEmptyStateFromCache(date: DateTime?) {
        if (date == null) {
            return
        }
        val response = repo.getCachedRides(date, true) ?: return
        emptyStateInfo.value = buildEmptyStateInfo(response.meta, date)
    }

    /**
     * The first pending tutorial wins, checked in this order: filters (200), tabs (203), groups
     * (201), find ride (202).
     */
    fun getTutorialForTab(requestCode: Int = -1): LayoutRequest? {
        return when {
            repo.isTutorialPending() -> LayoutRequest(
                com.teltanix.driver.R.layout.tutorial_marketplace_filters,
                200
            )
            repo.isSwipeHintPending() -> LayoutRequest(
                com.teltanix.driver.R.layout.tutorial_marketplace_tabs,
                203
            )
            repo.isBannerPending() -> LayoutRequest(
                com.teltanix.driver.R.layout.tutorial_marketplace_groups,
                201
            )
            repo.isHintPending() -> LayoutRequest(
                com.teltanix.driver.R.layout.tutorial_marketplace_find_ride,
                202
            )
            else -> null
        }
    }

    /**
     * Shows at most once per view model, and only after rides load with no overlay showing. The
     * flag is set only when a request exists, so a later call can still show one.
     */
    fun showTutorialOnce(visible: Boolean = ridesLoaded) {
        if (!tutorialShown && !overlayShowing && visible) {
            val request = getTutorialForTab() ?: return
            getMutableState().value = request
            tutorialShown = true
        }
    }

    /**
     * Shown only while the repository reports the coach mark as pending; code 204 is marked done
     * in trackTutorialCompletion.
     */
    fun showAddedToCartTutorial() {
        if (repo.isCoachMarkPending()) {
            getMutableState().value = LayoutRequest(com.teltanix.driver.R.layout.tutorial_marketplace_added_to_cart, 204)
        }
    }

    /**
     * Shows every time it is called and marks it shown in the visibility policy right away.
     */
    fun showFiltersTapTutorial() {
        getMutableState().value = LayoutRequest(com.teltanix.driver.R.layout.tutorial_marketplace_filters_tap, 205)
        filterRepo.markFiltersTapShown()
    }

    /**
     * The visibility policy decides whether code 206 appears.
     */
    fun showTryFiltersTutorial() {
        if (!filterRepo.shouldShowTryFilters()) {
            return
        }
        getMutableState().value = LayoutRequest(com.teltanix.driver.R.layout.tutorial_marketplace_try_filters, 206)
    }

    /**
     * Marks the finished step before looking up the next, so the lookup reads the pending flags
     * after that mark.
     */
    fun onTutorialStepDone(requestCode: Int) {
        trackTutorialCompletion(requestCode)
        val next = getTutorialForTab(requestCode)
        if (next != null) {
            getMutableState().value = next
        }
        // Only code 206 publishes tryFiltersShown and records the dismissal.
        if (requestCode == 206) {
            tryFiltersShownData.value = true
            filterRepo.markDismissed()
        }
    }

    /**
     * Codes 205 and 206 have no repository flag here.
     */
    fun trackTutorialCompletion(requestCode: Int) {
        when (requestCode) {
            200 -> repo.markTutorialShown()
            201 -> repo.markBannerShown()
            202 -> repo.markHintShown()
            203 -> repo.markSwipeHintShown()
            204 -> repo.markCoachMarkShown()
        }
    }

    /**
     * Re-emits the current value so observers run again; a null value becomes false.
     */
    fun refreshResultsVisibility() {
        showResultsData.value = showResultsData.value == true
    }

    /**
     * With no date selected, the title stays unchanged.
     */
    fun updateTitle(date: DateTime? = selectedDate) {
        if (date == null) {
            return
        }
        contentState.value = TitleInfo(formatSearchDate(date))
    }

    fun getDateStripLiveData(): LiveData<DatePickerModel> = dateStripData
    fun getSettingsSummaryLiveData(): LiveData<RideSummaryTexts> = settingsSummary
    fun getCheckBackLiveData(): LiveData<Boolean> = checkBackVisible
    fun getErrorLiveData(): LiveData<String> = errorMessage
    fun getRideListLiveData(): LiveData<List<RideListEntry>> = rideList
    fun getFilterSummaryLiveData(): LiveData<HeaderPair> = filterSummary
    fun getEmptyStateInfoLiveData(): LiveData<EmptyStateInfo> = emptyStateInfo
    fun getSelectedDateLiveData(): LiveData<DateTime> = selectedDateData
    fun getTripIdLiveData(): LiveData<Int> = tripIdUpdate

    /**
     * True when more than 1000 ms have passed; for example, clickTime 5000 and now 6200 passes,
     * while exactly 1000 ms fails. A pass stores the real current time, not currentTimeMs.
     */
    fun isClickDebounced(
        currentTimeMs: Long = System.currentTimeMillis(),
        clickTime: Long = lastClickTime
    ): Boolean {
        val debounced = currentTimeMs - clickTime > 1000L
        if (debounced) {
            lastClickTime = System.currentTimeMillis()
        }
        return debounced
    }

    /**
     * The sheet state is built entirely by the visibility policy.
     */
    fun loadSheetState() {
        sheetStateData.value = filterRepo.buildSheetState()
    }

    fun resetFilters() {
        filterRepo.clear()
    }

    companion object
}
