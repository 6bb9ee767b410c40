package app.attribute

/**
 * Data container similar to Map with typed keys
 */
interface AttributeContainer {
    /**
     * Get value for a provided [key] or throw IllegalStateException
     */
    fun <T : Any> get(key: AttributeKey<T>): T =
            getOrNull(key) ?: error("No instance for key $key")

    /**
     * Returns nothing, so callers cannot tell whether a value was present; use contains first if
     * needed.
     */
    fun <T : Any> remove(key: AttributeKey<T>)

    /**
     * Check if a container has a value associated with a [key]
     */
    fun contains(key: AttributeKey<*>): Boolean

    /**
     * Get value for a provided [key] or return null
     */
    fun <T : Any> getOrNull(key: AttributeKey<T>): T?

    /**
     * List of all keys in a container
     */
    val keys: List<AttributeKey<*>>

    /**
     * Sets value with a provided [key], replacing old value if needed
     */
    operator fun <T : Any> set(key: AttributeKey<T>, value: T)

    /**
     * Has no default body; AbstractAttributeContainer also leaves it abstract, so each concrete
     * container supplies it.
     */
    fun <T : Any> getOrPut(key: AttributeKey<T>, block: () -> T): T
}
