/*
 * An exception with a message that keeps the causing exception as its cause.
 */
package app.exceptions

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
