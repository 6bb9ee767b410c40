package typekey

import reflection.nameOf
import kotlin.reflect.KClass

/**
 * A [Keyed] whose value is derived from the name of a [KClass].
 */
class TypeKey(
    private val type: KClass<*>
) : Keyed {

    override val value: String = type.nameOf()

    /**
     * Equal only to another TypeKey with the same value; the KClass itself is never compared.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || this::class != other::class -> false
        value != (other as TypeKey).value -> false
        else -> true
    }

    /**
     * Hashes value alone, matching equals.
     */
    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = "q:'$value'"
}
