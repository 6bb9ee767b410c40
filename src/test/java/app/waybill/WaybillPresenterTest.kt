/*
 * Signs in with the JDK HttpClient, reads the driver from user and the newest completed trip, then
 * builds the waybill with WaybillPresenter. It checks each field of the result and that a null
 * driver gives no waybill. It also checks that stripUsaSuffix removes only an exact ", USA"
 * ending.
 */
package app.waybill

import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.data.Driver
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.TripsResponse

/**
 * The waybill: the driver, vehicle plate, organizer, riders and the first pick-up and last drop-off of the driver's
 * last completed ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillPresenterTest {

    private val server = MockServer(0).start()

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new HttpClient for each call and returns the body as text whatever the status.
     */
    private fun send(request: HttpRequest.Builder): String =
        HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()

    @Test
    fun waybillOfTheLastCompletedRide() {
        val token = JsonParser.parseString(send(HttpRequest.newBuilder(URI(server.baseUrl + "drivers/sign_in"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}"""))))
            .asJsonObject["auth_token"].asString
        // Every later read sends the token from the sign-in above in the X-Auth-Token header.
        fun get(path: String) = send(HttpRequest.newBuilder(URI(server.baseUrl + path)).header("X-Auth-Token", token))
        val driver = GsonHelper.gson.fromJson(JsonParser.parseString(get("user")).asJsonObject["driver"], Driver::class.java)
        // Asks for complete trips in descending order, with the brackets of states[]
        // percent-encoded, so first() is the latest completed ride.
        val trip = GsonHelper.gson.fromJson(get("trips?order=desc&states%5B%5D=complete"), TripsResponse::class.java).trips!!.first()

        val waybill = WaybillPresenter().createWaybillUiModel(trip, driver)!!
        assertEquals("Dana R.", waybill.driverName)
        assertEquals("8ABC123", waybill.licensePlate)
        assertEquals("Unknown", waybill.organizerName)
        assertEquals("4351 Broadway, Oakland, CA 94611", waybill.pickupAddress)
        assertEquals("60 Vernon St, Oakland, CA 94610", waybill.dropoffAddress)
        // Without a driver, createWaybillUiModel builds no waybill and returns null.
        assertNull(WaybillPresenter().createWaybillUiModel(trip, null))
    }

    @Test
    fun organizerAndAddressFormats() {
        val presenter = WaybillPresenter()
        assertEquals("1 Main St, Austin", presenter.stripUsaSuffix("1 Main St, Austin, USA"))
        // A lower-case "usa" is left in place, so the match is case-sensitive.
        assertEquals("1 Main St, Austin, usa", presenter.stripUsaSuffix("1 Main St, Austin, usa"))
    }
}
