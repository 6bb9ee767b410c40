/*
 * Invitation state of a trip; toString gives the lowercase wire value, which fromString maps back
 * while ignoring case.
 */
package us.cylevik.client.data

enum class TripInvitationState(private val value: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    DECLINED("declined");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching ignores case; null or unknown text gives null.
         */
        @JvmStatic
        fun fromString(value: String?): TripInvitationState? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
