package us.cylevik.client.response

enum class InvitationType(private var type: String) {
    EMERGENCY_CONTACT("emergency_contact"),

    CARE_GIVER("caregiver"),

    UNKNOWN("unknown");


    override fun toString(): String {
        return type
    }

    companion object {


        /**
         * Returns InvitationType for the given string. Returns InvitationType.UNKNOWN
         * if no matches were found
         */
        fun fromString(name: String?): InvitationType {
            // A null name is treated like an unmatched one.
            if (name == null) return InvitationType.UNKNOWN

            // Matching ignores case, so "Caregiver" or "CAREGIVER" still maps to CARE_GIVER.
            if (name.equals("emergency_contact", ignoreCase = true)) {
                return InvitationType.EMERGENCY_CONTACT
            }
            if (name.equals("caregiver", ignoreCase = true)) {
                return InvitationType.CARE_GIVER
            }

            // Unmatched names map to UNKNOWN; "driver" gives UNKNOWN
            // printing "unknown".
            return InvitationType.UNKNOWN
        }
    }
}
