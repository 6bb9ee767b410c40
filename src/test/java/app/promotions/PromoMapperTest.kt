/*
 * Maps the incentives response to promotion rows with PromoMapper, before and after claiming ride
 * 2001, and each time picks the row titled "Winter ride bonus". Progress moves from 40 to 60
 * percent, and the count in the claim_n_more message drops from 3 to 2.
 */
package app.promotions

import android.app.Application
import app.rest.testDriverApi
import com.teltanix.driver.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer
import us.cylevik.client.request.BulkTripRequest

/**
 * Promotions: a ride claimed inside the promotion's window counts toward it, so fewer rides are left to claim.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoMapperTest {

    private val server = MockServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    private val api = testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun claimedRideCountsTowardThePromotion() = runBlocking {
        // single throws unless exactly one row has this title, so a missing or duplicated
        // promotion fails the test instead of reading the wrong row.
        val before = PromoMapper(context).toPromoItems(api.getIncentives())!!.single { it.title == "Winter ride bonus" }
        assertEquals(40, before.progressPercent)
        assertEquals(context.getString(R.string.claim_n_more, 3), before.claimInfoMsg.toString())

        api.claimTrips(BulkTripRequest(setOf(2001)))

        val after = PromoMapper(context).toPromoItems(api.getIncentives())!!.single { it.title == "Winter ride bonus" }
        // One claimed ride moves progress by 20 points, from 40 to 60, and leaves one fewer ride
        // to claim.
        assertEquals(60, after.progressPercent)
        assertEquals(context.getString(R.string.claim_n_more, 2), after.claimInfoMsg.toString())
    }
}
