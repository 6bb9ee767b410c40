/*
 * Lists the three trip ratings. Each is tied to one lowercase string, which Gson uses when reading
 * and writing JSON and which toString returns.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName

enum class DriverTripRating constructor(private val rating: String) {
    @SerializedName("good")
    GOOD("good"),

    @SerializedName("neutral")
    NEUTRAL("neutral"),

    @SerializedName("bad")
    BAD("bad");

    override fun toString(): String {
        return rating
    }

    companion object {
        /**
         * Matching ignores case, so "Bad" gives BAD, and any other text gives null.
         */
        fun fromString(value: String): DriverTripRating? {
            return when {
                value.equals("good", ignoreCase = true) -> GOOD
                value.equals("neutral", ignoreCase = true) -> NEUTRAL
                value.equals("bad", ignoreCase = true) -> BAD
                else -> null
            }
        }
    }
}
