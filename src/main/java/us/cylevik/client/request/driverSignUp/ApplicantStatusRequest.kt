package us.cylevik.client.request.driverSignUp

/**
 * Pairs an auth token with the phone number used for a status request.
 */
class ApplicantStatusRequest(
    val authToken: String,
    val phoneNumber: String
)
