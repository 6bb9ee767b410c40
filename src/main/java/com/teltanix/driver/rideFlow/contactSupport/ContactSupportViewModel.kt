package com.teltanix.driver.rideFlow.contactSupport

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.events4.TappedContactSupportEvent
import app.driver.profile2.DriverHomeInfo
import app.viewmodel.ErrorHandlingViewModel
import extensions.getAnalytics
import kotlinx.coroutines.launch
import app.support2.SupportChat
import support.ContactMethod

/**
 * ViewModel class that handles the data and business logic for the contact support screen.
 *
 * @param application The application object
 * @param repo The repository used for interacting with the support chat system
 * @param prefs The shared preferences used for this view model
 */
class ContactSupportViewModel(
    application: Application,
    private val repo: SupportChat,
    private val prefs: DriverHomeInfo
) : ErrorHandlingViewModel(application) {

    private fun logScreenView() {
        val properties = mapOf(
            "velvaVex" to (prefs.getUserSlug() ?: ""),
            "screen" to "ride_details"
        )
        getAnalytics().track(TappedContactSupportEvent(properties))
    }
    /**
     * Returns the support options list depending on whether the support system is enabled or not.
     * @return The list of available support options
     */
    fun getSupportOptions(): List<ContactMethod> = buildList {
        // CHAT comes first and only when support is enabled. CALL_SUPPORT is always added, so the
        // list is never empty.
        if (repo.isSupportEnabled()) {
            add(ContactMethod.CHAT)
        }
        add(ContactMethod.CALL_SUPPORT)
    }

    /**
     * Initializes the support chat system with the user information and fetches the assistant.
     */
    init {
        // The identified customer is fetched before the assistant, in sequence. Both are cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            repo.fetchIdentifiedCustomer()
            repo.fetchAssistant()
        }
        // The event runs synchronously, once per ViewModel instance, before either fetch
        // completes.
        logScreenView()
    }
}
