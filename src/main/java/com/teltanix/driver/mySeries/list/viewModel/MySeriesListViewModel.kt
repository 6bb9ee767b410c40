/*
 * Fetches the driver's series over the REST service on construction, maps them into list items and
 * publishes a ListState, a selected-row index and a timed loading flag through LiveData. A
 * selection requested before items exist is held and replayed after loading; the raw list is also
 * kept in a companion field, and shouldRefresh throttles reloads to once per two seconds.
 */
package com.teltanix.driver.mySeries.list.viewModel

import app.analytics.events.MyRideSeriesListEvent
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.getAnalytics
import extensions.getDriverApp
import kotlinx.coroutines.launch
import app.extensions.intOrZero
import app.extensions.longOrZero
import app.driver.profile2.ResourceFormatter
import app.rest.V1RestService
import app.series2.SeriesMapper
import app.trips.ListState
import app.trips.TripSchedule
import app.extensions2.getUserMessage
import us.cylevik.client.response.SeriesResponse
import app.viewmodel.ErrorHandlingViewModel

class MySeriesListViewModel(
    app: Application,
    private val resDataSource: ResourceFormatter
) : ErrorHandlingViewModel(app) {

    private val uiState = MutableLiveData<ListState>()
    private val selectedIndex = MutableLiveData<Int>()
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Held only while no items are shown; selectSeries clears it.
     */
    private var selectedSeriesUuid: String? = null
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var lastRefreshTime: Long? = null
    private val refreshIntervalMs = 2000L


    init {
        loadMySeriesRides()
    }


    companion object {
        /**
         * Overwritten on every load, with null when no response arrives.
         */
        @Volatile
        private var cachedSeries: List<SeriesResponse>? = null

        fun getCachedSeries(): List<SeriesResponse>? = cachedSeries
    }

    private fun logSeriesCount(count: Int, isRefresh: Boolean) {
        // Only the initial load is tracked, not refreshes.
        if (!isRefresh) {
            getAnalytics().track(
                MyRideSeriesListEvent(
                    properties = mapOf("numSeries" to count, "driverIDsegment" to resDataSource.getDriverScore())
                )
            )
        }
    }

    fun selectSeries(seriesUuid: String) {
        val currentState = uiState.value ?: return
        if (currentState is ListState.ItemsState) {
            showLoadingFor(4000L)
            selectedSeriesUuid = null
            // An unknown uuid leaves selectedIndex unchanged.
            val index = currentState.items.indexOfFirst { it.uuid == seriesUuid }
            if (index != -1) {
                selectedIndex.value = index
            }
        } else {
            // Replayed by loadMySeriesRides once items arrive.
            selectedSeriesUuid = seriesUuid
        }
    }

    fun loadMySeriesRides(isRefresh: Boolean = false) {
        if (isBusy()) return
        uiState.value = ListState.IdleState
        val ehandler = createErrorHandler { t ->
            uiState.value = ListState.ErrorState(t.getUserMessage(getDriverApp()))
        }
        viewModelScope.launch(ehandler) {
            val value = V1RestService.getInstance()?.service?.getMySeries()
            cachedSeries = value?.tripTemplates
            val currentSeries = value?.tripTemplates
            if (currentSeries.isNullOrEmpty()) {
                uiState.value = ListState.LoadingState
            } else {
                // value is non-null here since its tripTemplates were non-empty; a TripSchedule of
                // altViewType is appended after the series.
                val mappedItems = SeriesMapper(getDriverApp()).toSeriesItems(value!!).toMutableList()
                mappedItems.add(TripSchedule(TripSchedule.altViewType))
                uiState.value = ListState.ItemsState(mappedItems)
                selectedSeriesUuid?.let { selectSeries(it) }
            }
            logSeriesCount(intOrZero(value?.tripTemplates?.size), isRefresh)
        }
    }

    fun shouldRefresh(): Boolean {
        // The first call returns true and starts the interval.
        if (lastRefreshTime == null) {
            lastRefreshTime = System.currentTimeMillis()
            return true
        }
        // Example: last refresh at 10,000 ms, a call at 11,500 returns false; at 12,000 it returns
        // true and restarts the window.
        if (System.currentTimeMillis() - lastRefreshTime.longOrZero() >= refreshIntervalMs) {
            lastRefreshTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun showLoadingFor(durationMs: Long) {
        isLoading.value = true
        // Each call posts its own reset, so 4,000 ms at t=0 then again at t=3,000 clears the flag
        // at 4,000.
        handler?.postDelayed({ isLoading.value = false }, durationMs)
    }

    override fun onCleared() {
        // Drops every pending reset so none writes LiveData after clearing; afterwards
        // showLoadingFor sets the flag without scheduling a reset.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onCleared()
    }

    fun getSelectedIndex(): LiveData<Int> {
        return selectedIndex
    }
    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }
    fun getUiState(): LiveData<ListState> {
        return uiState
    }
}
