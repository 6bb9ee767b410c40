/*
 * A single-method callback with no arguments, fired when an action occurs.
 */
package app.callback3

interface ActionCallback {
    fun onAction()
}
