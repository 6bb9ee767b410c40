/*
 * Lists promotion types, and Gson maps "general" and "milestone" to these constants.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName

enum class PromotionType {
    @SerializedName("general")
    GENERAL,
    @SerializedName("milestone")
    MILESTONE
}
