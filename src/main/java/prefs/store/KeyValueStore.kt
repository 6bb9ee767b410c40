/*
 * Minimal string storage that reads, writes and removes values by key.
 */
package prefs.store

interface KeyValueStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun remove(key: String)
}
