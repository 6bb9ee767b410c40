/*
 * Trip type in its serialized form, written as "Trip" or "PrivateCarpool", with conversion to the
 * settings form.
 */
package us.cylevik.client.data

import java.util.Locale

enum class SerializedTripType {
    TRIP,
    PRIVATE_CARPOOL;

    override fun toString(): String {
        return if (this == PRIVATE_CARPOOL) "PrivateCarpool" else "Trip"
    }

    companion object {
        @JvmStatic
        fun fromString(type: String?): SerializedTripType {
            val t = type ?: return TRIP
            return when (t.lowercase(Locale.getDefault())) {
                "privatecarpool" -> PRIVATE_CARPOOL
                else -> TRIP
            }
        }

        /**
         * Null maps to TRIP, as does TRIP itself; only PRIVATE_CARPOOL maps across to its
         * counterpart.
         */
        fun toSettingsEnum(type: SerializedTripType?): SettingsTripType {
            val t = type ?: return SettingsTripType.TRIP
            return when (t) {
                PRIVATE_CARPOOL -> SettingsTripType.PRIVATE_CARPOOL
                else -> SettingsTripType.TRIP
            }
        }
    }
}
