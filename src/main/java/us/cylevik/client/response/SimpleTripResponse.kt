/*
 * One trip of a series: id, start and end time, claimability state, all nullable.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClaimabilityState

class SimpleTripResponse(
    val tripUuid: String?,
    val startsAt: DateTime?,
    val endsAt: DateTime?,
    val claimabilityState: ClaimabilityState?,
)
