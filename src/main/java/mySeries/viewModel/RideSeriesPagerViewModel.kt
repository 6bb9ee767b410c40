/*
 * Feeds a pager of ride series pages. loadSeries reads the cached series list, turns each series
 * into a FragmentRequest for MyRideSeriesNewFragment, and publishes that array together with the
 * ID it was given through getSeriesItems. selectPage posts the chosen position and request through
 * getPageSelection and skips null requests. A selected position and a shown flag are kept as plain
 * in-memory fields that callers set and read directly. The class also builds the claim-rule texts
 * shown for a series.
 */
package mySeries.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions2.toJsonString
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.mySeries.details.view.MyRideSeriesNewFragment
import com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel
import models.FragmentRequest
import app.resources.SettingsManager
import us.cylevik.client.response.SeriesResponse

class RideSeriesPagerViewModel(application: Application) : ErrorHandlingViewModel(application) {

    /**
     * Set by markShown and never cleared in this class.
     */
    private var shown: Boolean = false

    /**
     * Stays -1 until setSelectedPosition is called. It is separate from the page-selection
     * LiveData.
     */
    private var selectedPosition = -1

    /**
     * Emits the built page array paired with the ID that was passed to loadSeries.
     */
    private val _seriesItems = MutableLiveData<Pair<Array<FragmentRequest?>, Int>>()
    /**
     * Emits the latest position and request pair from selectPage.
     */
    private val _pageSelection = MutableLiveData<Pair<Int, FragmentRequest>>()

    fun markShown() {
        shown = true
    }

    fun isShown() = shown

    fun getClaimRuleTexts(): List<String> {
        // The week count is fixed here, while the day count comes from settings. If that setting
        // is null it falls back to 3, so the second rule then reads "3 days before the ride".
        val totalWeightWeeks = 3
        val daysInMarketplaceAtNoon = SettingsManager.getInstance().getDaysInMarketplaceAtNoon() ?: 3

        return listOf(
            "Get exclusive access to claim rides in this Ride Series, $totalWeightWeeks weeks in advance",
            "If you don’t claim them, they’ll become available to all CareDrivers $daysInMarketplaceAtNoon days before the ride",
            "On Sundays at 12pm, another week’s rides become available just for you",
            "As long as you claim and complete 4 out of 5 available rides (80%) on average, you’ll remain Primary CareDriver",
            "If your claim rate falls below 80% for two consecutive weeks, we’ll give someone else a chance to become Primary CareDriver on the series",
        )
    }

    fun getSelectedPosition() = selectedPosition

    fun getSeriesItems(): LiveData<Pair<Array<FragmentRequest?>, Int>> = _seriesItems

    fun getPageSelection(): LiveData<Pair<Int, FragmentRequest>> = _pageSelection

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Assigns value directly, so under LiveData's rules it must be called on the main thread. The
     * selectedId is passed on unchanged and is not checked against the series list.
     */
    fun loadSeries(selectedId: Int) {
        val seriesList = MySeriesListViewModel.getCachedSeries()
        val mapped = buildSeriesItems(seriesList)
        _seriesItems.value = Pair(mapped, selectedId)
    }

    /**
     * A null request is dropped without emitting, so observers keep the previous selection.
     */
    fun selectPage(position: Int, fragmentRequest: FragmentRequest?) {
        fragmentRequest ?: return
        _pageSelection.value = Pair(position, fragmentRequest)
    }

    /**
     * Each series becomes a request whose arguments hold the series as JSON and its list index,
     * and withIndex(index) is then applied. For example, three series give indices 0, 1 and 2. A
     * null list gives an empty array, never null.
     */
    private fun buildSeriesItems(
        responseItems: List<SeriesResponse>?
    ): Array<FragmentRequest?> {
        return responseItems
            ?.mapIndexed { index, seriesResponse ->
                FragmentRequest(
                    MyRideSeriesNewFragment::class.java.name,
                    null,
                    mapOf(
                        "series_item" to seriesResponse.toJsonString(),
                        "pager_index" to index
                    )
                ).withIndex(index)
            }
            ?.toTypedArray()
            ?: arrayOf()
    }
}
