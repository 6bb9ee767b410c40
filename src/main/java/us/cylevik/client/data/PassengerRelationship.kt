package us.cylevik.client.data

/**
 * How a passenger is related to the organizer of its rides.
 */
enum class PassengerRelationship(private val value: String) {
    CHILD("child"),
    DEPENDENT("dependent"),
    OTHER("other");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching ignores case; null or unknown text gives null.
         */
        @JvmStatic
        fun fromString(value: String?): PassengerRelationship? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
