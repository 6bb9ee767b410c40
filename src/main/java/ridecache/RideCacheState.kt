package ridecache

/**
 * Process-wide flag set when the marketplace list has lost its last ride, so the next display
 * refresh drops the cached rides.
 */
class RideCacheState private constructor() {

    @Volatile
    private var stale = false

    fun isStale(): Boolean = stale

    fun markStale() {
        stale = true
    }

    fun clearStale() {
        stale = false
    }

    companion object {
        private val instance = RideCacheState()

        @JvmStatic
        fun getInstance(): RideCacheState = instance
    }
}
