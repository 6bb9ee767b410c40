/*
 * Holds the contact list for one trip and records call or text attempts with the backend.
 * updateContacts fetches masked numbers through TripRepository, filters and converts them with
 * buildContacts and toContact, publishes the result on contacts, then logs the response; a failed
 * fetch instead pushes an error dialog on mutableNavigation. callContact and textContact build a
 * communication attempt request from the stored driver and the tripUuid property, so tripUuid
 * should be set before either is called. Network work runs in viewModelScope and stops when the
 * view model is cleared.
 */
package app.cyrelix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.rest.V1RestService
import app.contact.model.ContactItem
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import extensions.driverApp
import kotlinx.coroutines.launch
import models.DialogInfo
import trip.repository.TripRepository
import us.cylevik.client.data.MaskedNumber
import us.cylevik.client.data.MaskedNumberList
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.util.TaggedLogger

class TripContactViewModel(application: Application) : ErrorHandlingViewModel(application) {
    private val contactsLiveData = MutableLiveData<List<ContactItem>>()
    val contacts: LiveData<List<ContactItem>>
        get() = contactsLiveData

    /**
     * Read at call time as the default trip of startCommunicationAttempt; while still null,
     * requests carry an empty trip uuid.
     */
    var tripUuid: String? = null

    fun callContact(phoneNumber: String?, maskedNumberUuid: String?) {
        startCommunicationAttempt(phoneNumber, maskedNumberUuid, CommunicationSource.CALL)
    }

    fun textContact(phoneNumber: String?, maskedNumberUuid: String?) {
        startCommunicationAttempt(phoneNumber, maskedNumberUuid, CommunicationSource.SMS)
    }

    private fun startCommunicationAttempt(
        phoneNumber: String?,
        maskedNumberUuid: String?,
        source: CommunicationSource,
        tripUuid: String? = this.tripUuid
    ) {
        // Nothing is sent unless a driver with a non-null uuid is stored; null phone number,
        // masked number uuid or trip uuid are each sent as empty strings.
        val driver = AppPreferences.getDriver(driverApp)
        if (driver != null) {
            val driverUuid = driver.uuid
            if (driverUuid != null) {
                val request = CommunicationAttemptUuidRequest(
                    source,
                    tripUuid ?: "",
                    driverUuid,
                    maskedNumberUuid ?: "",
                    phoneNumber ?: ""
                )

                // runCatching keeps any exception inside the coroutine so it only produces a log
                // line; a null service skips the call without counting as a failure.
                viewModelScope.launch(viewModelScope.coroutineContext) {
                    // Failures are logged, not rethrown
                    val result = runCatching {
                        V1RestService.getInstance().service?.logCommunicationAttemptUuid(request)
                    }
                    if (result.isFailure) {
                        TaggedLogger.logError("launchCatching() coroutine failed.")
                    }
                }
            }
        }
    }

    fun showCallUnavailable(name: String, phoneNumber: String?) {
        // A null number shows no dialog; otherwise the message is the not-installed text formatted
        // with the name and number.
        if (phoneNumber == null) return
        val msg = getFormattedString(
            resId = R.string.unable_to_call_not_installed, name, phoneNumber
        )
        mutableNavigation.value = DialogInfo(getString2(R.string.oops), msg)
    }

    fun buildContacts(maskedNumbers: MaskedNumberList?, tripUuid: String): List<ContactItem> {
        val contacts = mutableListOf<ContactItem>()

        // Keeps numbers not tied to a trip (tripId null) and those whose tripUuid matches; three
        // entries with one for another trip give two contacts, plus the appended entry makes three
        // items.
        maskedNumbers?.forEach { maskedNumber ->
            if (maskedNumber.tripId == null || maskedNumber.tripUuid == tripUuid) {
                toContact(maskedNumber)?.let(contacts::add)
            }
        }

        // Extra entry appended after the masked-number contacts
        val panicContact = ContactItem(viewType = 2)
        // Appended on every call, so the list always holds at least this one item, even when
        // maskedNumbers is null.
        contacts += panicContact

        return contacts
    }

    private fun logMaskedNumbers(tripUuid: String, maskedNumbers: MaskedNumberList?) {
        // A null list logs nothing; each entry is wrapped in brackets with a trailing newline and
        // joined by the default comma separator.
        val readable = maskedNumbers?.map { it.toReadableString() } ?: return

        AppLogger.logTripUpdates(
            log = "MaskedNumber response for tripUuid: " + tripUuid + " -> "
                    + readable.joinToString { "[$it]\n" }
        )
    }

    fun toContact(maskedNumber: MaskedNumber?): ContactItem? {
        // Null input yields null, and buildContacts skips it; a null name becomes "User", a null
        // description falls back to the type, and a null uuid to an empty string.
        if (maskedNumber == null) return null

        val name = maskedNumber.name ?: "User"

        return ContactItem(
            title = maskedNumber.description ?: maskedNumber.type,
            name = name,
            phoneNumber = maskedNumber.maskedNumber,
            contactUuid = maskedNumber.uuid ?: ""
        )
    }

    fun updateContacts(tripUuid: String?, secondaryId: String?) {
        // Null or blank trip uuids skip the fetch entirely; a null secondaryId is sent as an empty
        // string.
        if (tripUuid.isNullOrBlank()) return

        viewModelScope.launch {
            val response = TripRepository.retrieveMaskedNumbers(tripUuid, secondaryId.orEmpty())
            if (response.isSuccess) {
                contactsLiveData.value = buildContacts(response.maskedNumbers, tripUuid)
                logMaskedNumbers(tripUuid, response.maskedNumbers)
            } else {
                // The dialog message is empty when the failed response carries no error message.
                mutableNavigation.value = DialogInfo(
                    title = getString2(R.string.oops),
                    message = response.errorMessage ?: ""
                )
            }
        }
    }
}
