/*
 * Verification status with its lowercase wire value, returned by toString and matched back by
 * fromString while ignoring case.
 */
package us.cylevik.client.data

enum class VerificationStatus(private val value: String) {
    PENDING("pending"),
    APPROVED("approved"),
    REJECTED("rejected");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching ignores case; null or unknown text gives null.
         */
        @JvmStatic
        fun fromString(value: String?): VerificationStatus? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
