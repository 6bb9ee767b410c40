/*
 * Tag kinds read by Gson from "urgent" and "default".
 */
package us.cylevik.client.response.marketplace

import com.google.gson.annotations.SerializedName

enum class TagType {
    @SerializedName("urgent")
    URGENT,
    @SerializedName("default")
    DEFAULT
}
