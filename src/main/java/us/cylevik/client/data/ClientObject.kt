/*
 * Base for client payloads, storing an optional error list and an optional user-message list
 * behind the IClientObject accessors. The has-checks treat a null list and an empty list alike as
 * having nothing.
 */
package us.cylevik.client.data

import app.extensions.intOrZero

open class ClientObject : IClientObject {

    private var errors: ArrayList<String>? = null

    override fun getErrors(): ArrayList<String>? {
        return errors
    }

    override fun setErrorMessages(strings: ArrayList<String>?) {
        // Goes through the open setErrors, so a subclass override also sees this path.
        setErrors(strings)
    }

    open fun setErrors(list: ArrayList<String>?) {
        errors = list
    }

    /**
     * Reads through getErrors(), so an override of it changes this check too.
     */
    override fun hasErrors(): Boolean {
        return getErrors()?.size.intOrZero() > 0
    }

    var userMessages: ArrayList<String>? = null

    override fun setMessagesForUser(messages: ArrayList<String>?) {
        this.userMessages = messages
    }

    override fun getMessagesForUser(): List<String>? {
        return userMessages
    }

    override fun hasUserMessages(): Boolean {
        return userMessages?.size.intOrZero() > 0
    }

    companion object {

        /**
         * Builds a fresh object whose only user message is msg, with errors left null.
         */
        fun withMessage(msg: String): ClientObject {
            val clientObject = ClientObject()
            val messages = ArrayList<String?>()
            messages.add(msg)
            clientObject.userMessages = messages as ArrayList<String>?
            return clientObject
        }
    }
}
