/*
 * Loads the masked contact numbers for the trip and rider named by the SetUpModel in the
 * SavedStateHandle and publishes the outcome as ContactSheetState. The activity observes that
 * state. The first load starts at construction, and later loads run on retry. Failures inside the
 * load coroutine become ErrorState through ExceptionHandler. Call, SMS and listing events go to
 * TripContactTracker, and call and SMS attempts also go to MaskedNumberRepo.
 */
package com.teltanix.driver.rideFlow.contactRider

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.trip.contact.TripContactTracker
import app.contactsheet.ContactSheetState
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.getDriverApp
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.torlavik.MaskedNumbersRepository
import app.torlavik.RiderContactMapper
import app.repository.MaskedNumberRepo
import app.extensions2.getUserMessage
import app.viewmodel.ErrorHandlingViewModel

@HiltViewModel
class RiderContactViewModel @Inject constructor(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: MaskedNumbersRepository,
    private val maskedNumberRepo: MaskedNumberRepo,
    private val mapper: RiderContactMapper,
    private val cAnalytics: TripContactTracker,
) : ErrorHandlingViewModel(application) {
    private val mutableContactSheet = MutableLiveData<ContactSheetState>()
    /**
     * The state is exposed read-only, and LiveData hands the latest value to the activity when it
     * subscribes.
     */
    val contactSheet: LiveData<ContactSheetState> = mutableContactSheet

    init {
        // The load starts when the view model is created, before the activity has started
        // observing.
        refreshContacts()
    }

    fun refreshContacts() {
        // The model is read before launch, so a missing model throws here rather than reaching
        // ExceptionHandler.
        val setUpModel = requireSetUpModel()
        viewModelScope.launch(ExceptionHandler(this@RiderContactViewModel)) {
            // Setting Hidden first makes the activity show the loading shimmer while the fetch is
            // pending.
            mutableContactSheet.setValue(ContactSheetState.Hidden)
            val maskedNumbers = repo.fetchMaskedGroups(setUpModel.tripUuid, setUpModel.riderUuid)
            // The mapper gets both the fetch result, which may be null, and the SetUpModel.
            mutableContactSheet.setValue(mapper.buildMaskedNumbers(RiderContactMapper.MaskedNumbersInput(maskedNumbers, setUpModel)))
            // Example: groups [[a, null], [b]] become [a, b], and a null response or null groups
            // end up as an empty list.
            val phoneNumberList = maskedNumbers?.maskedGroups?.map { maskedGroup -> maskedGroup.maskedNumbers.orEmpty().mapNotNull { it.maskedNumber } }?.flatten()
            // This is only reached if the fetch and mapping did not throw.
            cAnalytics.sendTripListingEvent(phoneNumberList.orEmpty())
        }
    }

    fun callUserAttempted(riderUuid: String, number: String, userDescription: String) = viewModelScope.launch {
        // The trip comes from the saved SetUpModel, while the rider, number and description come
        // from the tapped item.
        val tripUid = requireSetUpModel().tripUuid
        cAnalytics.trackCall(userDescription)
        maskedNumberRepo.contactUserAttemptedCall(riderUuid, tripUid, number)
    }

    fun textUserAttempted(riderUuid: String, number: String, userDescription: String) = viewModelScope.launch {
        val tripUid = requireSetUpModel().tripUuid
        cAnalytics.trackSms(userDescription)
        maskedNumberRepo.contactUserAttemptedSms(riderUuid, tripUid, number)
    }

    private fun requireSetUpModel(): RiderContactActivity.SetUpModel {
        val model = handle.get<RiderContactActivity.SetUpModel>("set_up_model")
        requireNotNull(model) { "RiderContactActivity.SetUpModel is required" }
        // The model is written back under the same key in the handle.
        handle["set_up_model"] = model
        return model
    }

    private class ExceptionHandler(private val model: RiderContactViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is turned into user-facing text using the driver app, and the activity
            // shows it in the error view with retry.
            model.mutableContactSheet.setValue(ContactSheetState.ErrorState(exception.getUserMessage(model.getDriverApp())))
        }
    }
}
