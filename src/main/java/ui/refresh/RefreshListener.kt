/*
 * Declares a single callback invoked when a refresh is requested.
 */
package ui.refresh

interface RefreshListener {
    fun onRefresh()
}
