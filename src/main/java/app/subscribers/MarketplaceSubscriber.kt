/*
 * A marketplace trip subscriber whose socket client is built from the saved session, held as one
 * shared instance. getOrCreate compares the requested setting with the instance's
 * fetchFullTripSetting and recreates the instance when they differ.
 */
package app.subscribers

import app.socket.SocketClient
import us.cylevik.client.events.EventsSubscriberClientFactory
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.util.SessionStore

class MarketplaceSubscriber(fetchFullTrip: Boolean) :
    BaseTripEventSubscriber(fetchFullTrip) {

    /**
     * Tracked apart from the constructor's fetchFullTrip; getOrCreate uses it as its default and
     * for comparison, and rewrites it on every call.
     */
    private var fetchFullTripSetting = false

    /**
     * Returns null only when no context is stored; the session is passed on as returned, with no
     * null check here.
     */
    override fun createClient(): SocketClient<ClientEvent>? {
        val ctx = context ?: return null
        val session = SessionStore.getSession(ctx)

        return EventsSubscriberClientFactory.getMarketplaceEventSubscriberClient(
            context,
            session,
            this
        )
    }

    companion object {

        private var instance: MarketplaceSubscriber? = null

        fun clearInstance() {
            instance?.shutdown()
            instance = null
        }

        /**
         * Example: an instance whose setting is false, then getOrCreate(true), is shut down and
         * replaced by one built with true, and true is recorded as its setting.
         */
        @JvmOverloads
        @Synchronized
        fun getOrCreate(
            fetchFullTripAfterEvent: Boolean = instance?.fetchFullTripSetting ?: false
        ): MarketplaceSubscriber {
            val existing = instance
            val currentSetting = if (existing != null) {
                existing.fetchFullTripSetting
            } else null

            if (currentSetting != null && currentSetting != fetchFullTripAfterEvent) {
                clearInstance()
            }

            if (instance == null) {
                instance = MarketplaceSubscriber(fetchFullTripAfterEvent)
            }
            instance?.fetchFullTripSetting = fetchFullTripAfterEvent
            return instance!!
        }
    }
}
