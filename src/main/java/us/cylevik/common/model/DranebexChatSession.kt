package us.cylevik.common.model

import org.joda.time.DateTime

/**
 * The support chat conversation last opened on this device, and when it was stored.
 */
class DranebexChatSession(
    val conversationId: String,
    val updatedAt: DateTime = DateTime()
)
