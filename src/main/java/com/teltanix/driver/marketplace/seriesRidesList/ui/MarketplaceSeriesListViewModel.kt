package com.teltanix.driver.marketplace.seriesRidesList.ui

import android.Manifest
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assets.AddressParser
import app.assets.LocationUtility
import app.assets.PermissionUtils
import app.driver.search.SearchPresenter
import app.extensions2.abbreviateStreetAddress
import app.extensions2.getUserMessage
import app.extensions2.isBlankText
import app.extensions2.withTimeOfDay
import app.extensions2.withZoneKeepFields
import app.marketplace.seriesrides.SeriesListItem
import app.marketplace.seriesrides.SeriesState
import app.ui.text.MarketplaceVisibilityPolicy
import app.viewmodel.ErrorHandlingViewModel
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import th.SeriesRideMapper
import marketplace.series.repo.MarketplaceSeriesListRepo
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import models.LayoutRequest
import org.joda.time.DateTime
import ridelist.model.RideSummaryTexts
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.sheet.SheetState
import us.cylevik.client.response.marketplace.SeriesGroupResponse

/**
 * Owns the series ride list screen: state, selection, and navigation requests.
 */
class MarketplaceSeriesListViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repo: MarketplaceSeriesListRepo,
    private val seriesAnalytics: SearchPresenter,
    private val filterRepo: MarketplaceVisibilityPolicy
) : ErrorHandlingViewModel(application) {

    private var cachedSettings: SearchSettings? = null
    private var selectedLatLng: LatLng? = null
    private var refreshPending = false
    private var loadJob: Job? = null
    /**
     * Starting at construction time means debounceClick rejects any click in the first second
     * after the view model is created.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val ridesState = MutableLiveData<SeriesState>()
    private val headerState = MutableLiveData<RideSummaryTexts>()
    private val hasRides = MutableLiveData<Boolean>()
    private val _summary = MutableLiveData<SheetState>()
    private val summary: LiveData<SheetState> = _summary
    private val _tryFilters = MutableLiveData<Boolean>()
    private val tryFilters: LiveData<Boolean> = _tryFilters

    init {
        headerState.value = buildHeader(getSettings())
    }

    /**
     * Converts grouped series payloads into presentation items.
     */
    private fun publishRides(response: SeriesGroupResponse) {
        val mapper = SeriesRideMapper(repo.getAuthToken() ?: "")
        val items = mapper.mapGroups(response)
        // A null or empty mapping yields Idle, not Empty. Empty is reserved for the
        // required-update case in refreshRides.
        if (items.isNullOrEmpty()) {
            ridesState.value = SeriesState.Idle
            hasRides.value = false
        } else {
            ridesState.value = SeriesState.Loaded(items)
            hasRides.value = true
        }
        if (refreshPending) trackRideCounts()
    }

    /**
     * Resolves and persists the currently selected origin coordinates.
     */
    private fun updateSelectedLocation(address: String?) {
        if (address.isBlankText()) return
        // Without fine location permission, nothing is geocoded and selectedLatLng keeps its
        // previous value.
        if (!PermissionUtils.hasPermissions(
                getDriverApp(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return
        }
        // The coordinates are resolved asynchronously, so getSelectedLatLng called right after
        // applySettings may still return the old location.
        viewModelScope.launch {
            selectedLatLng =
                LocationUtility.getLatLngFromAddress(address!!, getDriverApp())
            repo.setLocation(selectedLatLng)
        }
    }

    /**
     * Busy while the base view model is busy or the rides are loading.
     */
    override fun isBusy(): Boolean = super.isBusy()
            || ridesState.value is SeriesState.Loading

    /**
     * Converts the given filters into the header texts.
     */
    fun buildHeader(settings: SearchSettings?): RideSummaryTexts {
        val distance = describeDistance(settings)
        val date = SearchTimeFormatter.formatSettingsTimeRange(settings, repo.getString(R.string.any_starting_time))
        val sortDescription = settings?.sortMethod?.uiDescription ?: ""

        return RideSummaryTexts(distance, date, sortDescription)
    }

    /**
     * Builds a RidesRequest from the current settings and anchor time, or null when settings are missing.
     */
    fun buildRidesRequest(settings: SearchSettings? = repo.getSearchSettings()): RidesRequest? {
        // Returns null only when no settings are available.
        if (settings == null) return null

        // Calculate the anchor start time (now with hour/minute from settings, in the repository's time zone)
        val timeZone = repo.getTimeZone()
        // The time of day is set first and the fields are then reinterpreted in the repository's
        // zone. With hourStart 9 and minuteStart 30, the anchor is 09:30 on the current date in
        // that zone.
        val now = DateTime().withTimeOfDay(settings.hourStart, settings.minuteStart).withZoneKeepFields(timeZone)
        val startTime = now
        val endTime = SearchTimeFormatter.getEndTime(settings.hourEnd, startTime)
        val location = settings.address.orEmpty()
        val radius = settings.radius
        val sortMethod = settings.sortMethod
        return RidesRequest(
            startTime,
            endTime,
            radius,
            location,
            sortMethod,
            "Not used for grouped rides - only expanded",
            false
        )
    }

    /**
     * Returns the cached settings, or loads them from the repository if missing.
     */
    fun getSettings(): SearchSettings {
        if (cachedSettings == null) {
            cachedSettings = repo.getSearchSettings()
        }
        // Throws if the repository returns null settings. Because init calls this, the view model
        // cannot be constructed without saved settings.
        return cachedSettings!!
    }

    /**
     * Formats the distance portion of the header, using the your-home string when needed.
     */
    fun describeDistance(settings: SearchSettings?): String {
        if (settings == null) return ""

        val isHomeAddress = repo.getHomeAddress()?.abbreviateStreetAddress() ==
                settings.address?.abbreviateStreetAddress()
        val locationName = if (isHomeAddress) {
            repo.getString(R.string.your_home_cap)
        } else {
            AddressParser.firstCommaSegment(settings.address)
        }

        return repo.getString(R.string.distance_from_location, settings.radius, locationName!!)
    }

    /**
     * Triggers a repository refresh with the current time and settings.
     */
    fun refreshRides(forceRefresh: Boolean = false, silent: Boolean = false) {
        // Loading counts as busy, so a refresh requested while another non-silent one is loading
        // is dropped. A silent refresh leaves the state as it is, so it does not block the next
        // refresh.
        if (isBusy()) return

        // While an update is required, no request is made and the list shows Empty.
        if (repo.hasRequiredUpdate()) {
            ridesState.value = SeriesState.Empty
            hasRides.value = false
            return
        }

        if (!silent) {
            ridesState.value = SeriesState.Loading
        }

        val settings = getSettings()
        // On failure the handler replaces Loading with Error and clears hasRides, so isBusy stops
        // reporting the load.
        val handler = SeriesListExceptionHandler(this)

        loadJob = viewModelScope.launch(handler) {
            val result = repo.getGroupedSeriesRides(DateTime(), settings, forceRefresh)
            publishRides(result)
        }
    }

    /**
     * Sends analytics for the currently visible ride list.
     */
    fun trackRideCounts() {
        // When the list is busy, analytics are deferred through refreshPending. The flag is
        // cleared only after counts are actually sent.
        if (isBusy()) {
            refreshPending = true
            return
        }
        val currentRides = ridesState.value ?: return
        val settings = getSettings()

        val (seriesCount, groupCount) = when (currentRides) {
            is SeriesState.Loaded -> {
                // viewType 1 counts as a series and 2 as a group. Items of any other view type are
                // in neither count.
                val series = currentRides.items.count { it.viewType == 1 }
                val groups = currentRides.items.count { it.viewType == 2 }
                series to groups
            }
            else -> 0 to 0
        }

        seriesAnalytics.requestSeriesAndGroups(seriesCount, groupCount, settings)
        refreshPending = false
    }

    /**
     * Applies new settings, refreshes the list, and triggers analytics unless skipped.
     */
    fun applySettings(settings: SearchSettings, skipSearch: Boolean = false) {
        // Settings equal to the cached ones skip saving, refreshing, the header update and
        // analytics.
        if (settings == cachedSettings) return

        cachedSettings = settings
        repo.saveSettings(settings)

        // Settings are cached and saved before the refresh. A load still running for the old
        // settings is cancelled, so the refresh is not dropped as busy.
        loadJob?.cancel()
        if (ridesState.value is SeriesState.Loading) ridesState.value = SeriesState.Idle
        refreshRides(forceRefresh = true, silent = false)
        headerState.value = buildHeader(settings)
        updateSelectedLocation(settings.address)

        if (!skipSearch) {
            seriesAnalytics.requestSeriesSearch(settings)
        }

    }

    /**
     * Requests the filters tap tutorial overlay and records that it was shown.
     */
    fun showFiltersTutorial() {
        getMutableState().value = LayoutRequest(
            R.layout.tutorial_marketplace_filters_tap,
            205
        )
        filterRepo.markShownNow()
    }

    /**
     * The try-filters tutorial is requested only while the policy's cache is fresh.
     */
    fun showTryFiltersTutorial() {
        if (!filterRepo.isCacheFresh()) {
            return
        }
        // Request code 206 must match the case handled in onTutorialDismissed. Code 205 has no
        // dismissal handling there.
        getMutableState().value = LayoutRequest(
            R.layout.tutorial_marketplace_try_filters,
            206
        )
    }

    /**
     * Handles dismissal of overlay tutorials so follow-up actions can occur.
     */
    fun onTutorialDismissed(requestCode: Int) {
        when (requestCode) {
            206 -> {
                _tryFilters.setValue(true)
                filterRepo.clearShownAt()
            }
        }
    }

    fun clearFilters() {
        filterRepo.markDismissed()
    }

    /**
     * Exposes the try-filters flag to observers.
     */
    fun getTryFilters(): LiveData<Boolean> = tryFilters

    /**
     * Exposes the marketplace visibility state.
     */
    fun getSummary(): LiveData<SheetState> = summary

    /**
     * Returns the last resolved selected pickup/search coordinates.
     */
    fun getSelectedLatLng(): LatLng? {
        return selectedLatLng
    }

    /**
     * Exposes the presenter for analytics events.
     */
    fun getSeriesAnalytics(): SearchPresenter = seriesAnalytics

    /**
     * Returns the marketplace screen identifier.
     */
    val screenName: String
        get() = "grouped_series_list"

    /**
     * Exposes the current settings header texts.
     */
    fun getHeaderState(): LiveData<RideSummaryTexts> = headerState

    /**
     * Exposes whether the current result set has rides.
     */
    fun getHasRides(): LiveData<Boolean> = hasRides

    /**
     * Exposes the current series state.
     */
    fun getRides(): LiveData<SeriesState> = ridesState

    /**
     * Sends analytics for the given rides.
     */
    fun trackRides(rides: List<SeriesListItem>?) {
        rides ?: return
        seriesAnalytics.showSeriesCount(getSettings(), rides)
    }

    /**
     * Refreshes the marketplace summary card from repository visibility flags.
     */
    fun refreshSummary() {
        _summary.value = filterRepo.getVisibility()
    }

    /**
     * Updates the selected pickup coordinates.
     */
    fun setSelectedLatLng(latLng: LatLng?) {
        selectedLatLng = latLng
    }

    /**
     * Re-emits the has-rides flag, treating a missing value as false.
     */
    fun normalizeHasRides() {
        // Always re-emits, even when the value is unchanged, so observers are notified again. A
        // null value becomes false.
        hasRides.value = hasRides.value == true
    }

    /**
     * Returns true and records the click time when more than a second has passed since the last accepted click.
     */
    fun debounceClick(currentTimeMs: Long = System.currentTimeMillis(), clickTime: Long = lastClickTime): Boolean {
        // The gap must exceed 1_000 ms. With the last click at 10_000, a click at 11_000 is
        // rejected and one at 11_001 is accepted. The stored time comes from the system clock
        // rather than currentTimeMs.
        if (currentTimeMs - clickTime > 1_000L) {
            lastClickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    private class SeriesListExceptionHandler(
        private val viewModel: MarketplaceSeriesListViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.ridesState.value = SeriesState.Error(exception.getUserMessage(viewModel.getDriverApp()))
            viewModel.hasRides.value = false
        }
    }

    companion object
}
