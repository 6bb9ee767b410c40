/*
 * Holds the same contact-attempt data keyed by UUID strings; only senderUuid is required, and
 * every other field may be null.
 */
package us.cylevik.client.request.noShow

class CommunicationAttemptUuidRequest(
    val source: CommunicationSource?,

    val tripUuid: String?,

    val senderUuid: String,

    val recipientUuid: String?,

    val maskedPhoneNumber: String?
)
