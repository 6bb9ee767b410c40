package app.events

/**
 * Success and failure both deliver an ActionResult.
 */
interface ResultCallbacks {

    /**
     * Invoked when the action completes successfully
     */
    fun onResult(data: ActionResult)

    /**
     * Invoked when the action fails
     */
    fun onError(data: ActionResult)

}
