package app.attribute

/**
 * Key for a value in an [AttributeContainer]. Keys are compared by name; the type [T]
 * is not checked at runtime.
 */
class AttributeKey<T : Any> constructor(private val name: String) {
    init {
        if (name.isEmpty()) error("Name can't be blank")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass key never equals a base key of the same name.
        if (javaClass != other?.javaClass) return false

        other as AttributeKey<*>
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the name only, consistent with equals.
        return name.hashCode()
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
