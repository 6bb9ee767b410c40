package app.schedule

/**
 * Keyed by String. Every override delegates to HashMap: absent keys give null, and a repeated put
 * replaces the value.
 */
open class ScheduledWorkMap<T : ScheduledWork> : HashMap<String, ScheduledWork>() {

    override fun remove(key: String): ScheduledWork? = super.remove(key)
    override fun remove(key: String, value: ScheduledWork): Boolean = super.remove(key, value)

    override fun containsKey(key: String): Boolean = super.containsKey(key)
    override fun containsValue(value: ScheduledWork): Boolean = super.containsValue(value)
    override val entries: MutableSet<MutableMap.MutableEntry<String, ScheduledWork>>
        get() = super.entries

    override fun get(key: String): ScheduledWork? = super.get(key)

    /**
     * Returns defaultValue only when the key is absent.
     */
    override fun getOrDefault(key: String, defaultValue: ScheduledWork): ScheduledWork? =
        super.getOrDefault(key, defaultValue)

    override val keys: MutableSet<String>
        get() = super.keys
    override val size: Int
        get() = super.size
    override val values: MutableCollection<ScheduledWork>
        get() = super.values
}
