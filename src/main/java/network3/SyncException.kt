/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package network3

class SyncException(message: String) : RuntimeException(message)
