/*
 * Loads one ride series through the repository, maps it to a UI model and publishes Loading, Error
 * or Content through a LiveData the activity observes. The loaded response is kept for the claim
 * flow, for analytics and for keying rule selections by its trip template, so the selection getter
 * and setter only act once a load has succeeded. loadSeries must come first, because it stores the
 * uuid that later refreshes reuse.
 */
package com.teltanix.driver.marketplaceSeriesDetails

import android.app.Application
import androidutils.context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import com.teltanix.driver.R
import dagger.hilt.android.lifecycle.HiltViewModel
import errorstate.ErrorState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig
import app.series.SeriesAnalytics
import seriesmapper.SeriesUiMapper
import seriesmodel.SeriesDetailsState
import seriesmodel.SeriesDetailsState.Content
import seriesmodel.SeriesDetailsState.Error
import seriesmodel.SeriesDetailsState.Loading
import seriesrepo.SeriesRepository
import us.cylevik.client.response.SeriesResponse
import viewutils.errorMessage

@HiltViewModel
class SeriesDetailsViewModel @Inject constructor(
    application: Application,
    private val repo: SeriesRepository,
    private val sdAnalytics: SeriesAnalytics,
) : BaseViewModel(application) {

    /**
     * Counts a fetch in progress as loading, which is what makes refreshSeries drop overlapping
     * calls.
     */
    override val isLoading: Boolean
        get() = super.isLoading || state.value is Loading

    private val state = MutableLiveData<SeriesDetailsState>()
    private var seriesUuid: String? = null
    private var series: SeriesResponse? = null

    /**
     * Selections per trip template uuid, created on first store; a later store for the same
     * template replaces the earlier one.
     */
    private var selectionOverrides: MutableMap<String, Map<String, Boolean>>? = null

    fun getState(): LiveData<SeriesDetailsState> {
        return state
    }

    fun getSeries(): SeriesResponse? {
        return series
    }

    fun loadSeries(seriesUuid: String?) {
        this.seriesUuid = seriesUuid
        refreshSeries(seriesUuid)
    }

    fun getSelectionOverride(): Map<String, Boolean>? {
        val templateUuid = series?.tripTemplateUuid
        return if (templateUuid == null || selectionOverrides == null) {
            null
        } else {
            selectionOverrides!![templateUuid]
        }
    }

    fun setSelectionOverride(selections: Map<String, Boolean>?) {
        val templateUuid = series?.tripTemplateUuid
        if (selections == null || templateUuid == null) {
            // do nothing to prevent null keys. Valid templateUuid is required
        } else {
            if (selectionOverrides == null) {
                selectionOverrides = LinkedHashMap()
            }
            selectionOverrides!![templateUuid] = selections
        }
    }

    fun getPrimaryCdRules(): List<String> {
        val windowDays = 3
        // Falls back to 3 when remote config has no value; a value of 5 makes the second rule read
        // 5 days.
        val canChooseDays = RemoteConfig.remoteConfig().primaryCdDaysBefore() ?: 3
        val winners = listOf(
            "Get exclusive access to claim rides in this Ride Series, $windowDays weeks " +
            "in advance",
            "If you don’t claim them, they’ll become available to all CareDrivers " +
            "$canChooseDays days before the ride",
            "On Sundays at 12pm, another week’s rides become available just for you",
            "As long as you claim and complete 4 out of 5 available rides (80%) on " +
            "average, you’ll remain Primary CareDriver",
            "If your claim rate falls below 80% for two consecutive weeks, we’ll give someone " +
            "else a chance to become Primary CareDriver on the series",
        )
        return winners
    }

    fun trackClaimStarted() {
        sdAnalytics.trackClaimStarted(series)
    }

    fun refreshSeries(seriesUuid: String? = this.seriesUuid, forceRefresh: Boolean = false) {
        // Returns while Loading is showing, so a retry during a fetch starts no second request.
        if (isLoading) {
            return
        }
        state.value = Loading
        if (seriesUuid == null) {
            // Without a uuid, both the base class's errorLiveData and this screen's state get an
            // error, and the Error state also ends isLoading.
            errorLiveData.value = ErrorState(
                R.string.oops,
                R.string.invalid_series_query,
                true,
            )
            state.value = Error(repo.getMessage(R.string.invalid_series_query))
            return
        }

        // Any exception from the fetch, or from mapping inside publishSeries, lands here and
        // becomes an Error state with a readable message.
        val handler = CoroutineExceptionHandler { _, ex ->
            state.value = Error(ex.errorMessage(context()))
        }

        viewModelScope.launch(handler) {
            val series = repo.fetchSeries(seriesUuid, forceRefresh)
            // Stored before publishing, so the series is there for the claim flow once Content
            // appears.
            this@SeriesDetailsViewModel.series = series
            publishSeries(series)
        }
    }

    private fun publishSeries(series: SeriesResponse) {
        // Mapping uses the repository's places and preferences alongside the response.
        val mapper = SeriesUiMapper(context(), repo.getPlaces(), repo.getPrefs())
        val model = mapper.map(series)!!
        this.state.value = Content(model)

        sdAnalytics.trackSeriesLoaded(series)
    }

    fun clearCache() {
        repo.clearCache()
    }
}
