/*
 * Loads one trip for the details screen and publishes each step through tripAction. loadTrip takes
 * the trip uuid from saved state, and fetchAndDisplayTrip emits Dismiss, fetches the trip from the
 * repository, maps it to a UI model and emits ShowData. Any exception thrown in that coroutine
 * reaches ErrorHandler, which emits ShowMessage instead.
 */
package com.teltanix.driver.history.details

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.trip2.TripRepository
import app.trip2.TripViewStateMapper
import app.viewmodel.ErrorHandlingViewModel
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import trip.details.TripDetailsAction

class HistoryTripDetailsViewModel @ViewModelInject constructor(
    application: Application,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val tripMapper: TripViewStateMapper,
    private val tripRepository: TripRepository
) : ErrorHandlingViewModel(application) {
    companion object

    private val stateLiveData = MutableLiveData<TripDetailsAction>()
    /**
     * Exposed as read-only LiveData so that only this view model can post actions.
     */
    val tripAction: LiveData<TripDetailsAction> = stateLiveData

    fun loadTrip() {
        savedStateHandle.get<String>("trip_uuid")?.let {
            fetchAndDisplayTrip(it)
        }
    }

    private fun fetchAndDisplayTrip(tripUuid: String) {
        viewModelScope.launch(ErrorHandler()) {
            stateLiveData.value = TripDetailsAction.Dismiss
            // A null response or a null trip throws here, and ErrorHandler turns that into a
            // ShowMessage.
            val tripFetchedPayload = tripRepository.fetchTrip(tripUuid)?.trip!!
            stateLiveData.value = TripDetailsAction.ShowData(tripMapper.toUiState(tripFetchedPayload))
        }
    }

    private inner class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is converted to a user-facing text using the driver app before it is
            // published.
            stateLiveData.value = TripDetailsAction.ShowMessage(exception.getUserMessage(getDriverApp()))
        }
    }
}
