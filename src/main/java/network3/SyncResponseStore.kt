/*
 * Contract for saving, clearing and reading back a sync response, where get may return null.
 */
package network3

interface SyncResponseStore {
    fun save(response: HomeRepository.SyncResponse)
    fun clear()
    fun get(): HomeRepository.SyncResponse?
}
