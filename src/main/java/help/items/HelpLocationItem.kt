/*
 * Immutable address with its instruction notes and confirmed flag, compared by value.
 */
package help.items

import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel

data class HelpLocationItem(
    val address: String,
    val instructions: List<RiderNoteModel>,
    val confirmed: Boolean
) {
}
