/*
 * Mirrors PromotionType's constants and Gson names, "general" and "milestone", as a separate type.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName

enum class PromotionTypeFilter {
    @SerializedName("general")
    GENERAL,
    @SerializedName("milestone")
    MILESTONE
}
