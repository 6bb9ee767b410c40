/*
 * Supplies the help center's support rows and chat state. On creation it fetches customer and
 * assistant data from the chat manager and then checks chat availability into chatAvailability. It
 * also registers a feature-flag listener that rebuilds chatItems whenever the flag changes, and
 * onCleared unregisters that same listener. The item list always holds website, call support,
 * resource center and feedback, with chat inserted second only when the manager reports chat
 * enabled.
 */
package com.teltanix.driver.home.helpCenter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DranebexChatManager
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import app.extensions2.isSameDate
import extensions.getDriverApp
import kotlinx.coroutines.launch
import support.ContactOptionsProvider as CustomerServiceOptions
import support.ResourceCenterModels
import support.ContactMethod
import support.SupportItem
import velvaVex.ResourceCenterTracker as AnalyticsTracker
import app.viewmodel.ErrorHandlingViewModel

class HelpCenterViewModel constructor(
    application: Application,
    private val repo: DranebexChatManager,
    private val analytics: AnalyticsTracker,
): ErrorHandlingViewModel(application) {
    private val mutableChatItems = MutableLiveData<List<SupportItem>>()
    val chatItems: LiveData<List<SupportItem>>
        get() = mutableChatItems

    private val mutableChatAvailable = MutableLiveData<Boolean>()
    val chatAvailability: LiveData<Boolean>
        get() = mutableChatAvailable

    // Rebuilds the support items whenever the chat feature flag changes
    private val chatAvailabilityListener = FeatureFlagChangeListener { updateChatItems() }

    init {
        viewModelScope.launch {
            repo.fetchCustomer()
            repo.fetchAssistant()
            // Launched only after both fetch calls have returned within this coroutine.
            refreshChatAvailability() // emit into LiveData
        }

        LDClient.get().registerFeatureFlagListener("mobile.dranebex_chat_enabled", chatAvailabilityListener)
    }

    /** Returns the stored chat session's conversation ID if it was updated on the current date */
    fun getActiveConversationId(): String? {
        // Any exception while reading or comparing the session ends the chat and yields null.
        try {
            val chatSession = repo.getChatSession() ?: return null
            val today = org.joda.time.DateTime()
            // For example, a session last updated yesterday returns null even though it still has
            // a conversation ID.
            return if (chatSession.updatedAt.isSameDate(today)) {
                chatSession.conversationId
            } else {
                null
            }
        } catch (e: Exception) {
            repo.endChat()
        }
        return null
    }

    /**
     * Insertion order sets the row order. With chat enabled the rows are WEBSITE, CHAT,
     * CALL_SUPPORT, RESOURCE_CENTER, FEEDBACK_APP; without it CHAT is left out and the rest keep
     * their order.
     */
    private fun buildSupportItems(): List<SupportItem> {
        val activeOptions = mutableListOf(ContactMethod.WEBSITE)
        if (repo.isChatEnabled()) activeOptions.add(ContactMethod.CHAT)
        activeOptions.add(ContactMethod.CALL_SUPPORT)
        activeOptions.add(ContactMethod.RESOURCE_CENTER)
        activeOptions.add(ContactMethod.FEEDBACK_APP)
        return CustomerServiceOptions.buildOptions(activeOptions, getDriverApp())
    }

    fun showResourceCenter() {
        mutableWebViewUi.value = ResourceCenterModels.buildModel(getDriverApp())
        analytics.trackResourceCenterViewed()
    }

    /**
     * Uses the same flag key and listener instance as init, so the client stops calling into this
     * view model once it is cleared.
     */
    override fun onCleared() {
        LDClient.get().unregisterFeatureFlagListener("mobile.dranebex_chat_enabled", chatAvailabilityListener)
        super.onCleared()
    }

    private fun refreshChatAvailability() {
        viewModelScope.launch {
            try {
                val enabled = repo.checkChatAvailability()
                mutableChatAvailable.value = enabled
            } catch (e: Throwable) {
                // A failed check leaves the current availability unchanged
            }
        }
    }

    // The chat row's position in the current list, -1 while chat is not listed.
    fun mapChatAvailability(chatAvailable: Boolean) =
        mutableChatItems.value?.indexOfFirst { it.contactMethod == ContactMethod.CHAT } ?: -1

    /**
     * Called by the fragment on view creation and by the flag listener; each call rebuilds the
     * list from the current chat-enabled state.
     */
    fun updateChatItems() {
        mutableChatItems.value = buildSupportItems()
    }
}
