/*
 * Loads incentives from the repository inside viewModelScope, maps them to a ProgressState and
 * publishes it through state. fetchPromotions drops calls while the view model is busy. A swipe
 * refresh leaves the current state on screen instead of emitting Loading. Exceptions from the
 * fetch or the mapping become an Error with a user-facing message.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.getDriverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import milestone.ProgressState
import promotions.CurrentPromotionsMapper
import promotions.PromotionsRepository
import ralrara.RideRequester
import us.cylevik.client.response.promotions.IncentivesResponse
import app.extensions2.getUserMessage
import app.viewmodel.ErrorHandlingViewModel

class CurrentPromotionsViewModel @ViewModelInject constructor(
    application: Application,
    private val repo: PromotionsRepository,
    private val mapper: CurrentPromotionsMapper,
    private val analytics: RideRequester

) : ErrorHandlingViewModel(application) {

    private val mutableState = MutableLiveData<ProgressState>()
    val state: LiveData<ProgressState> = mutableState

    /**
     * Loading only counts as busy when it was actually set, and a swipe refresh never sets it.
     */
    override fun isBusy(): Boolean = super.isBusy() || mutableState.value == ProgressState.Loading

    fun fetchPromotions(isSwipeToRefresh: Boolean = false) {
        if (isBusy()) return
        if (!isSwipeToRefresh) mutableState.value = ProgressState.Loading

        // Any exception from fetchIncentives or mapToState ends the coroutine and reaches this
        // handler, which publishes Error.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            mutableState.value = ProgressState.Error(exception.getUserMessage(getDriverApp()))
        }
        viewModelScope.launch(exceptionHandler) {
            mutableState.value = mapToState(repo.fetchIncentives())
        }
    }

    /**
     * Returns Empty only when all three parts are missing. For example, an empty eligible list,
     * null milestones and a null target give Empty, while one eligible promotion alone gives
     * Loaded. A null model passes all three checks and returns Empty, so the !! is reached only
     * with a non-null model.
     */
    fun mapToState(response: IncentivesResponse): ProgressState {
        mapper.mapProgress(response).let { model ->
            return if (
                model?.eligiblePromotions.isNullOrEmpty() &&
                model?.milestones.isNullOrEmpty() &&
                model?.targetMilestone == null
            ) {
                ProgressState.Empty
            } else {
                ProgressState.Loaded(model!!)
            }
        }
    }

    fun trackScreenView() {
        analytics.dispatchDefault()
    }

}
