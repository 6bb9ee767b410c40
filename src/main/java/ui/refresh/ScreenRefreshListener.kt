/*
 * Extends the refresh callback with hooks to dismiss a screen and show an error.
 */
package ui.refresh

interface ScreenRefreshListener : RefreshListener {
    fun dismiss()

    fun showError()
}
