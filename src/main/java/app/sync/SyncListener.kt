package app.sync

/**
 * Told whether location updates could be registered.
 */
interface SyncListener {
    fun onSuccess()

    fun onFailure()
}
