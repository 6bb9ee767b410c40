package us.cylevik.client.data

/**
 * Whether a trip's time is anchored on the pick-up or on the drop-off. toString gives the wire
 * value, which fromString maps back.
 */
enum class TimeAnchor(private val value: String) {
    PICK_UP("pick_up"),
    DROP_OFF("drop_off");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): TimeAnchor {
            return if (DROP_OFF.value.equals(value, ignoreCase = true)) DROP_OFF else PICK_UP
        }

        @JvmStatic
        fun toString(timeAnchor: TimeAnchor): String {
            return timeAnchor.value
        }
    }
}
