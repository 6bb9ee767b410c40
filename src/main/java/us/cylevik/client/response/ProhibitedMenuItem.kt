package us.cylevik.client.response

import java.util.Locale

enum class ProhibitedMenuItem(private val item: String) {

    MY_TRIPS("my_trips"),
    AVAILABLE_TRIPS("available_trips"),
    MY_SERIES("my_series"),
    PROMOTIONS("promotions"),
    SHARE_AND_EARN("share_and_earn"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return item
    }

    companion object {

        /**
         * Returns ProhibitedMenuItem for the given string, or UNKNOWN if no value was matched.
         */
        fun fromString(name: String?): ProhibitedMenuItem {

            return if (name == null) {
                ProhibitedMenuItem.UNKNOWN
            } else try {
                // Locale.US keeps the uppercasing locale-independent, so "my_trips" always becomes
                // MY_TRIPS; "unknown" also matches UNKNOWN here.
                ProhibitedMenuItem.valueOf(name.uppercase(Locale.US))

            } catch (e: Exception) {
                // valueOf throws for unmatched names. UNKNOWN is shared by the whole app, so it
                // keeps its own name.
                ProhibitedMenuItem.UNKNOWN
            }
        }
    }
}
