/*
 * A message given as a resource id (default -1) or as text, with a length.
 */
package models

class MessageSpec(
    val messageRes: Int = -1,
    val message: String? = null,
    val length: Int = 0
)
