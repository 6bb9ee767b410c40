/*
 * Gson maps "monitor" to MONITORING, and "restricted", "guardian" and "none" to the constants of
 * the same name; MONITORING is the only one whose string differs.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

enum class OrganizerRole {

    @SerializedName("monitor")
    MONITORING,

    @SerializedName("restricted")
    RESTRICTED,

    @SerializedName("guardian")
    GUARDIAN,

    @SerializedName("none")
    NONE
}
