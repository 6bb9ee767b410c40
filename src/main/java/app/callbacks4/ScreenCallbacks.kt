/*
 * Declares the primary and secondary action callbacks that a screen must handle.
 */
package app.callbacks4

interface ScreenCallbacks {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
