/*
 * Declares callbacks for subscription, unsubscription and errors, plus a no-op attach helper.
 */
package app.listeners

interface TripListener {

    fun onSubscribed()
    fun onUnsubscribed()
    fun onError()

     object TripListenerHelper {

        fun attach(listener: TripListener) {
            // No-op.
        }

    }

}
