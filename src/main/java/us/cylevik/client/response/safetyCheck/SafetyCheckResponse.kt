/*
 * Records when a safety check was submitted and whether it passed; either may be null.
 */
package us.cylevik.client.response.safetyCheck

import org.joda.time.DateTime

class SafetyCheckResponse(
    val submittedAt: DateTime?,
    val passedCheck: Boolean?
)
