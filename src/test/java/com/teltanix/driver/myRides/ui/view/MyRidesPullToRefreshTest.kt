package com.teltanix.driver.myRides.ui.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.MockServerRule
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.logInToMain
import com.teltanix.driver.runUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import myrides.ui.MyRidesAdapter
import navigation.menu.MenuSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowView
import us.cylevik.client.request.BulkTripRequest

/**
 * My rides, opened from the drawer after log-in: a finger pulling its list down starts the refresh, which asks the
 * server for the rides again, so a ride claimed meanwhile (elsewhere) shows.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyRidesPullToRefreshTest {

    @get:Rule
    val serverRule = MockServerRule()

    @After
    fun tearDown() {
        ShadowView.setUseRealDrawTraversals(false)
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
        val main = logInToMain("dana.rivera@example.com", "ride-safe-1")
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
        val api = testDriverApi(serverRule.server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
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
