package us.cylevik.client.request.driverSignUp

/**
 * Sends the refresh token with fountainId to get a new token pair.
 */
class TokenRefreshRequest(
    val refreshToken: String,
    val fountainId: String
)
