package us.cylevik.client.request.driverSignUp

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

/**
 * Object that contains value and expiration of session and refresh tokens
 * returned by the server.
 */
class TokenRefreshResponse(
    val authToken: String?,
    val refreshToken: String?,
    val authExpiresAt: DateTime?,
    val refreshExpiresAt: DateTime?
) : ClientObject()
