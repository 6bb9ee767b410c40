package help.items

/**
 * AnimationHint compares by identity, so two items whose non-null animationHint are separate
 * instances never compare equal, even with the same flags.
 */
data class HelpContactItem(
    val header: String?,
    val name: String,
    val riderId: Int,
    val number: String?,
    val callOccurred: Boolean,
    val smsOccurred: Boolean,
    val apiUserType: String,
    val animationHint: AnimationHint?
)
