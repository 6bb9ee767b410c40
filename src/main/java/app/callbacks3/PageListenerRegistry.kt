/*
 * Lets observers subscribe to and unsubscribe from page events.
 */
package app.callbacks3

interface PageListenerRegistry {
    fun addPageListener(listener: MvvmObserver)

    fun removePageListener(listener: MvvmObserver)
}
