/*
 * Base for scheduled jobs; equality, hashing and ordering use only uniqueIdentifier and never
 * scheduledTime.
 */
package app.schedule

abstract class ScheduledWork : Comparable<ScheduledWork> {

    abstract val uniqueIdentifier: String
    abstract val scheduledTime: Long

    /**
     * Sorts by identifier text, so "a" comes before "b" whatever their times.
     */
    override operator fun compareTo(other: ScheduledWork): Int {
        return this.uniqueIdentifier.compareTo(other.uniqueIdentifier)
    }

    override fun hashCode(): Int {
        return uniqueIdentifier.hashCode()
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different subclasses are never equal, even when they share an identifier.
        if (javaClass != other?.javaClass) return false
        other as ScheduledWork
        if (uniqueIdentifier != other.uniqueIdentifier) return false
        return true
    }
}
