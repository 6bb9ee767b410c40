/*
 * Referrer sources that Gson sends as the snake_case strings in each SerializedName. For example,
 * SOCIAL_MEDIA is sent as "social_media".
 */
package us.cylevik.client.request.driverSignUp

import com.google.gson.annotations.SerializedName

enum class ApiReferrerSource {
    @SerializedName("social_media")
    SOCIAL_MEDIA,
    @SerializedName("search_engine")
    SEARCH_ENGINE,
    @SerializedName("tv")
    TV,
    @SerializedName("radio")
    RADIO,
    @SerializedName("mailer")
    MAILER,
    @SerializedName("friend")
    FRIEND,
    @SerializedName("other")
    OTHER,
}
