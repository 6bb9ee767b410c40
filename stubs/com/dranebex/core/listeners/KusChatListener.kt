// Stand-in for the chat SDK core's KusChatListener (com.dranebex.core, not in the sources and not
// served): every event has an empty default.
package com.dranebex.core.listeners

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

interface KusChatListener {
    fun onAgentAssigned(conversationId: String, agent: KusUser) {}

    fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {}

    fun onChatReset() {}

    fun onConversationClosed(conversation: KusConversation) {}

    fun onConversationCreated(conversation: KusConversation) {}

    fun onConversationEnded(conversation: KusConversation) {}

    fun onConversationMerged(source: KusConversation, target: KusConversation) {}

    fun onConversationRead(conversationId: String, timestamp: Long) {}

    fun onConversationUpdated(conversation: KusConversation) {}

    fun onCustomerIdentified(customerId: String) {}

    fun onSatisfactionRated(conversationId: String, satisfaction: KusSatisfaction) {}

    fun onTypingIndicatorChanged(conversationId: String, typingIndicator: KusTypingIndicator) {}

    fun onUnreadCountChanged(conversationId: String, count: Int) {}

    fun onConversationPreviewUpdated(conversationId: String, preview: KusConversationPreview) {}
}
