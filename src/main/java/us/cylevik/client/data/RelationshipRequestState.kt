/*
 * Maps relationship request states to their lowercase wire strings, which toString returns, and
 * parses those strings back.
 */
package us.cylevik.client.data

enum class RelationshipRequestState private constructor(private val value: String) {
    PENDING_APPROVAL("pending_approval"),
    APPROVED("approved"),
    REJECTED("rejected");

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): RelationshipRequestState {
            if (value != null) {
                if (PENDING_APPROVAL.value.equals(value, ignoreCase = true)) {
                    return PENDING_APPROVAL
                } else if (APPROVED.value.equals(value, ignoreCase = true)) {
                    return APPROVED
                } else if (REJECTED.value.equals(value, ignoreCase = true)) {
                    return REJECTED
                }
            }
            return PENDING_APPROVAL
        }
    }
}
