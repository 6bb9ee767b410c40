/*
 * Profile document states, each read from the snake_case string in its @SerializedName, such as
 * "expiring_soon" for EXPIRING_SOON.
 */
package us.cylevik.client.response.driverProfile

import com.google.gson.annotations.SerializedName

enum class ProfileDocumentStatus {
    @SerializedName("up_to_date")
    UP_TO_DATE,
    @SerializedName("in_review")
    IN_REVIEW,
    @SerializedName("expiring_soon")
    EXPIRING_SOON,
    @SerializedName("expired")
    EXPIRED
}
