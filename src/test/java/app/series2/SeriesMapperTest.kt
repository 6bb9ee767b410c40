/*
 * Talks to the mock server with the JDK HttpClient instead of DriverApi. It signs in for an auth
 * token, reads marketplace/trip_templates with that token and maps the JSON with SeriesMapper. It
 * then claims series-41 and reads the list again. The list has to start empty, so that the single
 * row afterwards can only come from the claim.
 */
package app.series2

import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.MySeriesResponseContainer

/**
 * My ride series: a series the driver claims shows in the list of their series, one row each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesMapperTest {

    private val server = MockServer(0).start()
    private val client = HttpClient.newHttpClient()

    @After
    fun tearDown() = server.stop()

    /**
     * Sends one request with a JSON content type and returns the response body as text whatever
     * the status. A null body sends no body, and the X-Auth-Token header is added only when a
     * token is given.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val request = HttpRequest.newBuilder(URI(server.baseUrl + path)).header("Content-Type", "application/json")
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { request.header("X-Auth-Token", it) }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /**
     * Parses the response with GsonHelper.gson, the same Gson the app's DriverApi converter uses.
     */
    private fun mySeries(token: String) = SeriesMapper(RuntimeEnvironment.getApplication()).toSeriesItems(
        GsonHelper.gson.fromJson(call("GET", "marketplace/trip_templates", token = token), MySeriesResponseContainer::class.java)
    )

    @Test
    fun claimedSeriesShowsInMySeries() {
        val token = JsonParser.parseString(call("POST", "drivers/sign_in",
            """{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}""")).asJsonObject["auth_token"].asString
        assertTrue(mySeries(token).isEmpty())

        call("POST", "marketplace/trip_templates/claim", """{"trip_template_uuid":"series-41"}""", token)

        val rows = mySeries(token)
        assertEquals(listOf("series-41"), rows.map { it.uuid })
        assertEquals("Oakland Tech to Vernon St, weekdays", rows[0].title)
        // Only two things are checked for the time range and address list: the dash inside
        // timeRange and that the list is not empty. Their exact text is not checked.
        assertTrue(rows[0].timeRange.contains("—"))
        assertTrue(rows[0].addressList.isNotEmpty())
    }
}
