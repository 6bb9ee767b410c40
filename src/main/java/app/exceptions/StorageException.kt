/*
 * A plain Exception subclass holding only the given message text.
 */
package app.exceptions

class StorageException(msg: String) : Exception(msg)
