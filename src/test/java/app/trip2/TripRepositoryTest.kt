package app.trip2

import android.app.Application
import app.error3.ApiErrorException
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest

/**
 * Trip actions: a claimed ride is checked in, then started, and the trip the driver reloads shows it under way;
 * a step out of order is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripRepositoryTest {

    private val server = MockServer(0).start()
    private val api = testDriverApi(server, RuntimeEnvironment.getApplication(), "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun claimedRideIsCheckedInAndStarted() = runBlocking {
        api.claimTrips(BulkTripRequest(setOf(2001)))
        val refused = runCatching { api.performTripAction(2001, "start") }.exceptionOrNull() as ApiErrorException
        assertEquals("This trip can't start while it is claimed.", refused.message)

        api.performTripAction(2001, "check_in")
        api.performTripAction(2001, "start")

        val trip = TripRepository(api).fetchTrip("trip-2001").trip!!
        assertEquals(TripState.IN_PROGRESS, trip.state)
        assertNotNull(trip.actualStartsAt)
    }
}
