/*
 * Fetches a single promotion by uuid and exposes string lookup through the resource formatter.
 */
package app.promotions3

import app.driver.profile2.ResourceFormatter
import app.rest.DriverApi
import us.cylevik.client.response.promotions.IncentiveResponse

class PromotionDetailsRepository(
    private val service: DriverApi,
    private val resDataSource: ResourceFormatter
) {

    suspend fun retrievePromotion(uuid: String?): IncentiveResponse? {
        val promotionsResponse = service.getPromotionsByUuids(listOf(uuid))
        // The uuid, possibly null, is sent as a one-element list. A null response, a null list or
        // an empty list all yield null.
        return promotionsResponse?.promotions?.firstOrNull()
    }

    fun getString(resId: Int, vararg args: Any): String {
        return resDataSource.getString(resId, *args)
    }
}
