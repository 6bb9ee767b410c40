/*
 * Holds the address model for CopyNavAddressActivity, read once from saved state when the view
 * model is created and exposed as read-only LiveData.
 */
package com.teltanix.driver.rideFlow.copyAddress

import trip.analytics.TripAnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ErrorHandlingViewModel

class CopyNavAddressViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    val navAnalytics: TripAnalyticsTracker
) : ErrorHandlingViewModel(application) {

    private val mutableModel = MutableLiveData<CopyNavAddressActivity.UiModel>()
    val model: LiveData<CopyNavAddressActivity.UiModel> = mutableModel

    init {
        mutableModel.value = loadInitialModel()
    }

    /**
     * Requires an entry under the same key createIntent uses for its extra, and throws
     * IllegalArgumentException when it is absent. Writing it back keeps the model in saved state
     * across process recreation.
     */
    private fun loadInitialModel() =
        (handle.get<CopyNavAddressActivity.UiModel>("ui_model")
            ?: throw IllegalArgumentException("CopyNavAddressActivity.UiModel is required."))
            .also { handle["ui_model"] = it }

    companion object ViewModelCompanion
}
