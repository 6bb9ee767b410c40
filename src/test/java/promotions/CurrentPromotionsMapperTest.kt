/*
 * Builds CurrentPromotionsMapper from real formatters over the Robolectric application and tests
 * it in two ways. One test runs end to end against the mock server's promotions endpoint after
 * signing in. The other works directly on milestones parsed from inline JSON. The server-backed
 * test expects two eligible promotions in server order, one in-progress milestone, and a target
 * milestone whose badge shows 25 rides.
 */
package promotions

import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import com.google.gson.JsonParser
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import milestone.MilestoneState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import promotions.progress.PromotionProgressMapper
import server.MockServer
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.response.promotions.MilestoneResponse

/**
 * My promotions: the server's promotions and milestones become the current-promotions screen, with the first
 * milestone not yet reached as the target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentPromotionsMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The progress mapper and the resource formatter both draw on the same application context.
     */
    private val mapper = CurrentPromotionsMapper(
        PromotionProgressMapper(context, DriverHomeInfo(context)), ResourceFormatter(context.resources, context)
    )
    /**
     * The server starts with each test instance and is stopped after each test.
     */
    private val server = MockServer(0).start()

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the body text of any built request and ignores the status.
     */
    private fun send(request: HttpRequest.Builder): String =
        HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()

    @Test
    fun promotionsAndMilestonesFromTheServer() {
        // Sign-in comes first, because its token authorizes the promotions GET.
        val token = JsonParser.parseString(send(HttpRequest.newBuilder(URI(server.baseUrl + "drivers/sign_in"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"driver":{"email":"dana.rivera@example.com","password":"ride-safe-1"}}"""))))
            .asJsonObject["auth_token"].asString
        val response = GsonHelper.gson.fromJson(
            send(HttpRequest.newBuilder(URI(server.baseUrl + "promotions")).header("X-Auth-Token", token)),
            IncentivesResponse::class.java
        )

        val models = mapper.mapProgress(response)!!
        assertEquals(listOf("Winter ride bonus", "Ride series bonus"), models.eligiblePromotions!!.map { it.title })
        // Each promotion model keeps the response it came from.
        assertEquals(listOf("promo-1", "promo-2"), models.eligiblePromotions!!.map { it.incentiveResponse!!.uuid })
        assertEquals(listOf(MilestoneState.IN_PROGRESS), models.milestones!!.map { it.milestoneState })
        assertEquals("25", models.targetMilestone!!.promotionsBadgeModel.rideCount)
    }

    @Test
    fun milestonesBeforeTheFirstOpenOneAreCompleted() {
        // Parses a milestone from just its two snake_case fields. All other fields keep the values
        // Gson leaves for absent keys.
        fun milestone(required: Int, done: Int) = GsonHelper.gson.fromJson(
            """{"required_rides_count":$required,"all_time_completed_rides_count":$done}""", MilestoneResponse::class.java)

        // With 7 rides done, the 5-ride milestone is reached, 10 is the first open one, and 20
        // lies beyond it.
        val states = mapper.buildMilestones(listOf(milestone(5, 7), milestone(10, 7), milestone(20, 7))).map { it.milestoneState }
        assertEquals(listOf(MilestoneState.COMPLETED, MilestoneState.IN_PROGRESS, MilestoneState.UPCOMING), states)
        // When the only milestone is already reached, there is no current milestone, so the result
        // is null.
        assertNull(mapper.buildCurrentMilestone(listOf(milestone(5, 7))))
    }
}
