/*
 * A plain Exception subclass whose only data is its message.
 */
package app.exceptions

class AuthException(msg: String) : Exception(msg)
