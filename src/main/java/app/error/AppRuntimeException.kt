/*
 * Unchecked exception type with no message or cause of its own.
 */
package app.error

class AppRuntimeException : RuntimeException()
