/*
 * Pairs a user id with a loop flag; compared by identity.
 */
package help.items

class UserAnimation(
    val userId: Int,
    val loopAnimation: Boolean
)
