/*
 * Pairs an optional home response with optional incentives data.
 */
package home

import us.cylevik.client.response.home.HomeResponse
import us.cylevik.client.response.promotions.IncentivesResponse

data class HomeApiData(
    val homeResponse: HomeResponse?,
    val promotions: IncentivesResponse?
)
