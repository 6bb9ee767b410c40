/*
 * Each constant's SerializedName matches its sort string, so Gson writes the same text that
 * toString returns. For example, PICK_UP_TIME becomes pickup_time both in JSON and in string
 * concatenation.
 */
package us.cylevik.client.request

import com.google.gson.annotations.SerializedName

/**
 * Valid options to sort the marketplace results.
 */
enum class MarketplaceSort(val sort: String) {
    @SerializedName("score")
    RECOMMENDED("score"),
    @SerializedName("pickup_time")
    PICK_UP_TIME("pickup_time"),
    @SerializedName("commute_to_pickup")
    COMMUTE_TO_PICK_UP("commute_to_pickup"),
    @SerializedName("estimated_earnings")
    ESTIMATED_EARNINGS("estimated_earnings");

    override fun toString(): String {
        return sort
    }
}
