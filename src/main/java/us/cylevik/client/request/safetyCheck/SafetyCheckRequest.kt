/*
 * Results of a safety check, pass flags with optional feedback text.
 */
package us.cylevik.client.request.safetyCheck

class SafetyCheckRequest(
    val vehiclePassed: Boolean,
    val vehicleFeedback: String?,
    val healthPassed: Boolean,
    val healthFeedback: String?
)
