// Stand-ins for the chat SDK core's chat models (com.dranebex.core.models.chat, not in the sources and
// not served): assistant, conversation, its preview, messages, agents, ratings and typing state.
package com.dranebex.core.models.chat

data class KusAssistant(
    val id: String
)

data class KusConversation(
    val id: String
)

data class KusConversationPreview(
    val conversationId: String
)

data class KusChatMessage(
    val id: String,
    val conversationId: String
)

data class KusUser(
    val id: String
)

data class KusSatisfaction(
    val id: String
)

data class KusTypingIndicator(
    val typing: Boolean
)

data class KusCustomerDescribeAttributes(
    val emails: List<String>? = null,
    val phones: List<String>? = null,
    val custom: Map<String, Any>? = null
)
