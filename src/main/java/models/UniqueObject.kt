/*
 * Base class whose equality, hash code and ordering all rest on uniqueIdentifier.
 */
package models

abstract class UniqueObject : Comparable<UniqueObject> {

    abstract val uniqueIdentifier: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different concrete classes are never equal, even when their identifiers
        // match.
        if (javaClass != other?.javaClass) return false
        other as UniqueObject
        if (uniqueIdentifier != other.uniqueIdentifier) return false
        return true
    }

    override fun hashCode(): Int {
        return uniqueIdentifier.hashCode()
    }

    override fun compareTo(other: UniqueObject): Int {
        return uniqueIdentifier.compareTo(other.uniqueIdentifier)
    }
}
