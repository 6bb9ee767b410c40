/*
 * Writes one sync response into SyncResponseCache fields and rebuilds it on read. save, clear and
 * get each lock this instance, so they do not interleave on the same store.
 */
package network3

import gw.DeviceClock
import gw.SyncResponseCache

class CachedSyncResponseStore(
    private val syncResponseCache: SyncResponseCache,
    private val deviceClock: DeviceClock) : SyncResponseStore {

    override fun save(response: HomeRepository.SyncResponse) {
        synchronized(this) {
            syncResponseCache.currentTime = response.deviceTimeMs
            syncResponseCache.elapsedTime = response.deviceElapsedMs
            syncResponseCache.currentOffset = response.offsetMs
        }
    }

    override fun clear() {
        synchronized(this) {
            syncResponseCache.clear()
        }
    }

    /**
     * Rebuilds the response with the injected device clock, which is not itself written to the
     * cache.
     */
    override fun get(): HomeRepository.SyncResponse? {
        return synchronized(this) {
            val rtt = syncResponseCache.currentTime
            val s0 = syncResponseCache.elapsedTime
            val s1 = syncResponseCache.currentOffset
            // a zero elapsed time means nothing has been cached yet
            if (s0 == 0L) null else HomeRepository.SyncResponse(rtt, s0, s1, deviceClock)
        }
    }
}
