package us.cylevik.client.data

/**
 * IClientObject is an object read from or sent to the API, carrying the errors and the messages
 * for the user that came back with it.
 */
interface IClientObject {
    fun getErrors(): ArrayList<String>?
    fun setErrorMessages(strings: ArrayList<String>?)
    fun hasErrors(): Boolean
    fun setMessagesForUser(messages: ArrayList<String>?)
    fun getMessagesForUser(): List<String>?
    fun hasUserMessages(): Boolean
}
