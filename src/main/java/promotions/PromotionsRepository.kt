/*
 * Fetches incentives from the driver API, asking for general and milestone promotion types in a
 * single call.
 */
package promotions

import app.rest.DriverApi
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.response.promotions.PromotionTypeFilter

class PromotionsRepository(private val service: DriverApi) {

    suspend fun fetchIncentives(): IncentivesResponse {
        return service.getPromotionsByType(
            listOf(
                PromotionTypeFilter.GENERAL,
                PromotionTypeFilter.MILESTONE
            )
        )
    }
}
