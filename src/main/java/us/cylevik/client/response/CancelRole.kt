/*
 * Gson maps the strings "none", "trip" and "series" to these three constants through their
 * SerializedName, not through the constant names.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

/**
 * Cancellation role.
 */
enum class CancelRole(private var role: String) {

    @SerializedName("none")
    NONE("none"),

    @SerializedName("trip")
    TRIP("trip"),

    @SerializedName("series")
    SERIES("series")
}
