/*
 * Callbacks for a screen being shown, hidden or refreshed; refresh defaults to no-op.
 */
package app.listener

interface ScreenLifecycleListener {

    fun onShown()

    fun onHidden()
    fun onRefreshed() {}
}
