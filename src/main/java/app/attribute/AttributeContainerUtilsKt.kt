/*
 * Copies each key and value of another container into this one, overwriting matching keys.
 */
package app.attribute

internal fun AttributeContainer.copyFrom(other: AttributeContainer) {
    other.keys.forEach {
        @Suppress("UNCHECKED_CAST") val key = it as AttributeKey<Any>
        val value = other.get(key)
        set(key, value)
    }
}
