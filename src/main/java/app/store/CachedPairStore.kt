/*
 * Keeps a map of cached values by string key and exposes it as pairs, values and keys, plus a
 * clear operation. Every pair reports the same fallback text for its key rather than that key's
 * own cached value, with an empty string while no fallback is set.
 */
package app.store

import android.content.Context
import cache.CachedValue

class CachedPairStore(private val context : Context, private val errorListener: StoreErrorListener?) : ValueProvider, PairStore {

    /**
     * Starts as a ContentProviderSource built from the same context.
     */
    private var source : HomeRepository = ContentProviderSource(context)
    private var fallbackValue : String? = null
    private val entries  = mutableMapOf<String, CachedValue>()
    /**
     * One eighth of the JVM's maximum heap in bytes, e.g. a 256 MB limit gives 32 MB.
     */
    private var maxCacheSize = Runtime.getRuntime().maxMemory() / 8

    override fun getPairs(): Collection<Pair<String, String>> {

        val values = entries.keys

        return values.map { key->
            Pair(key, fallbackValue ?: "")
        }.toList()
    }

    override fun clear() {
        // The fallback is reset as well, so pairs added later show an empty string until a
        // fallback is set again.
        entries.clear()
        fallbackValue = null
    }

    override fun getValues(): List<CachedValue> {
        // toList takes a snapshot, unlike getKeys.
        return entries.values.toList()
    }

    override fun getKeys(): Collection<String> {
       // Returns the map's live key view rather than a copy, so later changes to the entries show
       // through.
       return entries.keys
    }


    companion object


}
