/*
 * Eleven home items that a response can mark as prohibited. Gson matches each one by the
 * snake_case string in its SerializedName, not by the constant's own name.
 */
package us.cylevik.client.response.home

import com.google.gson.annotations.SerializedName

enum class ProhibitedHomeItem {
    @SerializedName("document_messages") DOCUMENT_MESSAGES,
    @SerializedName("my_trips") MY_TRIPS,
    @SerializedName("active_trip") ACTIVE_TRIP,
    @SerializedName("future_trip") FUTURE_TRIP,
    @SerializedName("ride_tutorial") RIDE_TUTORIAL,
    @SerializedName("marketplace") MARKETPLACE,
    @SerializedName("promotions") PROMOTIONS,
    @SerializedName("statistics") STATISTICS,
    @SerializedName("weekly_earnings") WEEKLY_EARNINGS,
    @SerializedName("documents") DOCUMENTS,
    @SerializedName("referral") REFERRAL
}
