/*
 * A plain Exception subclass whose only content is a message.
 */
package app.exceptions

class ParseException2(s: String) : Exception(s)
