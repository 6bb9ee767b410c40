package us.cylevik.client.request

/**
 * Request to inform the backend of a possible collision.
 */
class CollisionNotificationRequest(
    val driveId: String,
    val lat: Double,
    val lon: Double,
    val trackingId: String?,
    val sessionId: String?,
    val confidence: Int,
    val accidentId: String
)
