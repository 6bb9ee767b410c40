/*
 * Kinds of search action, where Gson maps snake_case names such as "series_promotion" to
 * SERIES_PROMOTION.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName

enum class SearchActionKind {
    @SerializedName("filtered_series_promotion")
    FILTERED_SERIES_PROMOTION,
    @SerializedName("series_promotion")
    SERIES_PROMOTION,
    @SerializedName("rides_promotion")
    RIDES_PROMOTION
}
