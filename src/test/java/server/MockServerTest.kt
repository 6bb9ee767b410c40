package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MockServerTest {

    private lateinit var server: MockServer
    private val client = HttpClient.newHttpClient()

    @Before
    fun setUp() {
        server = MockServer(0).start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject> {
        val builder = HttpRequest.newBuilder(URI(server.baseUrl + path))
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { builder.header("X-Auth-Token", it) }
        val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
        val json = response.body().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        return response.statusCode() to json
    }

    private fun signIn(email: String, password: String) =
        call("POST", "drivers/sign_in", """{"driver":{"email":"$email","password":"$password"}}""")

    private fun ids(response: JsonObject) = response.getAsJsonArray("trips").map { it.asJsonObject["id"].asInt }

    @Test
    fun claimedRideMovesFromMarketplaceToMyTrips() {
        val (code, session) = signIn("dana.rivera@example.com", "ride-safe-1")
        assertEquals(200, code)
        val token = session["auth_token"].asString

        val open = ids(call("GET", "marketplace/trips?driver_id=101&state=unclaimed", token = token).second)
        val rideId = open.first()

        val (claimCode, claim) = call("POST", "marketplace/trips/claim", """{"trip_ids":[$rideId]}""", token)
        assertEquals(200, claimCode)
        assertEquals(listOf(rideId), ids(claim.getAsJsonObject("success")))

        val mine = call("GET", "trips?order=asc&states%5B%5D=claimed", token = token).second
        assertEquals(listOf(rideId), ids(mine))
        assertEquals(101, mine.getAsJsonArray("trips")[0].asJsonObject.getAsJsonObject("driver")["id"].asInt)
        assertFalse(rideId in ids(call("GET", "marketplace/trips?driver_id=101&state=unclaimed", token = token).second))
    }

    @Test
    fun refusesWrongPasswordEmptyFieldAndMissingToken() {
        val (wrongCode, wrong) = signIn("dana.rivera@example.com", "not-it")
        assertEquals(401, wrongCode)
        assertEquals("Invalid email or password.", wrong.getAsJsonArray("user_messages")[0].asString)

        val (emptyCode, empty) = signIn("dana.rivera@example.com", "")
        assertEquals(422, emptyCode)
        assertTrue(empty.getAsJsonArray("user_messages").size() == 1)

        assertEquals(401, call("GET", "trips?order=asc&states%5B%5D=claimed").first)
        assertEquals(401, call("GET", "user", token = "no-such-token").first)
    }

    @Test
    fun servesTheV1AndV2PathsOfTheSameApi() {
        val body = """{"driver":{"email":"sam.okafor@example.com","password":"carpool-22"}}"""
        val token = call("POST", "v1/drivers/sign_in", body).second["auth_token"].asString
        assertEquals(200, call("GET", "v2/user", token = token).first)
        assertEquals("sam.okafor@example.com", call("GET", "v1/user", token = token).second.getAsJsonObject("driver")["email"].asString)
    }
}
