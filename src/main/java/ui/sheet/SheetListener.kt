/*
 * Callbacks invoked when a sheet expands or collapses.
 */
package ui.sheet

interface SheetListener {
    fun onExpanded()
    fun onCollapsed()
}
