/*
 * Tests RideListMapper against a local mock server. It signs in, fetches the ride groups and maps
 * them to rows, then binds one ride row to the real list view. It then claims that ride and
 * fetches and maps the groups again. The server keeps state between calls, so the claim has to
 * happen between the two fetches for the second list to differ. Rows with view type 1 are rides.
 */
package marketplace.mapping

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.google.gson.JsonParser
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.singleRidesList.ui.viewItem.MarketplaceListRideView
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.marketplace.RideGroupResponse

/**
 * The marketplace list: the ride groups the server offers become a title row per day and a row per open ride; a
 * claimed ride leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideListMapperTest {

    private val server = MockServer(0).start()
    private val client = HttpClient.newHttpClient()

    @After
    fun tearDown() = server.stop()

    /**
     * One helper serves every call. It always sets a JSON content type and sends the body when one
     * is given, or an empty body otherwise. It adds the token header only when a token is passed,
     * as sign-in has none.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path)).header("Content-Type", "application/json")
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { request.header("X-Auth-Token", it) }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /**
     * Parses the current ride groups and maps them with a fixed driver string. A null result
     * becomes an empty list, so later filters need no null checks.
     */
    private fun rows(token: String) = RideListMapper("dana-rivera").mapResponse(
        GsonHelper.gson.fromJson(call("GET", "marketplace/trips/ride_groups", token = token), RideGroupResponse::class.java)
    ).orEmpty()

    @Test
    fun openRidesFromTheServerBecomeRowsAndAClaimedRideLeaves() {
        val token = JsonParser.parseString(call("POST", "drivers/sign_in",
            """{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}""")).asJsonObject["auth_token"].asString

        val before = rows(token)
        val rides = before.filter { it.viewType == 1 }
        // The first day shows two of its three rides.
        assertEquals(listOf("trip-2006", "trip-2001", "trip-2002", "trip-2003", "trip-2004"), rides.map { it.tripUuid })
        // The list opens with a non-ride row of view type 4.
        assertEquals(4, before.first().viewType)
        val ride = rides.first()
        assertTrue(ride.rideModel!!.estEarnings.startsWith("$"))
        assertFalse(ride.rideModel!!.addressList.isEmpty())
        assertTrue(ride.tripUuid != null)
        // The row view is inflated under the app theme. The check ties the mapper's earnings text
        // to what the view actually displays.
        val row = MarketplaceListRideView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        row.setData(ride)
        assertEquals(ride.rideModel!!.estEarnings, row.findViewById<TextView>(R.id.estEarnings)!!.text.toString())

        // Claims the first listed ride by its numeric id and ignores the reply.
        call("POST", "marketplace/trips/claim", """{"trip_ids":[${ride.tripId}]}""", token)

        // Once trip-2006 is claimed, trip-2005, which was hidden on the first day before, takes
        // the second slot. The later days stay the same.
        val after = rows(token).filter { it.viewType == 1 }.map { it.tripUuid }
        assertEquals(listOf("trip-2001", "trip-2005", "trip-2002", "trip-2003", "trip-2004"), after)
    }
}
