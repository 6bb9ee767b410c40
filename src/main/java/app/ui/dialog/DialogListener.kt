/*
 * Dialog callbacks, each with an empty default, so implementers override only what they need.
 */
package app.ui.dialog

interface DialogListener {
    fun onSecondaryClick() {}
    fun onActionClick() {}
    fun onDismiss() {}
}
