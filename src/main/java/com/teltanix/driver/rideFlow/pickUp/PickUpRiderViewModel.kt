/*
 * Exposes a pickup screen's state and the masked contact numbers of one rider, built from a JSON
 * model kept in the saved state under "ui_model". Construction maps that model into the screen
 * state and starts a contact refresh. Each refresh sets loading, queries the masked-number
 * repository for the trip, and publishes the matching rider's contacts. Any failure clears loading
 * and posts an error message. Call and text attempts are tracked, then reported to the repository.
 */
package com.teltanix.driver.rideFlow.pickUp

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment.UiModel
import com.teltanix.driver.util.GsonConfig
import app.contact.user.ContactUser
import app.contact.user.ContactUserMapper
import app.extensions2.toListOf as toSingletonList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ride.location.RideLocationInfo
import app.pickup2.PickUpRiderMapper
import app.pickup2.toRiderInput
import app.repository.MaskedNumberRepo
import app.trip.contact.TripContactTracker
import app.viewmodel.ErrorHandlingViewModel

class PickUpRiderViewModel constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val maskedNumberRepo: MaskedNumberRepo,
    mapper: PickUpRiderMapper,
    private val cAnalytics: TripContactTracker,
) : ErrorHandlingViewModel(application) {

    /**
     * Set once, in init, from the saved model.
     */
    private val _uiState = MutableLiveData<RideLocationInfo>()
    val uiState: LiveData<RideLocationInfo> = _uiState

    private val _contacts = MutableLiveData<List<ContactUser>>()
    val contacts = _contacts as LiveData<List<ContactUser>>

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading as LiveData<Boolean>

    private val _error = MutableLiveData<String>()
    val error = _error as LiveData<String>

    /* lifecycle */

    init {
        // Runs synchronously, so uiState holds a value before the first contact refresh finishes.
        _uiState.value = mapper.toPickUpRiderModel(loadUiModel().toRiderInput())
        refreshContacts()
    }

    /* --- API Calls --- */
    fun refreshContacts() {
        viewModelScope.launch(ExceptionHandler()) {
            _loading.value = true

            val model = loadUiModel()
            // A null trip uuid throws here, and the exception handler turns it into an error
            // message.
            val uuid = model.trip.uuid!!
            val riderUuid = model.riderUuid
            val maskedGroups =
                maskedNumberRepo.retrieveContactRiders(
                    uuid,
                    riderUuids = riderUuid.toSingletonList(),
                )?.maskedGroups
            // Contacts are null if the response is null, it has no groups, or no group matches
            // this rider.
            val contacts = maskedGroups?.firstOrNull { it.riderUuid == riderUuid }?.maskedNumbers
            // If the mapper returns null, observers get an empty list instead.
            _contacts.value = ContactUserMapper.toContactUsers(contacts) ?: emptyList()

            _loading.value = false
        }
    }

    fun textUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            val uuid = loadUiModel().trip.uuid!!
            // Tracking runs before the repository call, so the attempt is recorded even if
            // contactUserAttemptedSms fails.
            cAnalytics.trackSms(userDescription)
            maskedNumberRepo.contactUserAttemptedSms(riderUuid, uuid, number)
        }

    fun callUserAttempted(riderUuid: String, number: String, userDescription: String) =
        viewModelScope.launch {
            val uuid = loadUiModel().trip.uuid!!
            // Tracking runs before the repository call, so the attempt is recorded even if
            // contactUserAttemptedCall fails.
            cAnalytics.trackCall(userDescription)
            maskedNumberRepo.contactUserAttemptedCall(riderUuid, uuid, number)
        }

    /* utils */
    private fun loadUiModel(): UiModel {
        // Decodes the model again on every call; nothing is cached.
        val json =
            requireNotNull(savedStateHandle.get<String>("ui_model")) {
                "PickUpRiderFragment.UI_MODEL is required"
            }
        savedStateHandle["ui_model"] = json // persist into Bundle
        // Throws if Gson yields null for the stored string.
        return GsonConfig.instance.gson.fromJson<UiModel>(json, UiModelTypeToken().type)!!
    }

    /* Handlers */
    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Runs only for coroutines launched with this handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _loading.value = false
            _error.value = getString2(R.string.error_loading_rider_contacts)
        }
    }

    /**
     * The anonymous subclass carries UiModel's full generic type to Gson.
     */
    private class UiModelTypeToken : TypeToken<UiModel>()
}
