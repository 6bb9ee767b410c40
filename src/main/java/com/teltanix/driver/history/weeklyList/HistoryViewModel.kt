/*
 * Serves weekly history as paged display items, mapping each loaded page through the mapper, and
 * reports busy while the repository fetches.
 */
package com.teltanix.driver.history.weeklyList

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.map
import app.viewmodel.ErrorHandlingViewModel
import app.history.weekly2.HistoryRepo
import app.history.weekly2.WeeklyHistoryPagingSource
import app.history.weekly2.WeeklyInvoiceMapper

class HistoryViewModel(
    application: Application,
    private val repo: HistoryRepo,
    private val mapper: WeeklyInvoiceMapper) : ErrorHandlingViewModel(application) {

    companion object

    /**
     * A fresh paging source is built on each invalidation. Pages hold 16 items, and the next one
     * is requested within 3 items of the end. cachedIn keeps the mapped pages for anyone who
     * collects again.
     */
    val pagerFlow = Pager(
        config = PagingConfig(
            pageSize = 16,
            prefetchDistance = 3,
            enablePlaceholders = false,
            initialLoadSize = 16,
        ),
        pagingSourceFactory = { WeeklyHistoryPagingSource(repo) }
    )
        .flow
        .map { pagingData -> pagingData.map { mapper.map(it) } }
        .cachedIn(viewModelScope)

    /**
     * Busy if the base class is busy or a repository fetch is running.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || repo.isFetching
    }
}
