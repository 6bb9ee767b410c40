/*
 * Supplies the referral screen with a paged feed of referral items and with award amount texts,
 * and sends an analytics track event when it is created. The Pager makes a new
 * ReferralPagingSource over repo for each load generation. The mapper converts each loaded item to
 * a ReferralFeedItem, and cachedIn keeps the stream in viewModelScope so that later collectors
 * reuse pages already loaded. The award texts read repo's referral settings again on each call.
 */
package com.teltanix.driver.referral.feed

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.referral.events.ReferAndEarn
import extensions.getAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.extensions.intOrZero
import referral.feed2.FeedItemMapper
import referral.feed2.ReferralPagingSource
import referral.feed2.ReferralRepo
import referral.feed.ReferralFeedItem
import app.resources.CurrencyFormat
import app.viewmodel.ErrorHandlingViewModel

class ReferAndEarnViewModel(
    application: Application,
    private val repo: ReferralRepo,
    private val mapper: FeedItemMapper
) : ErrorHandlingViewModel(application) {

    /**
     * initialLoadSize is 16, the same as pageSize, so the first load fetches one page instead of
     * Paging's default of three pages; with prefetchDistance 3 the next page is requested when the
     * list comes within 3 items of the loaded end.
     */
    val pagingData: Flow<PagingData<ReferralFeedItem>> = Pager(
        PagingConfig(pageSize = 16, prefetchDistance = 3, enablePlaceholders = false, initialLoadSize = 16)
    ) { ReferralPagingSource(repo) }
        .flow
        .map { data ->
            data.map { item ->
                mapper.map(item)
            }
        }
        .cachedIn(viewModelScope)

    init {
        // Runs once per ViewModel instance. A missing driver or a null slug or email is sent as an
        // empty string, not omitted.
        getAnalytics().sendTrack(
            ReferAndEarn(
                properties = mapOf(
                    "velvaVex" to (repo.getDriver()?.slug ?: ""),
                    "email" to (repo.getDriver()?.email ?: "")
                )
            )
        )
    }

    /**
     * A null settings object or null cents field goes through intOrZero before the value is
     * formatted in whole dollars.
     */
    fun getFirstRideAwardText(): String = CurrencyFormat.formatDollarsOnly(repo.getReferralSettings()?.firstRideAwardCents.intOrZero())
    fun getSignUpAwardText(): String = CurrencyFormat.formatDollarsOnly(repo.getReferralSettings()?.signUpAwardCents.intOrZero())
}
