/*
 * Instruction notes with a mutable confirmed flag; changing it changes equals and hashCode.
 */
package help.items

import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel

data class HelpInstructionItem(
    val instructions: List<RiderNoteModel>,
    var confirmed: Boolean
)
