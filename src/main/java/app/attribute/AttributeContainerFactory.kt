/*
 * Chooses a concurrent or simple attribute container from the flag.
 */
package app.attribute

fun create(concurrent: Boolean): AttributeContainer {
    return when {
        concurrent -> ConcurrentAttributeContainer()
        else -> SimpleAttributeContainer()
    }
}
