/*
 * Holds one incentive's display text and two progress percentages alongside the raw
 * IncentiveResponse.
 */
package app.promotions.progress

import us.cylevik.client.response.promotions.IncentiveResponse

class IncentiveProgress(
    val uuid: String,
    val title: String,
    val description: String,
    val progressPercent: Int,
    val secondaryProgressPercent: Int,
    val response: IncentiveResponse
)
