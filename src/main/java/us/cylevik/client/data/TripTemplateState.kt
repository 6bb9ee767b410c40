/*
 * Maps each template finalization state to its lowercase string and back; fromString matches
 * exactly and case-sensitively, returning null for any other text, including differently cased
 * spellings.
 */
package us.cylevik.client.data

enum class TripTemplateState {
    INACTIVE,
    FINALIZING,
    FINALIZED,
    ERROR_FINALIZING;

    override fun toString(): String {
        return when (this) {
            INACTIVE -> "inactive"
            FINALIZING -> "finalizing"
            FINALIZED -> "finalized"
            ERROR_FINALIZING -> "error_finalizing"
        }
    }

    companion object {
        @JvmStatic
        fun fromString(state: String): TripTemplateState? {
            return when (state) {
                "inactive" -> INACTIVE
                "finalizing" -> FINALIZING
                "finalized" -> FINALIZED
                "error_finalizing" -> ERROR_FINALIZING
                else -> null
            }
        }
    }
}
