package app.events

/**
 * A generic callback interface for handling confirmation or dismissal actions.
 *
 */
interface ActionCallbacks {

    /**
     * Invoked when the user confirms an action
     */
    fun onConfirm()

    /**
     * Invoked when the user dismisses or cancels an action
     */
    fun onDismiss()

}
