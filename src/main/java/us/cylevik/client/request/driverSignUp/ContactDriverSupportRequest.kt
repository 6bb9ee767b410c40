package us.cylevik.client.request.driverSignUp

/**
 * Support message, holding a subject and a body, sent along with the sender's auth token.
 */
class ContactDriverSupportRequest(
    val subject: String,
    val message: String,
    val authToken: String
)
