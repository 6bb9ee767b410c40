/*
 * One drop-off step to show: a header, an optional body and link, a mutable confirmed flag, and a
 * private ActionType.
 */
package dropoff.item

class DropOffAction(
    val header: String,
    val body: String?,
    val link: DropOffLink? = null,
    var confirmed: Boolean = false,
    private val type: ActionType
) {
    enum class ActionType {
        ARRIVE, MEET_ADULT
    }
}
