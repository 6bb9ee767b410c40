/*
 * Fetches one page of promoted series from the API and records whether a request is in flight.
 */
package app.marketplace.promotions

import app.rest.DriverApi
import us.cylevik.client.response.promotions.PromotedSeriesListResponse

class EligibleSeriesRepo(private val api: DriverApi) {
    private var loading = false

    suspend fun getPromotedSeriesList(promotionUuid: String,
                                           pageNumber: Int,
                                           pageSize: Int): PromotedSeriesListResponse? {
        loading = true
        return try {
            api.getPromotedSeries(promotionUuid = promotionUuid, pageNumber = pageNumber, pageSize = pageSize)
        } finally {
            loading = false
        }
    }

    fun isLoading() = loading
}
