package app.driver

import android.app.Application
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.data.TripState
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.util.SessionStore
import us.cylevik.client.util.SortOrder

/**
 * Log-in, the marketplace and the cart through the app's V1 client (its interceptors and gson, at base "v1/"):
 * the signed-in driver claims an open ride, which leaves the marketplace and shows in their rides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripApiRepositoryTest {

    private val server = MockServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    private val api = testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun signedInDriverClaimsAnOpenRide() = runBlocking {
        assertEquals("dana.rivera@example.com", SessionStore.getSession(context).authEmail)

        val repo = TripApiRepository(api)
        val rideId = repo.getTrips(101, TripState.UNCLAIMED).trips!!.first().id!!

        val claim = api.claimTrips(BulkTripRequest(setOf(rideId)))
        assertEquals(listOf(rideId), claim.success?.trips?.map { it.id })

        assertEquals(listOf(2007, rideId), api.getTrips(SortOrder.ASCENDING, arrayOf(TripState.CLAIMED)).trips?.map { it.id })
        assertFalse(rideId in repo.getTrips(101, TripState.UNCLAIMED).trips.orEmpty().map { it.id })
    }
}
