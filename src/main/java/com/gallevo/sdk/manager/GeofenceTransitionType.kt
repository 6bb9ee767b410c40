package com.gallevo.sdk.manager

import androidx.annotation.Keep

/**
 * Indicates different types of geoFence transitions.
 */
@Keep
enum class GeofenceTransitionType(public val value: Int) {
    EXIT(0),
    ENTRY(1),
    DWELL(2);

    companion object {
        /**
         * Creates a GeofenceTransitionType from its integer value.
         *
         * @param value GeofenceTransition integer value
         * @return GeofenceTransitionType represented by the integer, or null if none matches
         */
        fun fromValue(value: Int?): GeofenceTransitionType? {
            // Null or any integer other than 0, 1 or 2 yields null; each case matches the
            // constant's own value.
            when (value) {
                0 -> return EXIT
                1 -> return ENTRY
                2 -> return DWELL
            }
            return null
        }
    }
}
