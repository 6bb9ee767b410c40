package com.teltanix.driver.marketplace.seriesRideDetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.resources.SettingsManager
import app.series.data.SeriesDetailsRepository
import app.series.events.SeriesEventTracker
import app.series3.SeriesCardMapper
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.DialogResource
import ride.summary.SummaryState
import us.cylevik.client.response.SeriesResponse

class SeriesDetailsViewModel(
    application: Application, private val repo: SeriesDetailsRepository,
    private val sdAnalytics: SeriesEventTracker,
    private val handle: SavedStateHandle
) : ErrorHandlingViewModel(application) {


    private var response: SeriesResponse? = null
    private var lastQuery: String? = null
    private val selectionOverrideKey = "selection_override"
    /**
     * Restored from saved state, so overrides survive process recreation. Keyed by trip template
     * id, each value maps a day to a Boolean.
     */
    private var selectionOverrides = handle.get<MutableMap<String, Map<String, Boolean>>?>(selectionOverrideKey)


    private val summaryLiveData = MutableLiveData<SummaryState>()

    /**
     * Verbose representation of a claim series, including latest details.
     * Can be an error, in the case of invalid input.
     */
    val summary: LiveData<SummaryState> get() = summaryLiveData

    /**
     * Empty is set when a load starts and replaced by Success or Error, so a second refresh is
     * ignored while one is in flight.
     */
    override fun isBusy(): Boolean = super.isBusy() || summaryLiveData.value is SummaryState.Empty

    /**
     * Retrieves a relative set of boolean values with the associated day as a key
     */
    fun selectionOverrideForSeries(): Map<String, Boolean>? {
        // Null until a response is loaded, or when no override was saved for this series'
        // template.
        return response?.tripTemplateUuid?.let { id ->
            selectionOverrides?.get(id)
        }
    }

    val currentResponse get() = response

    /**
     * Provides a list of claim rules which apply to all Series
     * on the Marketplace
     */
    fun claimRules(): List<String> {
        // Falls back to 3 days when the setting is missing
        val advanceDays = SettingsManager.getInstance().getDaysInMarketplaceAtNoon() ?: 3

        return listOf(
            "Get exclusive access to claim rides in this Ride Series, 3 weeks in advance",
            "If you don’t claim them, they’ll become available to all CareDrivers $advanceDays days before the ride",
            "On Sundays at 12pm, another week’s rides become available just for you",
            "As long as you claim and complete 4 out of 5 available rides (80%) on average, you’ll remain Primary CareDriver",
            "If your claim rate falls below 80% for two consecutive weeks, we’ll give " + "someone else a chance to become Primary CareDriver on the series"
        )
    }

    /**
     * Reload summary and trip info from the API.
     */
    fun refreshSeriesRide(query: String? = lastQuery, forceRefresh: Boolean = false) {
        if (isBusy()) return
        // Set before the null check, so an invalid query still passes through Empty and ends in
        // Error, which clears busy.
        summaryLiveData.value = SummaryState.Empty

        if (query == null) {
            mutableEvent.value = DialogResource(R.string.oops, R.string.invalid_series_query, exitOnDialogButtonTapped = true)
            summaryLiveData.value = SummaryState.Error(repo.getString(R.string.invalid_series_query))
            return
        }

        // Any failure in the fetch or the mapping ends as Error, so the summary never stays stuck
        // at Empty.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            summaryLiveData.value = SummaryState.Error(exception.getUserMessage(getDriverApp()))
        }

        viewModelScope.launch(exceptionHandler) {

            val response = repo.retrieveMarketplaceSeries(query, forceRefresh)
            applyResponse(response)
        }
    }

    /**
     * Stores user's saved weekly preferences per series instance
     */
    fun saveSelectionOverride(map: Map<String, Boolean>?) {
        if (map == null) return
        // Overrides are keyed by the series' trip template id
        response?.tripTemplateUuid?.let {
            // Created on first save when saved state held no map.
            if (selectionOverrides == null) {
                selectionOverrides = mutableMapOf()
            }

            selectionOverrides?.put(it, map)

            // Written back after every change so saved state holds the current map.
            saveOverridesToHandle()

        }
    }

    fun updateQuery(query: String?) {
        // Stored first so a later refreshSeriesRide() with no arguments reuses this query.
        lastQuery = query
        refreshSeriesRide(query)
    }

    /**
     * Updates local instance with latest retrieved details of a Series ride
     */
    private fun applyResponse(response: SeriesResponse) {
        // Stored before mapping, so currentResponse and trackSeries see it even if mapping throws.
        this.response = response
        val repositoryMapper = SeriesCardMapper(getDriverApp(), repo.getSavedLatLng(), repo.getDefaultLatLng())
        // A null mapping result throws here and is reported through the exception handler as
        // Error.
        val newSummary = repositoryMapper.toSeriesModel(response)!!
        summaryLiveData.value = SummaryState.Success(newSummary)
        // Analytics fires only after Success has been posted.
        sdAnalytics.publishSeriesWithDriver(response)
    }

    private fun saveOverridesToHandle() {
        handle.set(selectionOverrideKey, selectionOverrides)
    }

    /**
     * Clears the repository's in-memory cache, so that the next load
     * fetches fresh series details.
     */
    fun clearCache() {
        repo.clearCache()
    }

    fun trackSeries() {
        sdAnalytics.publishSeries(response)
    }
}
