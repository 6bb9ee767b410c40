/*
 * Fetches region bonus data from the repository and publishes it as RegionsState LiveData for the
 * activity. A fetch runs once at construction and again on each refresh; while one is running,
 * further refreshes are dropped. A fetch ends in Idle when there is nothing to show, in Success
 * with the mapped page model, or in Error through the coroutine exception handler.
 */
package com.teltanix.driver.referral.regionBonuses

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.viewmodel.ErrorHandlingViewModel
import extensions.driverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import referral.bonus.ReferralBonusMapper
import referral.bonus.ReferralBonusRepo
import region.list.RegionsState
import us.cylevik.client.response.referral.RegionBonusResponse

/**
 * View model for region bonuses
 */
class RegionBonusViewModel constructor(
    application: Application,
    private val repository: ReferralBonusRepo,
    private val mapper: ReferralBonusMapper,
) : ErrorHandlingViewModel(application) {

    private val mutableState = MutableLiveData<RegionsState>()
    internal val state: LiveData<RegionsState> = mutableState

    /**
     * Starts loading as soon as the view model exists, so the first observer already receives
     * Loading or a result.
     */
    init {
        refresh()
    }

    fun refresh() {
        // A second refresh while state is Loading, or while the base class reports busy, is
        // dropped.
        if (isBusy()) return
        val handler = ErrorHandler(this)
        // Exceptions from the fetch or the mapping reach ErrorHandler, which replaces Loading with
        // Error so a later refresh can run again.
        viewModelScope.launch(handler) {
            mutableState.value = RegionsState.Loading
            val response = repository.fetchRegionBonus()
            publishResponse(response)
        }
    }

    override fun isBusy(): Boolean {
        return super.isBusy() || mutableState.value is RegionsState.Loading
    }

    private fun publishResponse(response: RegionBonusResponse?) {
        val groups = response?.referralInfo?.groups
        val promotions = response?.referralInfo?.promotedReferrals
        // A null response, a null referralInfo, or both lists null or empty give Idle; for
        // example, empty groups with null promotions give Idle, while one group gives Success.
        if (groups.isNullOrEmpty() && promotions.isNullOrEmpty()) {
            mutableState.value = RegionsState.Idle
            return
        }
        val model = mapper.toRegionBonus(response)!!
        mutableState.value = RegionsState.Success(model)
    }

    class ErrorHandler(private val model: RegionBonusViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * The user-facing message comes from getUserMessage with the app context, and setting it
         * clears the Loading state.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableState.value =
                RegionsState.Error(exception.getUserMessage(model.driverApp))
        }
    }


}
