/*
 * Drives the ride details screen against a mock server on a free port, reached through routeAppTo
 * as a proxy, and claims a ride through its confirm dialog. openConfirmDialog fixes the zone,
 * points the app at the server, loads the trip, waits for Claim now and taps it.
 * confirmAndAwaitClaimed then taps the dialog's action and waits for the claimed text. The
 * rotation test recreates the activity between those two steps. tearDown restores the proxy
 * selector and default zone, stops the server, and clears the environment property.
 */
package com.teltanix.driver.marketplace.rideDetails

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.routeAppTo
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ProxySelector
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.MockServer
import us.cylevik.client.util.EnvManager

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class RideDetailsActivityTest {

    /**
     * JUnit creates a new instance per test method, so each test starts its own server here.
     */
    private val server = MockServer(0).start()
    private val proxySelector = ProxySelector.getDefault()
    /**
     * Captured so the zone that openConfirmDialog sets does not carry over into later tests.
     */
    private val zone = DateTimeZone.getDefault()

    @After
    fun tearDown() {
        ProxySelector.setDefault(proxySelector)
        DateTimeZone.setDefault(zone)
        server.stop()
        System.clearProperty(EnvManager.ENV_CONFIG_PROPERTY)
    }

    /** The app's requests (MOCK_FOR_TESTS: localhost:8080) reach this test's server through it as a proxy. */
    private fun routeAppToServer() = routeAppTo(URI(server.baseUrl).port)

    /** Lets the main looper run until [done], for at most about five seconds of network. */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Null unless the latest dialog is showing and has a body message, so it also serves as a wait
     * condition.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.bodyMessage)?.text?.toString()

    /** Opens trip-2001's details as dana and taps Claim now, which shows the confirm dialog. */
    private fun openConfirmDialog(): ActivityController<RideDetailsActivity> {
        // The phone is in the ride's metro: its date, not the machine's (UTC), tells whether tomorrow's ride is today's.
        DateTimeZone.setDefault(DateTimeZone.forID("America/Los_Angeles"))
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        routeAppToServer()
        val app = RuntimeEnvironment.getApplication()
        testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        val controller = Robolectric.buildActivity(
            RideDetailsActivity::class.java,
            RideDetailsActivity.newIntent(app, RideDetailsQuery("trip-2001"))
        ).setup()
        val claimNow = controller.get().findViewById<View>(R.id.claimNowButton)!!
        runUntil { claimNow.isShown && claimNow.isEnabled }

        claimNow.performClick()
        runUntil { dialogText() != null }
        return controller
    }

    private val claimed get() = RuntimeEnvironment.getApplication().getString(R.string.rides_claimed_claim_more)

    private fun confirmAndAwaitClaimed(): String? {
        // The latest dialog is the confirm dialog opened earlier or, after recreate, the one shown
        // again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionButton)!!.performClick()
        runUntil { dialogText() == claimed }
        return dialogText()
    }

    @Test
    fun aClaimedRideShowsTheClaimedDialog() {
        openConfirmDialog()

        assertEquals(claimed, confirmAndAwaitClaimed())
    }

    @Test
    fun aConfirmDialogThatOutlivesARotationStillClaims() {
        // recreate destroys and rebuilds the activity as a rotation does, and the wait lets the
        // dialog show again before it is confirmed.
        openConfirmDialog().recreate()
        runUntil { dialogText() != null }

        assertEquals(claimed, confirmAndAwaitClaimed())
    }
}
