/*
 * Trip type in settings form, written as "trip" or "private_carpool".
 */
package us.cylevik.client.data

import java.util.Locale

enum class SettingsTripType {
    TRIP,
    PRIVATE_CARPOOL;

    override fun toString(): String {
        return if (this == PRIVATE_CARPOOL) "private_carpool" else "trip"
    }

    companion object {
        @JvmStatic
        fun fromString(type: String?): SettingsTripType {
            val t = type ?: return TRIP
            return when (t.lowercase(Locale.US)) {
                "private_carpool" -> PRIVATE_CARPOOL
                else -> TRIP
            }
        }
    }
}
