/*
 * Carries a trip uuid, error strings, user messages and a start time, all nullable.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

class ClaimSeriesFailResponse(
    val tripUuid: String?,
    val errors: List<String>?,

    val userMessages: List<String>?,

    val startsAt: DateTime?
)
