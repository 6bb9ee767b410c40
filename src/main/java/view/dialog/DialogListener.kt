package view.dialog

/**
 * A generic listener for dialogs, notified after a dialog is closed
 */
interface DialogListener {
    /**
     * Called when a dialog is closed
     */
    fun onDialogClosed()
}
