/*
 * Enumerates commute origins; each constant's one wire string is used by Gson through
 * SerializedName and is also what toString returns.
 */
package us.cylevik.client.response.marketplace

import com.google.gson.annotations.SerializedName

enum class CommuteOrigin(val origin: String) {
    @SerializedName("home_address")
    HOME("home_address"),

    @SerializedName("search_address")
    SEARCH_ADDRESS("search_address"),

    @SerializedName("previous_dropoff")
    PREVIOUS_DROPOFF("previous_dropoff");

    override fun toString(): String {
        return origin
    }
}
