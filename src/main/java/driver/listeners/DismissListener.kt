/*
 * Declares a single callback, onDismiss2, with no arguments and no result.
 */
package driver.listeners

interface DismissListener {
    fun onDismiss2()
}
