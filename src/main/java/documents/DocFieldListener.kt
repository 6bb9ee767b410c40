package documents

/**
 * Receives edits from a dynamic document field row (DynamicInputItemView). [index] is the row's
 * position in its DocFieldAdapter (DynamicInputItem.listIndex).
 */
interface DocFieldListener {
    /** The text of the field at [index] changed to [newValue]. */
    fun onFieldTextChanged(index: Int, newValue: String)

    /** The date field at [index] was tapped; [currentInputText] is its current text. */
    fun onDateFieldClicked(index: Int, currentInputText: String)
}
