package net.lorralin

/**
 * Tracks up to ten settings by id. Bit i of presentFlags is set once values[i] has been assigned,
 * so an unset id is told apart from one set to zero.
 */
class Settings2 {
    private var presentFlags = 0
    private val values = IntArray(10)

    /**
     * Copies only the ids that other has set; ids other lacks keep their current value here.
     */
    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) set(i, other.get(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Ids 0..9 are accepted; the same bound keeps the shift below within the flag word.
        if (id < 0 || id >= values.size) {
            return this // Ids outside the table are ignored.
        }
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    operator fun get(id: Int): Int {
        return values[id]
    }

    /**
     * Bit 1 (mask 2) marks id 1; falls back to -1 when unset.
     */
    val setting1: Int get() = if (2 and presentFlags != 0) values[1] else -1
    /**
     * Mask 128 is bit 7; falls back to 65535 when unset.
     */
    val setting7: Int get() = if (128 and presentFlags != 0) values[7] else 65535
    /**
     * Mask 16 is bit 4; falls back to Int.MAX_VALUE when unset.
     */
    val setting4: Int get() = if (16 and presentFlags != 0) values[4] else Int.MAX_VALUE
    fun getSetting5(defaultValue: Int): Int {
        return if (32 and presentFlags != 0) values[5] else defaultValue
    }

    /** Returns true if a value has been assigned for the `id`.  */
    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    /** Returns the number of settings that have values assigned.  */
    val count: Int
        get() = Integer.bitCount(presentFlags)

    companion object
}
