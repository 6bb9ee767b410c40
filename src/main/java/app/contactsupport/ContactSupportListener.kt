/*
 * Callback pair handed to each contact support row: text and call.
 */
package app.contactsupport

interface ContactSupportListener {
    fun onTextClicked()
    fun onCallClicked()
}
