/*
 * Signs in to a local mock server over HTTP and fetches the marketplace ride groups and series
 * groups as JSON. Both are parsed with the shared Gson instance and passed to
 * RideDetailModelMapper inside a MarketplaceItemResponse. Sign-in must come first, because both
 * GETs send its token. Ride groups and series are mapped in separate calls, each with only its own
 * field set, and a third call sets neither.
 */
package mappers

import com.google.gson.JsonParser
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.response.marketplace.SeriesGroupResponse

/**
 * The map overview of the marketplace: each open ride of a cached list becomes a card with its times, stops and
 * route; series become series cards keyed by their template.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideDetailModelMapperTest {

    /**
     * The server starts at construction. JUnit builds a new test instance for each test, so every
     * test gets a fresh server, and tearDown stops it.
     */
    private val server = MockServer(0).start()
    private val client = HttpClient.newHttpClient()
    /**
     * The mapper gets the Robolectric application as its Context, along with a fixed driver
     * string.
     */
    private val mapper = RideDetailModelMapper(RuntimeEnvironment.getApplication(), "dana-rivera")

    @After
    fun tearDown() = server.stop()

    /**
     * Sends an authenticated GET and returns the body as text. The status code is not checked, so
     * a failed call only shows up later as a parse error.
     */
    private fun get(path: String, token: String): String = client.send(
        HttpRequest.newBuilder(URI(server.baseUrl + path)).header("X-Auth-Token", token).GET().build(),
        HttpResponse.BodyHandlers.ofString()
    ).body()

    /**
     * Posts the test driver's credentials and reads auth_token from the JSON reply. Later calls
     * send that token in the X-Auth-Token header.
     */
    private fun signIn(): String = JsonParser.parseString(client.send(
        HttpRequest.newBuilder(URI(server.baseUrl + "drivers/sign_in")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}"""))
            .build(),
        HttpResponse.BodyHandlers.ofString()
    ).body()).asJsonObject["auth_token"].asString

    @Test
    fun cachedRideGroupsAndSeriesBecomeMapCards() {
        val token = signIn()
        val groups = GsonHelper.gson.fromJson(get("marketplace/trips/ride_groups", token), RideGroupResponse::class.java)
        // Flattens every group's rides in order, treating a group with no ride list as empty, to
        // get the expected card order.
        val rides = groups.rideGroups!!.flatMap { it.rides.orEmpty() }

        // Only groupedResponse is set, so the mapper should take the ride-group path.
        val cards = mapper.map(MarketplaceItemResponse(groupedResponse = groups))!!
        assertEquals(rides.map { it.tripUuid }, cards.map { it.tripUuid })
        // Every ride card has view type 1, carries a map overview and has no locked model.
        assertTrue(cards.all { it.viewType == 1 && it.lockedRideModel == null && it.mapOverview != null })
        val first = cards.first().contentModel!!
        // The first card has one address line per ordered waypoint of the first ride.
        assertEquals(rides.first().orderedWaypoints!!.size, first.addressList.size)
        // Earnings are preformatted as dollar text.
        assertTrue(first.estEarnings.startsWith("$"))

        val series = GsonHelper.gson.fromJson(get("marketplace/trip_templates/groups", token), SeriesGroupResponse::class.java)
        val seriesCards = mapper.map(MarketplaceItemResponse(seriesGroupResponse = series))!!
        // The series response yields a single card with view type 2, keyed by its template uuid.
        assertEquals(listOf("series-41"), seriesCards.map { it.seriesUuid })
        assertEquals(2, seriesCards.single().viewType)

        // A response with neither part set maps to null rather than to an empty list.
        assertNull(mapper.map(MarketplaceItemResponse()))
    }
}
