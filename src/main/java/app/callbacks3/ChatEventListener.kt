/*
 * Gives each chat callback declared here an empty default body, so an implementer overrides only
 * the events it handles and ignores the rest. Conversation, message, typing, read, rating and
 * unread-count events arrive through the same listener, each keyed by a conversation id or a
 * conversation object. Any event left un-overridden is received and silently dropped.
 */
package app.callbacks3

import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * Because this is an interface rather than an abstract class, an implementer can still extend
 * another class while inheriting these no-op defaults.
 */
interface ChatEventListener : KusChatListener {

    override fun onAgentAssigned(conversationId: String, agent: KusUser) {}

    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {}

    override fun onChatReset() {}

    override fun onConversationClosed(conversation: KusConversation) {}

    override fun onConversationCreated(conversation: KusConversation) {}

    override fun onConversationMerged(source: KusConversation, target: KusConversation) {}

    override fun onConversationRead(conversationId: String, timestamp: Long) {}

    override fun onConversationUpdated(conversation: KusConversation) {}

    override fun onCustomerIdentified(customerId: String) {}

    override fun onSatisfactionRated(conversationId: String, satisfaction: KusSatisfaction) {}

    override fun onTypingIndicatorChanged(conversationId: String, typingIndicator: KusTypingIndicator) {}

    override fun onUnreadCountChanged(conversationId: String, count: Int) {}

    override fun onConversationPreviewUpdated(
        conversationId: String,
        preview: KusConversationPreview
    ) {
    }
}
