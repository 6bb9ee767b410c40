/*
 * Gross earnings in cents, non-null, with nullable cents per mile and per minute.
 */
package us.cylevik.client.response.history

class WeeklySectionEarningsResponse(
    val grossEarningsCents: Int,
    val earningsCentsPerMile: Int?,
    val earningsCentsPerMinute: Int?
)
