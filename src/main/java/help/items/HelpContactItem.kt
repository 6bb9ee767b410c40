package help.items

/**
 * AnimationHint.equals always returns false, so two items with a non-null animationHint never
 * compare equal.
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
