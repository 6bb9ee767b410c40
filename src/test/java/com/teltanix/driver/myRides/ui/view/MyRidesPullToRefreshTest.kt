package com.teltanix.driver.myRides.ui.view

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import myrides.ui.MyRidesAdapter
import navigation.menu.MenuSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowView
import server.MockServer
import us.cylevik.client.request.BulkTripRequest
import us.cylevik.client.util.EnvManager

/**
 * My rides, opened from the drawer after log-in: a finger pulling its list down starts the refresh, which asks the
 * server for the rides again, so a ride claimed meanwhile (elsewhere) shows.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyRidesPullToRefreshTest {

    private val server = MockServer(8080).start()

    init {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, EnvManager.EnvConfig.MOCK_FOR_TESTS.name)
    }

    @After
    fun tearDown() {
        server.stop()
        ShadowView.setUseRealDrawTraversals(false)
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    /** Lets the app run until [done] holds: the main looper, with the server answering on its own threads. */
    private fun runUntil(done: () -> Boolean) {
        for (round in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** A finger pulls down from the top of [view] across half the screen: down, moves, up, sent to the window. */
    private fun pullDown(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val x = at[0] + view.width / 2f
        val y = at[1] + 10f
        val step = root.height / 20f
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + step * 10, 0))
    }

    private fun shownRides(list: RecyclerView?): List<Int?> =
        (list?.adapter as? MyRidesAdapter)?.items?.mapNotNull { it.tripId }.orEmpty()

    @Test
    fun pullingTheListDownFetchesTheRidesAgain() {
        // Frames are drawn as on a phone: the spinner hands the refresh to its listener when its animation ends in one.
        ShadowView.setUseRealDrawTraversals(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val login = Robolectric.buildActivity(LoginFlowActivity::class.java).setup().get()
        val email = login.findViewById<EditText>(R.id.emailEt)!!
        email.setText("dana.rivera@example.com")
        login.findViewById<View>(R.id.continueButton)!!.performClick()
        runUntil { !email.isEnabled }
        login.findViewById<EditText>(R.id.passwordEt)!!.setText("ride-safe-1")
        login.findViewById<View>(R.id.continueButton)!!.performClick()
        runUntil { login.isFinishing }

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        runUntil { main.findViewById<RecyclerView>(R.id.homeRv) != null }
        // The drawer's "My rides".
        main.onOptionClicked(MenuSection.MY_RIDES)
        var list: RecyclerView? = null
        runUntil {
            list = main.findViewById(R.id.myRidesList)
            shownRides(list).isNotEmpty()
        }
        assertEquals(listOf(2007), shownRides(list))

        // Meanwhile Dana claims another ride (on another device): the list shows it only once asked again.
        val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val claimed = runBlocking { api.claimTrips(BulkTripRequest(setOf(2001))) }
        assertTrue(claimed.fail.isNullOrEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(2001 in shownRides(list))

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.myRidesSwipeContainer)!!
        pullDown(swipe)
        assertTrue("the pull does not start the refresh spinner", swipe.isRefreshing)
        runUntil { 2001 in shownRides(list) }

        assertEquals(setOf(2007, 2001), shownRides(list).toSet())
    }
}
