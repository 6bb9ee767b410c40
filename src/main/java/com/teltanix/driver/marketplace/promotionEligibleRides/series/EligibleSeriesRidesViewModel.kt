/*
 * Provides a paged, cached stream of ride UI models for one series, which the screen can collect.
 * Each time paging needs a new source, the factory reads the series UUID from saved state and
 * builds an `EligibleSeriesPagingSource` from the repo. Each loaded item goes through the mapper
 * before it is cached. Busy state also counts the repository's own loading flag.
 */
package com.teltanix.driver.marketplace.promotionEligibleRides.series

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.marketplace.promotions.EligibleSeriesPagingSource
import app.marketplace.promotions.EligibleSeriesRepo
import app.marketplace.promotions.PromotedSeriesMapper
import series.rides.SeriesRideModel
import app.viewmodel.ErrorHandlingViewModel

class EligibleSeriesRidesViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: EligibleSeriesRepo,
    private val mapper: PromotedSeriesMapper
) : ErrorHandlingViewModel(application) {

    companion object {
        private const val SERIES_UUID_KEY: String = "series_uuid"
        /**
         * The initial load is set to the same 16 items, so the first load fetches one page rather
         * than paging's default of three.
         */
        private const val PAGE_SIZE: Int = 16
        private const val PREFETCH_DISTANCE: Int = 3
    }

    var isRefreshPending: Boolean = false

    /**
     * The map runs before `cachedIn`, so the cache holds mapped models and re-collecting after a
     * config change does not map them again.
     */
    val pagingFlow: Flow<PagingData<SeriesRideModel>> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = PREFETCH_DISTANCE,
            enablePlaceholders = false,
            initialLoadSize = PAGE_SIZE,
        ),
        pagingSourceFactory = { EligibleSeriesPagingSource(repo, readSeriesUuid()) }
    ).flow
        .map { pagingData -> pagingData.map { mapper.toUiModel(it) } }
        .cachedIn(viewModelScope)

    override fun isBusy(): Boolean {
        return super.isBusy() || repo.isLoading()
    }

    /**
     * Runs inside the paging source factory, so a missing key throws `IllegalArgumentException`
     * when the first load starts, not when the ViewModel is built.
     */
    private fun readSeriesUuid(): String = requireNotNull(handle.get<String>(SERIES_UUID_KEY)) {
        "Missing series UUID"
    }
}
