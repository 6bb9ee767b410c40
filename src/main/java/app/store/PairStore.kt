/*
 * String key-value store that can also list its contents as key and value pairs.
 */
package app.store

import prefs.store.KeyValueStore

interface PairStore : KeyValueStore<String,String> {

    fun getPairs() : Collection<Pair<String,String>>
}
