/*
 * Runs LocationEventsClient against a mock server on port 8080, with the driver API signed in with
 * a test account. The first test claims an unclaimed trip and switches EnvManager to
 * MOCK_FOR_TESTS. It then grants location permission, waits for the client to connect and feeds a
 * GPS fix. Finally it polls the trip over HTTP until the server shows driver_locations with that
 * latitude. The second test starts the client with both providers off, turns GPS on and expects
 * exactly one GPS request. After each test the server is stopped and the property cleared.
 */
package us.cylevik.common.client

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.driver.TripApiRepository
import app.rest.testDriverApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.SessionStore

/**
 * The trip's location client under MOCK_FOR_TESTS: a fix of the claimed trip goes over the publish socket and lands in
 * the server's copy of the trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationEventsClientTest {

    /**
     * The server is started when the test instance is built, before api is created from it, so
     * field order matters.
     */
    private val server = MockServer(8080).start()
    private val context = RuntimeEnvironment.getApplication()
    private val api = testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    @Test
    fun aFixDuringTheTripReachesTheServer() = runBlocking {
        // Takes the first trip returned as UNCLAIMED and claims it, so the fix is sent for a trip
        // the driver holds.
        val rideId = TripApiRepository(api).getTrips(101, TripState.UNCLAIMED).trips!!.first().id!!
        api.claimTrips(BulkTripRequest(setOf(rideId)))
        // The property is set after the API setup and before init reads it, so the client targets
        // the mock server.
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        EnvManager.init(context, "Driver")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val client = LocationEventsClient(LocationEventsClient.TripMetaData(101, rideId, TripState.IN_PROGRESS, "active"), context)
        // Waits up to 100 × 50 ms = 5 s for the connection. Once connected, the loop keeps running
        // but no longer sleeps.
        repeat(100) { if (client.needsReconnect()) Thread.sleep(50) }
        client.startUpdates()
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.8108; longitude = -122.2477; accuracy = 5f; time = System.currentTimeMillis()
        })
        // The stored session supplies the token and email headers for the direct HTTP request to
        // the trip.
        val session = SessionStore.getSession(context)!!
        val trip = Request.Builder().url(server.baseUrl + "v1/trips/$rideId")
            .header("X-Auth-Token", session.authToken!!).header("X-Auth-Email", session.authEmail!!).build()
        var body = ""
        // Polls up to 100 times, idling the main looper each round so queued sends run, until the
        // trip body contains driver_locations.
        repeat(100) {
            if (!body.contains("driver_locations")) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
                body = OkHttpClient().newCall(trip).execute().use { it.body!!.string() }
            }
        }
        client.stopUpdates()

        // The body is passed as the failure message, so a timeout shows what the server held.
        assertTrue(body, body.contains("\"driver_locations\"") && body.contains("37.8108"))
    }

    @Test
    fun turningLocationOnDuringTheTripRestartsTracking() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        EnvManager.init(context, "Driver")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Both providers start off, so startUpdates has nothing to track at first.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val client = LocationEventsClient(LocationEventsClient.TripMetaData(101, 1, TripState.IN_PROGRESS, "active"), context)
        client.startUpdates()

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Idling delivers the provider change to the client before its GPS requests are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val gpsRequests = locations.getLocationRequests(LocationManager.GPS_PROVIDER).size
        client.stopUpdates()

        assertEquals(1, gpsRequests)
    }
}
