/*
 * Drives the grouped series list screen through three LiveData streams: list state, header labels
 * and loading. Driver settings are read lazily from the repository and cached; applySettings
 * replaces them, saves them, reloads and rebuilds the header. refreshRides checks the busy and
 * offline guards, then fetches on viewModelScope. The groups are mapped with the current search
 * text and published as Content or Empty, and any failure goes to ErrorHandler as an Error state.
 */
package com.teltanix.driver.marketplaceSeriesList.ui

import android.Manifest
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ck.logException
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import com.teltanix.driver.marketplaceOverview.domain.RidesRequest
import d7.getApp
import app.series.SeriesAnalytics
import fa.SeriesGroupMapper
import ga.MarketplaceSeriesRepository
import h8.DriverSettings
import h8.FilterSettingsHelper
import ja.MarketplaceSeriesItem
import ja.MarketplaceSeriesUiState
import jl.AddressFormatter
import jl.GeocodeHelper
import jl.PermissionChecker
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import r8.SeriesHeaderState
import rk.isNullOrEmpty
import rk.normalize
import rk.setTime
import rk.toMessage
import rk.withZone
import us.cylevik.client.response.marketplace.SeriesGroupResponse
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel

internal class MarketplaceSeriesListViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val repo: MarketplaceSeriesRepository,
    val seriesAnalytics: SeriesAnalytics
) : BaseViewModel(application) {

    /**
     * Null until currentSettings or applySettings fills it; applySettings compares against it to
     * skip repeats.
     */
    private var settings: DriverSettings? = null

    val analyticsScreenName: String
        get() = "grouped_series_list"

    private val uiState = MutableLiveData<MarketplaceSeriesUiState>()
    private val headerState = MutableLiveData<SeriesHeaderState>()
    private val loadingState = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> get() = loadingState
    /**
     * Starts at construction time, so isRefreshDue reports false during the first second.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    /**
     * Set by the geocoding coroutine in updateSelectedLocation; keeps its old value when that step
     * is skipped.
     */
    var selectedLatLng: LatLng? = null

    fun getUiState(): LiveData<MarketplaceSeriesUiState> = uiState
    fun getHeaderState(): LiveData<SeriesHeaderState> = headerState

    init {
        // Calls currentSettings, so the repository's default settings are loaded as soon as the
        // model is built.
        headerState.value = buildHeaderState(currentSettings())
    }

    // region HeaderState

    fun buildHeaderState(settings: DriverSettings?): SeriesHeaderState {
        val distanceHeader = buildDistanceLabel(settings)
        val startTime = FilterSettingsHelper.formatTime(settings, repo.getString(R.string.any_starting_time))
        // Empty when there are no settings or no sort method.
        val sortHeader = settings?.sortMethod?.uiDescription ?: ""
        return SeriesHeaderState(distanceHeader, startTime, sortHeader)
    }

    fun buildDistanceLabel(settings: DriverSettings?): String {
        if (settings == null) return ""
        val home = repo.getHomeAddress()
        // If both the home address and the location are null, null equals null, so the label still
        // reads as home.
        val shortAddress = if (home?.normalize() == settings.location?.normalize()) {
            repo.getString(R.string.your_home_cap)
        } else {
            AddressFormatter.toShortAddress(settings.location)
        }
        // For example, radius 25 with a matching home address gives the distance string formatted
        // with 25 and the "your home" text.
        return repo.getString(
            R.string.distance_from_location,
            settings.radius,
            shortAddress
        )
    }
    // endregion

    // region Settings

    fun currentSettings(): DriverSettings {
        // The first call caches the repository default; later calls return the cached or applied
        // settings.
        if (settings == null) settings = repo.getDefaultSettings()
        return settings!!
    }

    /**
     * The default argument reads fresh repository defaults on each call, not the cached settings;
     * null settings give a null request.
     */
    fun buildRidesRequest(settings: DriverSettings? = repo.getDefaultSettings()): RidesRequest? {
        if (settings == null) return null

        val timeZoneId = repo.getTimeZoneId()
        // Start is the current date at the settings' hour and minute, shifted to the repository's
        // time zone; the end is derived from daysAhead.
        val startDate = DateTime().setTime(settings.hour, settings.minute).withZone(timeZoneId)
        val endDate = FilterSettingsHelper.calculateEnd(settings.daysAhead, startDate)

        return RidesRequest(
            startDate,
            endDate,
            settings.radius,
            settings.location ?: "",
            settings.sortMethod,
            "Not used for grouped rides - only expanded",
            false
        )
    }

    fun trackSeriesShown(data: List<MarketplaceSeriesItem>?) {
        // A null list skips tracking.
        if (data == null) return
        seriesAnalytics.trackShown(currentSettings(), data)
    }

    fun trackFilterCounts() {
        if (isBusy()) return

        val data = uiState.value ?: return
        val settings = currentSettings()
        var consecutive = 0
        var nonConsecutive = 0

        if (data is MarketplaceSeriesUiState.Content) {
            // Only Content is counted; other states report 0 and 0. Types [1, 1, 2, 3] give
            // consecutive 2 and non-consecutive 1.
            consecutive = data.items.count { it.type == TYPE_CONSECUTIVE }
            nonConsecutive = data.items.count { it.type == TYPE_NON_CONSECUTIVE }
        }

        seriesAnalytics.trackFilterCounts(consecutive, nonConsecutive, settings)
    }
    // endregion

    // region Load

    fun refreshRides(showHeavyLoader: Boolean = false, silent: Boolean = false) {
        // Returns early while a load runs, so loads never overlap.
        if (isBusy()) return

        // Offline ends the load at once, with no fetch.
        if (repo.isOffline()) {
            uiState.value = MarketplaceSeriesUiState.Offline
            loadingState.value = false
            return
        }

        // A silent refresh keeps the current list visible instead of showing Loading.
        if (!silent) uiState.value = MarketplaceSeriesUiState.Loading
        val requestSettings = currentSettings()
        // ErrorHandler receives any exception from the fetch or the mapping.
        viewModelScope.launch(ErrorHandler(this)) {
            val data = repo.fetchGroupedRides(DateTime(), requestSettings, showHeavyLoader)
            publishGroups(data)
        }
    }

    private fun publishGroups(data: SeriesGroupResponse) {
        // A null search text is mapped as an empty string; a null or empty result publishes Empty.
        val groups = SeriesGroupMapper(repo.getSearchText().orEmpty()).map(data)
        if (groups.isNullOrEmpty()) {
            uiState.value = MarketplaceSeriesUiState.Empty
            loadingState.value = false
            return
        }

        uiState.value = MarketplaceSeriesUiState.Content(groups)
        loadingState.value = true
    }

    fun applySettings(settings: DriverSettings, forced: Boolean = false) {
        // Equal settings change nothing: no save, no reload and no analytics.
        if (settings == this.settings) return

        // Stored before refreshRides, because that method reads currentSettings. If a load is
        // already running, the reload is skipped and the new settings take effect on the next
        // refresh.
        this.settings = settings
        repo.saveSettings(settings)
        refreshRides(true)
        headerState.value = buildHeaderState(settings)
        updateSelectedLocation(settings.location)

        // A forced apply skips settings analytics.
        if (!forced) {
            seriesAnalytics.trackSettings(settings)
        }
    }

    private fun updateSelectedLocation(location: String?) {
        if (isNullOrEmpty(location)) return
        // Geocoding needs a non-empty location and the fine-location permission.
        if (!PermissionChecker.hasPermissions(getApp(), Manifest.permission.ACCESS_FINE_LOCATION)) return

        viewModelScope.launch {
            selectedLatLng = GeocodeHelper.geocode(location, getApp())
            repo.updateLocation(selectedLatLng)
        }
    }

    // Re-publishes the current value, treating an unset value as false.
    fun toggleLoading() {
        loadingState.value = loadingState.value == true
    }
    // endregion

    // region LoadRides

    override fun isBusy(): Boolean {
        // The Loading state also counts as busy, which blocks refreshRides and trackFilterCounts.
        return super.isBusy() || uiState.value is MarketplaceSeriesUiState.Loading
    }

    fun isRefreshDue(now: Long = System.currentTimeMillis(), last: Long = lastRefreshTime): Boolean {
        // The check is strictly greater: a 1000 ms gap gives false and 1001 ms gives true. A true
        // result records the current clock time as the last refresh.
        val refresh = now - last > REFRESH_TIME_MIN_THRESHOLD
        if (refresh) lastRefreshTime = System.currentTimeMillis()
        return refresh
    }
    // endregion

    // region ErrorHandler

    private class ErrorHandler(private val model: MarketplaceSeriesListViewModel) :
        AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ),
        CoroutineExceptionHandler {
        /**
         * Turns the exception into an Error state with a readable message, clears loading and logs
         * the exception.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.uiState.value = MarketplaceSeriesUiState.Error(
                toMessage(
                    exception,
                    model.getApp()
                )
            )
            model.loadingState.value = false
            logException(exception)
        }
    }
    // endregion

    companion object {
        /**
         * Minimum gap in milliseconds between refreshes, used by isRefreshDue.
         */
        private const val REFRESH_TIME_MIN_THRESHOLD = 1000L
        /**
         * Type codes that trackFilterCounts counts.
         */
        private const val TYPE_CONSECUTIVE = 1
        private const val TYPE_NON_CONSECUTIVE = 2
    }
}
