/*
 * Maps each trip state to a lowercase snake_case string and back. toString and fromString use the
 * same twelve spellings, so fromString(state.toString()) returns the same constant for every
 * value.
 */
package us.cylevik.client.data

enum class TripState {
    INACTIVE,
    UNCLAIMED,
    CLAIMED,
    CHECKED_IN,
    IN_PROGRESS,
    WAITING,
    COMPLETE,
    CANCELED,
    PENDING_APPROVAL,
    REJECTED,
    AWAITING_CARPOOL_INVITATION_RESPONSES,
    IN_CART;

    /**
     * Any new constant needs a branch here and a matching string in fromString; this when is
     * exhaustive, so a missing branch here fails to compile.
     */
    override fun toString(): String {
        return when (this) {
            INACTIVE -> "inactive"
            UNCLAIMED -> "unclaimed"
            CLAIMED -> "claimed"
            CHECKED_IN -> "checked_in"
            IN_PROGRESS -> "in_progress"
            WAITING -> "waiting"
            COMPLETE -> "complete"
            CANCELED -> "canceled"
            PENDING_APPROVAL -> "pending_approval"
            REJECTED -> "rejected"
            AWAITING_CARPOOL_INVITATION_RESPONSES -> "awaiting_carpool_invitation_responses"
            IN_CART -> "in_cart"
        }
    }

    companion object {
        @JvmStatic
        fun fromString(tripState: String): TripState? {
            // Matching is exact and case-sensitive: "Complete" or " complete" yields null, as does
            // any unknown string.
            return when (tripState) {
                "inactive" -> INACTIVE
                "unclaimed" -> UNCLAIMED
                "claimed" -> CLAIMED
                "checked_in" -> CHECKED_IN
                "in_progress" -> IN_PROGRESS
                "waiting" -> WAITING
                "complete" -> COMPLETE
                "canceled" -> CANCELED
                "pending_approval" -> PENDING_APPROVAL
                "rejected" -> REJECTED
                "awaiting_carpool_invitation_responses" -> AWAITING_CARPOOL_INVITATION_RESPONSES
                "in_cart" -> IN_CART
                else -> null
            }
        }
    }
}
