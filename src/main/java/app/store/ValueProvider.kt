/*
 * Contract for supplying the current cached values as a list.
 */
package app.store

import cache.CachedValue

interface ValueProvider {

    fun getValues() : List<CachedValue>
}
