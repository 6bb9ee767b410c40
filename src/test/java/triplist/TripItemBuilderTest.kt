/*
 * Signs in to the mock server, claims trips 2001 and 2002, then fetches claimed trips in ascending
 * order. It keeps only those two trips and passes them to TripItemBuilder inside a
 * ClaimedTripsPage. The claim must come before the fetch, because the fetch asks only for claimed
 * trips. The expected output mixes trip rows and header rows, told apart by view type.
 */
package triplist

import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import syrano.ClaimedTripsPage
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.TripsResponse

/**
 * My rides: rides the driver claims show in My Rides, the next one as the active card, each day under its header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripItemBuilderTest {

    private val server = MockServer(0).start()

    @After
    fun tearDown() = server.stop()

    private fun send(request: HttpRequest.Builder): String =
        HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()

    @Test
    fun claimedRidesShowUnderTheirDayHeaders() {
        val token = JsonParser.parseString(send(HttpRequest.newBuilder(URI(server.baseUrl + "drivers/sign_in"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}"""))))
            .asJsonObject["auth_token"].asString
        // The claim reply is ignored. The following GET shows its effect.
        send(HttpRequest.newBuilder(URI(server.baseUrl + "marketplace/trips/claim")).header("X-Auth-Token", token)
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("""{"trip_ids":[2001,2002]}""")))
        val trips = GsonHelper.gson.fromJson(
            send(HttpRequest.newBuilder(URI(server.baseUrl + "trips?order=asc&states%5B%5D=claimed")).header("X-Auth-Token", token)),
            TripsResponse::class.java
        ).trips?.filter { it.id in setOf(2001, 2002) }

        // Only the trip list comes from the server. The other page fields are fixed values.
        val rows = TripItemBuilder(RuntimeEnvironment.getApplication()).loadItems(ClaimedTripsPage(trips, null, 2, 0, 1))!!
        assertEquals(listOf(1, 3, 1, 2), rows.map { it.viewType })
        // Exactly two rows carry a trip id, in claim order.
        assertEquals(listOf(2001, 2002), rows.mapNotNull { it.tripId })
        // Two rows carry a header model, with earnings in cents.
        assertEquals(listOf(3450, 2875), rows.mapNotNull { it.headerModel?.estEarningsCents })
    }
}
