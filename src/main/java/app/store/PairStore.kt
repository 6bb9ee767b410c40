package app.store

import storage.KeyValueStore

interface PairStore : KeyValueStore<String,String> {

    /**
     * Adds a view of the store's contents as key-value pairs.
     */
    fun getPairs() : Collection<Pair<String,String>>
}
