/*
 * One confirmation row: a header, its confirm text and a checked flag.
 */
package app.pickup.confirm

class ConfirmPickUpItem(
    val header: CharSequence,
    val confirmText: String,
    var checked: Boolean = false
)
