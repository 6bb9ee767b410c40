/*
 * Loads one promotion, maps it to a details model and publishes it as PromotionState for the
 * details screen. It also holds the uuid, the button type and the analytics calls. loadPromotion
 * sets Idle, fetches through the repository in viewModelScope, and passes the response to
 * applyPromotion, which also accepts a promotion handed in directly. Exceptions from the fetch
 * become ErrorState.
 */
package com.teltanix.driver.promotions.details

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import extensions.getDriverApp as driverApplication
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.promotions2.PromotionActions
import app.promotions3.PromotionDetailsMapper
import app.promotions3.PromotionDetailsRepository
import app.marketplace.MarketplaceType
import app.marketplace.PromotionState
import app.extensions2.getUserMessage
import us.cylevik.client.response.promotions.IncentiveResponse
import app.viewmodel.ErrorHandlingViewModel

class PromotionDetailsViewModel @ViewModelInject constructor(
        application: Application,
        private val repository: PromotionDetailsRepository,
        private val mapper: PromotionDetailsMapper,
        private val pdAnalytics: PromotionActions
) : ErrorHandlingViewModel(application) {

    /**
     * Written by the activity, by loadPromotion and by applyPromotion; while it is null, the
     * analytics calls send an empty string.
     */
    var promotionUuid: String? = null
    private var isEligible = false
    /**
     * Only assigned in applyPromotion, so reading it before a promotion has been mapped throws.
     */
    lateinit var buttonType: MarketplaceType
        private set
    private val _state = MutableLiveData<PromotionState>()
    val state: LiveData<PromotionState> = _state

    /**
     * Idle marks a fetch in flight, so loadPromotion and reload are ignored until it ends.
     */
    override fun isBusy(): Boolean =
        super.isBusy() || (_state.value is PromotionState.Idle)

    // Type code handed to the marketplace screen: 1 for series marketplace, 0 otherwise.
    fun toTypeCode(type: MarketplaceType = buttonType): Int = when (type) {
        MarketplaceType.SERIES_MARKETPLACE -> 1
        else -> 0
    }

    fun loadPromotion(uiid: String?) {
        if (isBusy()) {
            return
        }

        // The uuid is kept even when null, so a later reload reports the same invalid-uuid error.
        promotionUuid = uiid
        if (uiid == null) {
            _state.value = PromotionState.ErrorState(repository.getString(R.string.invalid_uuid))
            return
        }

        _state.value = PromotionState.Idle
        // Catches anything thrown by the repository or the mapper inside the launched coroutine
        // and shows it as a user message.
        val handler = CoroutineExceptionHandler { _, exception ->
            _state.value = PromotionState.ErrorState(exception.getUserMessage(driverApplication()))
        }

        viewModelScope.launch(handler) {
            val promotionResponse = repository.retrievePromotion(uiid)
            applyPromotion(promotionResponse)
        }
    }

    fun applyPromotion(promotionResponse: IncentiveResponse?) {
        // Fields are updated before Loaded is posted, so the observer can rely on buttonType being
        // set. A null mapping returns without changing state or fields.
        val promotion = mapper.toDetailsModel(promotionResponse)?.also {
            pdAnalytics.expirePromotion(it.uuid)
            promotionUuid = it.uuid
            isEligible = it.isRideSeries
            buttonType = it.buttonType
        } ?: return

        _state.value = PromotionState.Loaded(promotion)
    }

    /**
     * Repeats the fetch for the stored uuid, subject to the same busy check.
     */
    fun reload() {
        loadPromotion(promotionUuid)
    }

    fun trackRidesClick() {
        pdAnalytics.acceptPromotion(promotionUuid.orEmpty())
    }

    fun trackBackPressed() {
        pdAnalytics.declinePromotion(promotionUuid.orEmpty())
    }

    fun trackLinkClick() {
        pdAnalytics.viewPromotion(promotionUuid.orEmpty())
    }
}
