/*
 * Carries one sms or call contact attempt between a sender and a recipient on a trip, with every
 * field required.
 */
package us.cylevik.client.request.noShow

class CommunicationAttemptRequest(
    val source: CommunicationSource,

    val tripId: Int,

    val senderId: Int,

    val recipientId: Int,

    val maskedPhoneNumber: String
)
