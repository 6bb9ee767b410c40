/*
 * Loads the expanded ride list for one series and publishes it as list state, a sort label and a
 * has-results flag. setSeries stores the series and starts the first load. refreshList and
 * toggleSortMethod fetch through the repo on viewModelScope, handleResponse maps the reply to
 * Loaded or Empty, and ExceptionHandler turns a failure into Error. The Loading state acts as a
 * lock: isBusy makes both entry points return early until a result or an error replaces it.
 */
package com.teltanix.driver.marketplace.seriesListExpanded.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse
import app.marketplace.series.SeriesExpandedRepo
import th.SeriesRideMapper
import app.marketplace.seriesrides.toRidesRequest
import app.marketplace.seriesrides.SeriesListItem
import sorting.SortMethodCycler
import app.series.SeriesAnalytics
import app.viewmodel.ErrorHandlingViewModel
import app.extensions2.getUserMessage
import extensions.getDriverApp
import com.teltanix.driver.marketplace.mapOverview.domain.RidesRequest
import com.teltanix.driver.marketplace.seriesRidesList.ui.model.ShowMoreSeriesModel
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import marketplace.cache.MarketplaceCache
import marketplace.seriesSearch.SeriesListState
import marketplace.seriesSearch.toSearchParams
import lanneRo.SearchTimeFormatter

class MarketplaceSeriesExpandedListViewModel(
    application: Application,
    private val repo: SeriesExpandedRepo,
    private val seriesAnalytics: SeriesAnalytics,
) : ErrorHandlingViewModel(application) {

    var isRefreshing = false

    private var analyticsLogged = false
    private var series: ShowMoreSeriesModel? = null
    /**
     * Starts from the saved filter's sort, or the default when there is none; after that, only
     * toggleSortMethod changes it.
     */
    private var sortMethod: MarketplaceSortMethod = resolveSortMethod()

    /**
     * Set at construction, so shouldRefresh returns false during the first 1500 ms.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()
    // Minimum time between two refreshes
    private val refreshIntervalMs = 1500L

    private val _sortDescription = MutableLiveData<String>()
    val sortDescription: LiveData<String>
        get() = _sortDescription
    private val _hasResults = MutableLiveData<Boolean>()
    val hasResults: LiveData<Boolean>
        get() = _hasResults

    private val _listState = MutableLiveData<SeriesListState>()
    val listState: LiveData<SeriesListState>
        get() = _listState

    override fun isBusy(): Boolean = super.isBusy() || _listState.value is SeriesListState.Loading

    fun buildCacheKey(): String {
        return series?.timeWindowKey?.let {
            MarketplaceCache.expandedSeriesKey(it, sortMethod)
        } ?: ""
    }

    /**
     * Checks the time and moves the mark in one step: with the mark at 0, a call at 2000 ms
     * returns true and moves the mark to 2000, and a call at 3000 ms then returns false.
     */
    fun shouldRefresh(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastRefreshTime > refreshIntervalMs) {
            lastRefreshTime = now
            true
        } else false
    }

    fun setSeries(series: ShowMoreSeriesModel?) {
        this.series = series
        _sortDescription.value = sortMethod.uiDescription
        refreshList()
    }

    /**
     * The sortMethod argument only shapes this request and is not stored; nothing changes when
     * busy, when no series is set, or when the series yields no search params.
     */
    fun refreshList(
        sortMethod: MarketplaceSortMethod = this.sortMethod,
        forceRefresh: Boolean = false
    ) {
        if (isBusy()) return
        val captured = series ?: return
        val searchParams = captured.toSearchParams(sortMethod)
        if (searchParams == null) return

        // Set before launching so that isBusy blocks overlapping loads.
        _listState.value = SeriesListState.Loading
        viewModelScope.launch(ExceptionHandler()) {
            val groupResponse = repo.retrieveExpandedSeriesRides(searchParams, forceRefresh)
            handleResponse(groupResponse)
        }
    }

    fun saveListings(listings: List<SeriesListItem>?) {
        if (listings == null) return
        repo.getSavedFilter()?.let {
            seriesAnalytics.trackAvailableSeriesMapFromSearch(it, listings)
        }
    }

    /**
     * Checked first so the sort cannot change while a load with the old sort runs.
     */
    fun toggleSortMethod() {
        if (isBusy()) return
        val newMethod = SortMethodCycler.next(sortMethod)
        sortMethod = newMethod
        _sortDescription.value = newMethod.uiDescription
        refreshList()
    }

    fun buildRidesRequest(): RidesRequest? {
        return series?.let { it.toRidesRequest(sortMethod) }
    }

    /**
     * A null response or missing listings map to an empty list, which gives Empty with hasResults
     * false.
     */
    private fun handleResponse(groupResponse: ExpandedSeriesGroupResponse?) {
        val uuid = repo.getHomeAddress() ?: ""
        val mapped = SeriesRideMapper(uuid).mapRides(groupResponse?.listings.orEmpty())
        if (mapped.isEmpty()) {
            _listState.value = SeriesListState.Empty
            _hasResults.value = false
        } else {
            _listState.value = SeriesListState.Loaded(mapped)
            _hasResults.value = true
        }
        // Runs for Empty as well as Loaded, so the first response of either kind is the one
        // tracked.
        logAnalytics(mapped)
    }

    // The series group is tracked only once per view model
    private fun logAnalytics(listItems: List<SeriesListItem>) {
        if (analyticsLogged) return
        val method = resolveSortMethod()
        val startTime = series?.startTime
        val endTime = series?.endTime
        // Counts only items whose viewType is 1.
        val size = listItems.count { it.viewType == 1 }
        seriesAnalytics.trackShowMoreMap(size, startTime, endTime, method.sort)
        analyticsLogged = true
    }

    private fun resolveSortMethod(): MarketplaceSortMethod =
        repo.getSavedFilter()?.sortMethod ?: SearchTimeFormatter.getDefaultSortMethod()

    /**
     * Attached in refreshList; replacing Loading with Error here lets the next refresh through,
     * and no analytics are logged for a failed load.
     */
    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _listState.value = SeriesListState.Error(exception.getUserMessage(this@MarketplaceSeriesExpandedListViewModel.getDriverApp()))
            _hasResults.value = false
        }
    }
}
