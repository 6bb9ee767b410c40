/*
 * Loads and shows an expanded list of marketplace series for one ShowMoreSeriesModel, with a sort
 * order the user can cycle. setSeriesModel or cycleSortMethod updates the subtitle and calls
 * fetchSeriesList, which builds a request from the model and the sort method and fetches it in
 * viewModelScope. publishListings then maps the response into list and loading LiveData, and
 * SeriesListErrorHandler turns failures into an error state. The IdleState set before each fetch
 * doubles as a busy flag, so overlapping fetches and sort changes are dropped until a result or an
 * error replaces it.
 */
package com.teltanix.driver.marketplaceSeriesListExpanded.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.series.SeriesAnalytics
import com.teltanix.driver.marketplace.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.marketplaceOverview.domain.RidesRequest
import com.teltanix.driver.marketplaceSeriesList.ui.model.ShowMoreSeriesModel
import common.ContextHelper
import extensions.ErrorMessageMapper
import filtersettings.FilterSettingsHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mapper.SeriesItemMapper
import repository.SeriesRepository
import seriesmodel.MarketplaceSeriesItem
import seriesmodel.RidesRequestFactory
import app.trips.ListState
import seriesstate.SeriesRequestFactory
import sort.SortMethodCycler
import timewindow.TimeWindowKeys
import us.cylevik.client.response.marketplace.ExpandedSeriesGroupResponse
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MarketplaceSeriesExpandedListViewModel(
    application: Application,
    private val repo: SeriesRepository,
    private val seriesAnalytics: SeriesAnalytics
) : BaseViewModel(application) {

    private var loading: Boolean = false
    private var analyticsSent = false
    private var seriesModel: ShowMoreSeriesModel? = null
    /**
     * Taken from the repository's filter settings when present, otherwise the helper's default. It
     * is read during construction, so later filter changes do not affect it.
     */
    private var sortMethod = resolveSortMethod()
    /**
     * Starts at construction time, so shouldRefresh returns false for the first 1.5 seconds.
     */
    private var lastRefreshTime = System.currentTimeMillis()

    private val refreshIntervalMillis = 1500L

    private fun resolveSortMethod(): MarketplaceSortMethod {
        repo.filterSettings()?.sortMethod()?.let { return it }
        return FilterSettingsHelper.defaultSortMethod()
    }

    private fun publishListings(response: ExpandedSeriesGroupResponse?) {
        val mapper = SeriesItemMapper(repo.driverId().orEmpty())
        val seriesList = mapper.map(response?.listings.orEmpty())
        // An empty result posts LoadingState with false, and a non-empty one posts LoadedState
        // with true. Analytics are reported in both cases.
        if (seriesList.isEmpty()) {
            listState.value = ListState.LoadingState
            loadingState.value = false
        } else {
            listState.value = ListState.LoadedState(seriesList)
            loadingState.value = true
        }
        reportAnalytics(seriesList)
    }

    private fun reportAnalytics(seriesList: List<MarketplaceSeriesItem>) {
        // Runs at most once per ViewModel, so later fetches and sort changes send nothing more.
        if (analyticsSent) return
        val startTime = seriesModel?.startTime
        val endTime = seriesModel?.endTime
        val numSeries = seriesList.size
        var numBids = 0
        // Counts the items whose itemType() returns 1 as bids. For example, five series with two
        // such items report numBids 2 and numSeries 5.
        seriesList.forEach { item ->
            if (item.itemType() == 1) numBids++
        }
        seriesAnalytics.trackSeriesShown(numBids, startTime, endTime, numSeries)
        analyticsSent = true
    }

    private val subtitle = MutableLiveData<String>()
    private val listState = MutableLiveData<ListState>()
    private val loadingState = MutableLiveData<Boolean>()

    fun isLoading(): Boolean = loading

    fun ridesRequest(): RidesRequest? {
        val model = seriesModel ?: return null
        return RidesRequestFactory.create(model, sortMethod)
    }

    fun buildTimeWindowKey(): String {
        // Returns an empty string when there is no model or the model has no time window key.
        val model = seriesModel ?: return ""
        val timeWindowKey = model.timeWindowKey ?: return ""
        return TimeWindowKeys.format(timeWindowKey, sortMethod)
    }

    fun shouldRefresh(): Boolean {
        val now = System.currentTimeMillis()
        // Allows one refresh per interval and restarts the interval when it does. For example,
        // with the last refresh at 10,000 ms, a call at 11,400 returns false and a call at 11,600
        // returns true and stores 11,600.
        if (now - lastRefreshTime > refreshIntervalMillis) {
            lastRefreshTime = now
            return true
        }
        return false
    }

    fun observeLoading(): LiveData<Boolean> = loadingState
    fun observeSubtitle(): LiveData<String> = subtitle
    fun observeListState(): LiveData<ListState> = listState

    fun trackListingsShown(seriesList: List<MarketplaceSeriesItem>?) {
        if (seriesList == null) return
        repo.filterSettings()?.let {
            seriesAnalytics.trackListingsShown(it, seriesList)
        }
    }

    /**
     * The sort method defaults to the stored one, so callers must update the field first, as
     * cycleSortMethod does.
     */
    fun fetchSeriesList(
        sortMethod: MarketplaceSortMethod = this.sortMethod,
        allowCached: Boolean = false
    ) {
        if (isBusy()) return
        val model = seriesModel ?: return
        val request = SeriesRequestFactory.create(model, sortMethod) ?: return
        // Setting IdleState before launching makes isBusy true until publishListings or the error
        // handler replaces it.
        listState.value = ListState.IdleState
        viewModelScope.launch(SeriesListErrorHandler()) {
            val response = repo.fetchExpandedSeries(request, allowCached)
            publishListings(response)
        }
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun setSeriesModel(model: ShowMoreSeriesModel?) {
        seriesModel = model
        subtitle.value = sortMethod.uiDescription
        // A null model still updates the subtitle, but the fetch returns without a request.
        fetchSeriesList()
    }

    fun cycleSortMethod() {
        if (isBusy()) return
        // Blocked while a fetch is running, so the sort method and the list shown cannot drift
        // apart.
        sortMethod = SortMethodCycler.next(sortMethod)
        subtitle.value = sortMethod.uiDescription
        fetchSeriesList()
    }

    private inner class SeriesListErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A failed fetch replaces IdleState with an error message, which clears the busy state
            // so a new fetch can start.
            listState.value = ListState.ErrorState(
                ErrorMessageMapper.message(exception, ContextHelper.context(this@MarketplaceSeriesExpandedListViewModel))
            )
            loadingState.value = false
        }
    }

    override fun isBusy(): Boolean = super.isBusy() || listState.value is ListState.IdleState
}
