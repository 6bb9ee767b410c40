/*
 * Gson maps the JSON strings vip and universal onto these two constants.
 */
package us.cylevik.client.response.settings

import com.google.gson.annotations.SerializedName

enum class ReferralType {
    @SerializedName("vip") VIP,
    @SerializedName("universal") UNIVERSAL;
}
