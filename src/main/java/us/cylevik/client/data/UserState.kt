package us.cylevik.client.data

/**
 * The user's state, with the same wire values as the STATE_ constants of [User].
 */
enum class UserState(private val value: String) {
    ACTIVE(User.STATE_ACTIVE),
    CHECKED_IN(User.STATE_CHECKED_IN),
    WAIT_LISTED(User.STATE_WAIT_LISTED),
    DRIVING(User.STATE_DRIVING),
    WAITING(User.STATE_WAITING);

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching ignores case; null or unknown text gives null.
         */
        @JvmStatic
        fun fromString(value: String?): UserState? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
