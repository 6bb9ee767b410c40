/*
 * Typed attribute storage where every operation reads or writes the subclass's attributes map, so
 * each subclass picks the backing map and its threading behaviour.
 */
package app.attribute

abstract class AbstractAttributeContainer : AttributeContainer {
    final override fun <T : Any> remove(key: AttributeKey<T>) {
        attributes.remove(key)
    }

    final override fun contains(key: AttributeKey<*>): Boolean = attributes.containsKey(key)

    final override fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        // The cast is unchecked, so a wrongly typed value fails only where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return attributes[key] as T
    }

    final override fun <T : Any> set(key: AttributeKey<T>, value: T) {
        attributes[key] = value
    }

    final override val keys: List<AttributeKey<*>>
        get() = attributes.keys.toList()

    protected abstract val attributes: MutableMap<AttributeKey<*>, Any>
}
