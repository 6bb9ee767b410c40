/*
 * Holds the drop-off rider screen's state, built from a JSON UiModel stored in the
 * SavedStateHandle under ui_model. On creation it maps that model into the rider LiveData and
 * starts a contact load. Each load sets loading and asks the masked number repository for this
 * rider's contacts, then publishes them. If anything in the load throws, it clears loading and
 * posts an error message instead. Call and text attempts record analytics and report the contact
 * to the repository.
 */
package com.teltanix.driver.rideFlow.dropOff

import app.trip.contact.TripContactTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.util.GsonConfig
import app.contact.user.ContactUser
import app.contact.user.ContactUserMapper
import rider.dropoff.RiderNotesMapper
import rider.dropoff.toDataModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ride.location2.RideLocationDetails
import app.repository.MaskedNumberRepo
import app.extensions2.toListOf as toSingletonList
import app.viewmodel.ErrorHandlingViewModel

class DropOffRiderViewModel @Inject constructor(
    application: Application,
    private val handle: SavedStateHandle,
    private val maskedNumberRepo: MaskedNumberRepo,
    private val cAnalytics: TripContactTracker,
    mapper: RiderNotesMapper
) : ErrorHandlingViewModel(application) {

    private val mutableRider = MutableLiveData<RideLocationDetails>()
    val rider: LiveData<RideLocationDetails> = mutableRider

    private val mutableContacts = MutableLiveData<List<ContactUser>>()
    val contacts: LiveData<List<ContactUser>> = mutableContacts

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError

    init {
        mutableRider.value = mapper.buildModel(loadUiModel().toDataModel())
        refreshContacts()
    }

    /**
     * This runs on every load and contact attempt, so it reparses the JSON each time. A missing
     * ui_model fails requireNotNull with IllegalArgumentException, which throws out of the
     * constructor when it happens in init.
     */
    private fun loadUiModel(): DropOffRiderFragment.UiModel {
        val uiModelJson = requireNotNull(handle.get<String>("ui_model")) {
            "DropOffRiderFragment.UI_MODEL is required"
        }
        // Store the JSON string back to the saved state handle to restore
        handle["ui_model"] = uiModelJson
        // Convert the JSON string back to a UiModel object
        return GsonConfig.instance.gson.fromJson(
            /* json = */ uiModelJson,
            /* typeOfT = */ object : TypeToken<DropOffRiderFragment.UiModel>() {}.type
        )
    }

    fun refreshContacts() {
        // Any exception in the launched block ends up here, including a null trip uuid hitting the
        // non-null assertion. Contacts keep their last value in that case.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            mutableLoading.value = false
            mutableError.value = getString2(R.string.error_loading_rider_contacts)
        }

        viewModelScope.launch(exceptionHandler) {
            mutableLoading.value = true
            val uiModel = loadUiModel()
            val tripUuid = uiModel.trip.uuid!!
            val riderUuid = uiModel.riderUuid
            // Example: rider r1 gives the one-element list [r1]. The response can still hold
            // several groups, so the line below picks the group whose riderUuid equals r1.
            val riderUuids = riderUuid.toSingletonList()

            val response = maskedNumberRepo.retrieveContactRiders(tripUuid, riderUuids)
            val userContacts = response?.maskedGroups?.find { it.riderUuid == riderUuid }
            // With a null response or no matching group, the mapper receives null. Whenever it
            // returns null, an empty list is published, which also hides the fragment's error
            // view.
            mutableContacts.value =
                ContactUserMapper.toContactUsers(userContacts?.maskedNumbers) ?: emptyList()
            mutableLoading.value = false
        }
    }

    fun callUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            // Analytics are recorded before the repository call, so the tracking event exists even
            // if the report then fails.
            val tripUuid = loadUiModel().trip.uuid!!
            cAnalytics.trackCall(userDescription)
            maskedNumberRepo.contactUserAttemptedCall(riderUuid, tripUuid, number)
        }

    fun textUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            val tripUuid = loadUiModel().trip.uuid!!
            cAnalytics.trackSms(userDescription)
            maskedNumberRepo.contactUserAttemptedSms(riderUuid, tripUuid, number)
        }
}
