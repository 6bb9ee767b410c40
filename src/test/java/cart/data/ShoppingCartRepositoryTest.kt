/*
 * Builds ShoppingCartRepository from its data sources over the signed-in test API and checks two
 * paths. Rides added to the server cart are copied into MarketplaceCache by
 * syncInCartRidesToCache. claimTripsAndSync returns a success list, and the ride then shows in
 * MyRidesRepository's claimed trips. Both tests store the driver in AppPreferences before anything
 * else. TimeUtil and MarketplaceCache live for the whole process, so tearDown resets them between
 * tests.
 */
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
import marketplace.cache.MarketplaceCache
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
 * The cart: rides added to it stay in the app's cart cache; a claimed ride comes back as a success and then shows in
 * the driver's My Rides.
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
        MarketplaceCache.clearAll()
    }

    /**
     * Built on first use inside a test, so each test signs in against its own server.
     */
    private val api by lazy { testDriverApi(server, context, "v1", "dana.rivera@example.com", "ride-safe-1") }
    private val prefs by lazy { DriverPreferences(context) }
    private val cart by lazy {
        ShoppingCartRepository(SecondsLeftResources(context.resources, context), TripRemoteDataSource(api),
            DriverPrefsSource(prefs, context), ResourceFormatter(context.resources, context), api, context)
    }

    @Test
    fun ridesAddedToTheCartStayInTheCartCache() = runBlocking {
        AppPreferences.setDriver(api.getUser().driver, context)
        api.addTripToCart(2001)
        api.addTripToCart(2002)

        cart.syncInCartRidesToCache()

        // The cache holds them until five minutes after they were added (their updated_at).
        assertEquals(listOf(2001, 2002), MarketplaceCache.getTrips()!!.trips!!.map { it.id })
    }

    @Test
    fun claimedRideShowsInMyRides() = runBlocking {
        AppPreferences.setDriver(api.getUser().driver, context)
        val myRides = MyRidesRepository(api, TripSocketSource(context), DriverPrefs(prefs, context), ResourceDataSource(context.resources), context)
        // Before the claim My Rides holds only ride 2007, so the later list shows 2001 added after
        // it.
        assertEquals(listOf(2007), myRides.getClaimedTrips(1, 16).claimedTrips!!.map { it.id })

        val response = cart.claimTripsAndSync(setOf(2001))!!
        // The claim succeeded: fail is null or empty, and success lists exactly the claimed ride.
        assertTrue(response.fail.isNullOrEmpty())
        assertEquals(listOf(2001), response.success!!.trips!!.map { it.id })

        assertEquals(listOf(2007, 2001), myRides.getClaimedTrips(1, 16).claimedTrips!!.map { it.id })
    }
}
