/*
 * Gives the kind of rider removal; Gson reads and writes each constant by its snake_case string,
 * such as "no_show".
 */
package us.cylevik.client.request.noShow

import com.google.gson.annotations.SerializedName

enum class RemovalType(private val type: String) {
    @SerializedName("caregiver_approved") CAREGIVER_APPROVED("caregiver_approved"),
    @SerializedName("no_show") NO_SHOW("no_show")
}
