/*
 * Opens QuaraDexActivity with trip 2007 as the MockServer returns it after a check_in action, then
 * clicks the map toggle twice and reads the map view's visibility after each click.
 */
package com.teltanix.driver.tripInProgress.overview.view

import android.view.View
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer

/**
 * The overview of a checked-in trip: its map toggle hides the map and shows it again.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class QuaraDexActivityTest {

    /**
     * Each test instance gets a new server, which tearDown stops.
     */
    private val server = MockServer(0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theMapToggleHidesTheMapAndShowsItAgain() {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        // The response to the check_in action carries the trip the activity is opened with.
        val trip = runBlocking { api.performTripAction(2007, "check_in") }.trip!!
        val intent = QuaraDexActivity.createIntent(app, trip, false, false)
        val activity = Robolectric.buildActivity(QuaraDexActivity::class.java, intent).setup().get()
        val map = activity.findViewById<View>(R.id.mapView)!!
        val toggle = activity.findViewById<View>(R.id.mapToggle)!!

        assertEquals(View.VISIBLE, map.visibility)
        toggle.performClick()
        // The toggle hides the map as INVISIBLE, not GONE, so the map keeps its place in the
        // layout while hidden.
        assertEquals(View.INVISIBLE, map.visibility)
        toggle.performClick()
        assertEquals(View.VISIBLE, map.visibility)
    }
}
