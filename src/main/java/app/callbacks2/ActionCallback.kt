/*
 * Declares a two-outcome callback, with one method for accepting and one for dismissing.
 */
package app.callbacks2

interface ActionCallback {

    fun onAccept()
    fun onDismiss()

}
