/*
 * A plain Exception subclass that carries just a message string.
 */
package app.exceptions

class ConfigException(msg: String) : Exception(msg)
