/*
 * Callback contract with two parameterless hooks, one to refresh and one to dismiss.
 */
package app.callback

interface Listener {
    fun onRefresh()
    fun onDismiss()
}
