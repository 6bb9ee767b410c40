/*
 * HashMap from String keys to ScheduledWork values, subclassed by ScheduledNotificationMap. Every
 * override here only forwards to HashMap, so lookups and removals behave exactly as in HashMap.
 * Nothing ties a key to its value's uniqueIdentifier, so callers choose the keys.
 */
package app.schedule

open class ScheduledWorkMap<T : ScheduledWork> : HashMap<String, T>() {

    /**
     * Returns null when no entry exists for key.
     */
    override fun remove(key: String): T? = super.remove(key)
    override fun remove(key: String, value: T): Boolean = super.remove(key, value)

    override fun containsKey(key: String): Boolean = super.containsKey(key)
    override fun containsValue(value: T): Boolean = super.containsValue(value)
    override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
        get() = super.entries

    override fun get(key: String): T? = super.get(key)

    /**
     * Gives defaultValue only when key has no entry, because stored values are non-null.
     */
    override fun getOrDefault(key: String, defaultValue: T): T =
        super.getOrDefault(key, defaultValue)

    override val keys: MutableSet<String>
        get() = super.keys
    override val size: Int
        get() = super.size
    override val values: MutableCollection<T>
        get() = super.values
}
