package us.cylevik.client.response.safetyCheck

import org.joda.time.b_2

/**
 * Both fields are nullable, so a null passedCheck is not the same as false.
 */
class SafetyCheckResponse(
    val submittedAt: b_2?,
    val passedCheck: Boolean?
)
