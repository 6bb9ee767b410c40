/*
 * Opens the trip-details screen for a completed trip served by a mock server on a free port. It
 * checks that the trip id text appears while the canceled label, the canceled-trip header, and the
 * platform distance and duration footers stay hidden. The app still calls its fixed mock address,
 * so routeAppTo makes the test's server its proxy. tearDown restores the earlier proxy selector,
 * stops the server, and clears the environment property.
 */
package com.teltanix.driver.history.details

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.routeAppTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ProxySelector
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer
import us.cylevik.client.util.EnvManager

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class HistoryTripDetailsActivityTest {

    /**
     * Port 0 lets the system choose a free port; routeAppToServer reads the chosen one back from
     * baseUrl.
     */
    private val server = MockServer(0).start()
    /**
     * Captured before any test changes it, so tearDown can put it back.
     */
    private val proxySelector = ProxySelector.getDefault()

    @After
    fun tearDown() {
        ProxySelector.setDefault(proxySelector)
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    /** The app's requests (MOCK_FOR_TESTS: localhost:8080) reach this test's server through it as a proxy. */
    private fun routeAppToServer() = routeAppTo(URI(server.baseUrl).port)

    /**
     * Up to 100 rounds of draining the main looper with 50 ms sleeps between them, about five
     * seconds in all, returning as soon as done holds.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aCompletedTripShowsNeitherCanceledNorPlatformFigures() {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        routeAppToServer()
        val app = RuntimeEnvironment.getApplication()
        testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val activity = Robolectric.buildActivity(
            HistoryTripDetailsActivity::class.java,
            HistoryTripDetailsActivity.createIntent(app, "trip-1990")
        ).setup().get()
        val tripId = activity.findViewById<TextView>(R.id.tripId)!!
        // The text stays empty until the trip response is bound, so waiting on it covers the
        // network round trip.
        runUntil { tripId.text.isNotEmpty() }

        assertEquals("t1990", tripId.text.toString())
        assertTrue(tripId.isShown)
        assertFalse(activity.findViewById<View>(R.id.canceledLabel)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.cancelledTripIdHeader)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.platformDistanceFooter)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.platformDurationFooter)!!.isShown)
    }
}
