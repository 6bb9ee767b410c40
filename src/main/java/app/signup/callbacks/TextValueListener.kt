package app.signup.callbacks

/**
 * Handles text changes in driver sign up steps
 */
interface TextValueListener {
    /**
     * Called when text value has changed
     *
     * @param[value] - The current value contained in the text field
     */
    fun onValueChanged(value: String)
}
