/*
 * A trip subscriber that builds its socket client from the saved session and driver, held as one
 * shared instance. getOrCreate returns that instance and replaces it when the requested
 * fetch-full-trip setting differs, shutting the old one down first.
 */
package app.subscribers

import app.extensions.intOrZero
import app.socket.SocketClient
import us.cylevik.client.events.EventsSubscriberClientFactory
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.util.SessionStore
import com.teltanix.driver.util.AppPreferences

class EventSubscriber(fetchFullTrip: Boolean) : BaseTripEventSubscriber(fetchFullTrip) {

    /**
     * No client is built until a subscribe call has stored a context, or while no session is
     * saved; a missing driver id becomes zero through intOrZero.
     */
    override fun createClient(): SocketClient<ClientEvent>? {
        val ctx = context ?: return null
        val session = SessionStore.getSession(ctx) ?: return null
        val driver = AppPreferences.getDriver(ctx)
        val driverId = driver?.id.intOrZero()
        val driverUuid = driver?.uuid!!

        return EventsSubscriberClientFactory.getEventSubscriberClient(
            context,
            session.authToken,
            session.authEmail,
            session.userType,
            driverId,
            driverUuid,
            this
        )
    }

    companion object {

        @Volatile
        private var instance: EventSubscriber? = null

        fun clearInstance() {
            instance?.shutdown()
            instance = null
        }

        @JvmOverloads
        @Synchronized
        fun getOrCreate(fetchFullTripAfterEvent: Boolean = instance?.fetchFullTrip ?: false): EventSubscriber {
            val existing = instance
            val currentSetting = existing?.fetchFullTrip

            if (currentSetting != null && currentSetting != fetchFullTripAfterEvent) {
                clearInstance()
            }

            if (instance == null) {
                instance = EventSubscriber(fetchFullTripAfterEvent)
            }

            return instance!!
        }
    }
}
