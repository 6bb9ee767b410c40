/*
 * Maps "no_access", "partial_access" and "full_access" to three levels; unlike the other enums
 * here, it stores no string of its own.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

enum class DriverViewPermission {
    @SerializedName("no_access")
    NO_ACCESS,

    @SerializedName("partial_access")
    PARTIAL_ACCESS,

    @SerializedName("full_access")
    FULL_ACCESS
}
