/*
 * Holds three immutable animation flags, all false by default. Since hashCode is not overridden
 * either, two hints with the same flags are separate keys in hash-based collections.
 */
package help.items

class AnimationHint {
    val animateCallIcon: Boolean
    val animateMessageIcon: Boolean
    val loopAnimation: Boolean

    constructor(
        animateCallIcon: Boolean = false,
        animateMessageIcon: Boolean = false,
        loopAnimation: Boolean = false
    ) {
        this.animateCallIcon = animateCallIcon
        this.animateMessageIcon = animateMessageIcon
        this.loopAnimation = loopAnimation
    }

    // Instances compare equal only to themselves.
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
