/*
 * Help row holding up to three optional item kinds; viewType defaults to 3.
 */
package help.items

data class HelpItem(
    val locationItem: HelpLocationItem? = null,
    val instructionItem: HelpInstructionItem? = null,
    val contactItem: HelpContactItem? = null,
    val viewType: Int = 3
) {
    companion object
}
