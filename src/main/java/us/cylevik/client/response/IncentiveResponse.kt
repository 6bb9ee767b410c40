/*
 * Holds one metro incentive: display and promotion time windows, title and description, bonus in
 * cents, advance-claim days, and required, completed and upcoming ride counts, all nullable.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

class IncentiveResponse(
    val metroSlug: String?,
    val displayStartsAt: DateTime?,
    val displayEndsAt: DateTime?,
    val promotionStartsAt: DateTime?,
    val promotionEndsAt: DateTime?,
    val title: String?,
    val description: String?,
    val bonusCents: Int?,
    val advancedClaimDays: Int?,
    val requiredRidesCount: Int?,
    val completedRidesCount: Int?,
    val upcomingRidesCount: Int?
)
