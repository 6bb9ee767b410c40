package app.events

import app.contact.model.ContactItem

/**
 * Success and failure both deliver the ContactItem the action was taken on.
 */
interface ResultCallbacks {

    /**
     * Invoked when the action completes successfully
     */
    fun onResult(data: ContactItem)

    /**
     * Invoked when the action fails
     */
    fun onError(data: ContactItem)

}
