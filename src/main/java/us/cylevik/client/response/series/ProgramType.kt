/*
 * Gson maps the JSON strings pcd_plus and standard onto these two constants.
 */
package us.cylevik.client.response.series

import com.google.gson.annotations.SerializedName

enum class ProgramType {
    @SerializedName("pcd_plus") PCD_PLUS,
    @SerializedName("standard") STANDARD;
}
