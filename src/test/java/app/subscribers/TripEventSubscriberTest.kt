/*
 * Drives BaseTripEventSubscriber over a real socket to the mock server. A trip is claimed through
 * the API, and the subscriber's client is pointed at the server's events topic with the stored
 * session's credentials. A LocalBroadcastManager receiver collects what the subscriber broadcasts.
 * The test waits for the subscription, cancels the trip on the server, and waits for exactly one
 * broadcast. A second test passes an event with empty attributes straight to onEvent and passes if
 * nothing throws.
 */
package app.subscribers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.driver.TripApiRepository
import app.rest.testDriverApi
import app.socket.SocketClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.util.SessionStore

/**
 * The app's trip subscriber on the events socket: subscribed to a claimed trip, it hears the cancel made on the server
 * and broadcasts the canceled trip to the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripEventSubscriberTest {

    private val server = MockServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    private val api = testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds in all. Each round idles the main
     * looper so posted work, such as broadcast delivery, gets to run. On timeout it returns
     * without failing, so the assertions that follow report the failure.
     */
    private fun until(done: () -> Boolean) {
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun aCancelOnTheServerReachesTheSubscribedTrip() = runBlocking {
        // Claims the first unclaimed trip, so the cancel below acts on a trip this driver holds.
        val rideId = TripApiRepository(api).getTrips(101, TripState.UNCLAIMED).trips!!.first().id!!
        api.claimTrips(BulkTripRequest(setOf(rideId)))
        val session = SessionStore.getSession(context)!!
        val subscriber = object : BaseTripEventSubscriber(false) {
            // The client is built from the session that testDriverApi's sign-in saved; each !!
            // fails at once if a session field is missing.
            override fun createClient() = SocketClient<ClientEvent>(server.socketUrl + "sub?topic=events",
                session.authToken!!, session.authEmail!!, session.userType!!, session.uuid!!).also { it.setListener(this) }
        }
        val broadcasts = mutableListOf<String>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                broadcasts += intent.getStringExtra(BaseTripEventSubscriber.BROADCAST_INTENT_OBJECT)!!
            }
        }, IntentFilter(BaseTripEventSubscriber.BROADCAST_INTENT_CHANGED_TRIP))

        // The subscription is started before the cancel, so the cancel event has a subscribed trip
        // to reach.
        subscriber.subscribeToTripChanges(rideId.toString(), context)
        until { subscriber.isClientSubscribed() }
        Thread.sleep(300) // the subscription replayed on connect reaches the server

        api.performTripAction(rideId, "cancel")
        until { broadcasts.isNotEmpty() }
        subscriber.shutdown()

        assertEquals(1, broadcasts.size)
        assertTrue(broadcasts[0], broadcasts[0].contains("\"id\":$rideId") && broadcasts[0].contains("canceled"))
    }

    @Test
    fun aTripEventWithEmptyAttributesIsDropped() {
        val subscriber = object : BaseTripEventSubscriber(false) {
            // No socket is needed here, so createClient returns null.
            override fun createClient() = null
        }
        val event = GsonHelper.gson.fromJson(
            """{"data":[{"event_name":"state_changed","resource_type":"trip","event_attributes":""}]}""", ClientEvent::class.java)

        // The test passes only if onEvent returns without throwing on the empty event_attributes
        // string.
        subscriber.onEvent("", event)
    }
}
