package us.cylevik.client.response

import org.joda.time.b_2

/**
 * Every field is nullable, including the ride counts, so any progress figure must handle missing
 * values.
 */
class IncentiveResponse(
    val metroSlug: String?,
    val displayStartsAt: b_2?,
    val displayEndsAt: b_2?,
    val promotionStartsAt: b_2?,
    val promotionEndsAt: b_2?,
    val title: String?,
    val description: String?,
    val bonusCents: Int?,
    val advancedClaimDays: Int?,
    val requiredRidesCount: Int?,
    val completedRidesCount: Int?,
    val upcomingRidesCount: Int?
)
