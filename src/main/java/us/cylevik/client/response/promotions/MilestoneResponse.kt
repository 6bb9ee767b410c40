/*
 * Holds a milestone promotion's fields, all nullable, including ride counts, bonusCents,
 * PromoTerms, and a DateTime start and end.
 */
package us.cylevik.client.response.promotions

import org.joda.time.DateTime

class MilestoneResponse(
    val title: String?,
    val description: String?,
    val requiredRidesCount: Int?,
    val uuid: String?,
    val remainingRidesCount: Int?,
    val bonusCents: Int?,
    val id: Int?,
    val allTimeCompletedRidesCount: Int?,
    val terms: PromoTerms?,
    val startDate: DateTime?,
    val endDate: DateTime?
)
