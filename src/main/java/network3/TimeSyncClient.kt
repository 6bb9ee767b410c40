/*
 * Contract with start and shutdown lifecycle calls plus a getter for a SyncResult.
 */
package network3

import gw.SyncResult

interface TimeSyncClient {
    fun getSyncResult(): SyncResult
    fun start()
    fun shutdown()
}
