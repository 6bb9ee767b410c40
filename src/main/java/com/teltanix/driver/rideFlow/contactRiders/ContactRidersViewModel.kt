package com.teltanix.driver.rideFlow.contactRiders

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import support.ContactOptionsProvider
import meltaFen.riderNames
import app.trip.contact.TripContactTracker
import app.extensions2.getUserMessage
import extensions.getDriverApp
import app.repository.MaskedNumberRepo
import meltafen.ContactsRepository
import meltafen.ContactRidersMapper
import app.dorvanex.ContactRidersState
import support.ContactMethod
import support.SupportItem
import app.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ContactRidersViewModel(
    application: Application,
    private val savedState: SavedStateHandle,
    private val repository: ContactsRepository,
    private val maskedNumberRepository: MaskedNumberRepo,
    private val mapper: ContactRidersMapper,
    private val analytics: TripContactTracker
) : ErrorHandlingViewModel(application) {

    /**
     * Publishes a user-readable error message when refreshing the contacts fails.
     */
    class ViewModelExceptionHandler(
        private val model: ContactRidersViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Replaces whatever the screen shows with an error state, so a failed fetch also skips
            // the list update and the listing analytics event.
            model.mutableUiState.value = ContactRidersState.ErrorState(
                exception.getUserMessage(getDriverApp(model))
            )
        }
    }

    private fun readSetUpModel(): MeltaFenActivity.SetUpModel {
        // Throws when the screen has no set-up model under this key; a found value is written back
        // under the same key.
        return (savedState.get<MeltaFenActivity.SetUpModel>("set_up_model")
            ?: throw IllegalArgumentException(
                "MeltaFenActivity.SetUpModel is required"
            )).also { savedState["set_up_model"] = it }
    }

    private val mutableUiState: MutableLiveData<ContactRidersState> = MutableLiveData()
    val uiState: LiveData<ContactRidersState> = mutableUiState

    init {
        refreshContacts()
    }

    fun refreshContacts() {
        val exceptionHandler = ViewModelExceptionHandler(this@ContactRidersViewModel)
        // Read before launching, so a missing set-up model throws here in the caller (including
        // from init), not through the exception handler.
        val setUpModel = readSetUpModel()
        viewModelScope.launch(exceptionHandler) {
            // Resets the state before every fetch, so an earlier list or error does not stay on
            // screen while the request runs.
            mutableUiState.value = ContactRidersState.IdleState

            val maskedGroupsResponse = repository.fetchMaskedGroups(
                tripUuid = setUpModel.tripUuid,
                riderUuids = setUpModel.riderNames
            )

            mutableUiState.value = mapper.buildContactList(
                ContactRidersMapper.ContactsInput(maskedGroupsResponse, setUpModel)
            )

            // Flattens every masked number across all groups, dropping null entries: groups [[a,
            // null], [b]] give [a, b]. The event receives an empty list when the response or its group
            // list is null.
            analytics.sendTripListingEvent(maskedGroupsResponse?.maskedGroups?.flatMap {
                it.maskedNumbers?.mapNotNull { number ->
                    number.maskedNumber
                }.orEmpty()
            }.orEmpty())
        }
    }

    fun getContactOptions(): List<SupportItem> {
        return ContactOptionsProvider.buildOptions(
            mutableListOf<ContactMethod>().apply {
                // Chat is offered only when the repository reports it ready; calling support is
                // always added, after chat.
                if (repository.isDranebexReady()) {
                    add(ContactMethod.CHAT)
                }
                add(ContactMethod.CALL_SUPPORT)
            },
            context = getDriverApp(this),
            backgroundDrawable = R.drawable.solid_rectangle_rounded_blue_squeeze_4
        )
    }

    /**
     * Tracks and logs the user's attempt to call the rider.
     *
     * @param riderUuid rider being called
     * @param number number being called
     * @param userDescription description of the called user for tracking
     */
    fun callUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            // The trip id always comes from the saved set-up model, never from the caller.
            val tripId = readSetUpModel().tripUuid
            analytics.trackCall(userDescription)
            maskedNumberRepository.contactUserAttemptedCall(riderUuid, tripId, number)
        }

    /**
     * Tracks and logs the user's attempt to send a message to the rider.
     *
     * @param riderUuid rider being messaged
     * @param number number being messaged
     * @param userDescription description of the messaged user for tracking
     */
    fun textUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            val tripId = readSetUpModel().tripUuid
            analytics.trackSms(userDescription)
            maskedNumberRepository.contactUserAttemptedSms(riderUuid, tripId, number)
        }

    companion object
}
