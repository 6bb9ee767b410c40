// Stand-in for the chat SDK's entry point Dranebex (com.dranebex.ui; the SDK is not served and this class
// is not in the sources). Support chat only, with no chat service behind it: chat reports itself
// offline, log-in is refused, no customer is logged in, and there is no chat screen to open, so
// opening a conversation reports an error and open() shows nothing.
package com.dranebex.ui

import android.app.Application
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.ui.model.KusDescribeAttributes
import java.util.concurrent.CopyOnWriteArraySet

class Dranebex private constructor(
    val application: Application,
    val options: DranebexOptions
) {
    private val chatListeners = CopyOnWriteArraySet<KusChatListener>()

    fun open() {
    }

    fun openConversationWithId(conversationId: String, callback: (KusResult<KusConversation>) -> Unit) {
        callback(KusResult.Error(IllegalStateException("No chat service: conversation $conversationId cannot be opened")))
    }

    fun startNewConversation(describeAttributes: KusDescribeAttributes? = null) {
    }

    fun logOut() {
    }

    fun addChatListener(listener: KusChatListener) {
        chatListeners.add(listener)
    }

    fun removeChatListener(listener: KusChatListener) {
        chatListeners.remove(listener)
    }

    suspend fun isChatAvailable(): KusResult<KusChatAvailability> = KusResult.Success(KusChatAvailability.KUS_OFFLINE)

    suspend fun describeCustomer(attributes: KusCustomerDescribeAttributes): KusResult<Boolean> =
        KusResult.Error(IllegalStateException("No chat service: the customer is not described"))

    suspend fun overrideAssistant(assistantId: String?): KusResult<KusAssistant> =
        KusResult.Error(IllegalStateException("No chat service: assistant $assistantId is not available"))

    suspend fun isLoggedIn(userUuid: String? = null): KusResult<Boolean> = KusResult.Success(false)

    suspend fun logIn(code: String): KusResult<KusIdentifiedCustomer> =
        KusResult.Error(IllegalStateException("No chat service: log-in refused"))

    companion object {
        private var instance: Dranebex? = null

        fun init(application: Application, apiKey: String, options: DranebexOptions, onInit: (KusResult<Boolean>) -> Unit) {
            if (apiKey.isBlank()) {
                onInit(KusResult.Error(IllegalArgumentException("The API key is blank")))
                return
            }
            instance = Dranebex(application, options)
            onInit(KusResult.Success(true))
        }

        fun getInstance(): Dranebex =
            instance ?: throw IllegalStateException("Dranebex.init must be called before Dranebex.getInstance")
    }
}
