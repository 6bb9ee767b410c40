package cart.data

import app.driver.profile2.ResourceFormatter
import app.myrides.DriverPrefs
import app.myrides.MyRidesRepository
import app.myrides.ResourceDataSource
import app.myrides.TripSocketSource
import app.rest.testDriverApi
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rider.tags.TimeUtil
import server.MockServer

/**
 * Claiming from the cart: the claimed ride comes back as a success and then shows in the driver's My Rides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingCartRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = MockServer(0).start()

    @After
    fun tearDown() {
        server.stop()
        TimeUtil.reset()
    }

    @Test
    fun claimedRideShowsInMyRides() = runBlocking {
        val api = testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1")
        AppPreferences.setDriver(api.getUser().driver, context)
        val prefs = DriverPreferences(context)
        val cart = ShoppingCartRepository(SecondsLeftResources(context.resources, context), TripRemoteDataSource(api),
            DriverPrefsSource(prefs, context), ResourceFormatter(context.resources, context), api, context)
        val myRides = MyRidesRepository(api, TripSocketSource(context), DriverPrefs(prefs, context), ResourceDataSource(context.resources), context)
        assertTrue(myRides.getSyraNo(1, 16).syraNo.isNullOrEmpty())

        val response = cart.claimTripsAndSync(setOf(2001))!!
        assertTrue(response.fail.isNullOrEmpty())
        assertEquals(listOf(2001), response.success!!.trips!!.map { it.id })

        assertEquals(listOf(2001), myRides.getSyraNo(1, 16).syraNo!!.map { it.id })
    }
}
