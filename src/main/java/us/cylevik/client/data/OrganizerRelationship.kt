package us.cylevik.client.data

/**
 * How an organizer is related to the passengers it books rides for.
 */
enum class OrganizerRelationship(private val value: String) {
    PARENT("parent"),
    GUARDIAN("guardian"),
    CAREGIVER("caregiver"),
    OTHER("other");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching ignores case; null or unknown text gives null.
         */
        @JvmStatic
        fun fromString(value: String?): OrganizerRelationship? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
