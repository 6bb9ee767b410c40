/*
 * Tests SelneRiaActivity with the app's own requests sent to this test's MockServer. The sign-in
 * helper sets the MOCK_FOR_TESTS environment property and routes the app to the server's port
 * before it builds the API. Server actions then move the trip along, and openWithChecksDone
 * completes the screen's three rows before the continue button is read. tearDown undoes these
 * steps: it restores the saved ProxySelector, stops the server and clears the property, so later
 * tests in the same process do not inherit them.
 */
package com.teltanix.driver.tripInProgress.selneRia

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rest.DriverApi
import app.rest.testDriverApi
import app.trip.state.TripStateManager
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.routeAppTo
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ProxySelector
import java.net.URI
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.MockServer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.UserGender
import us.cylevik.client.util.EnvManager

/**
 * The no-show screen of a pick-up: once the driver has confirmed the address and instructions and both called and
 * texted the rider's masked number, "continue without rider" removes the rider from the trip.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class], qualifiers = "+h800dp")
class SelneRiaActivityTest {

    private val server = MockServer(0).start()
    /**
     * Saved when the instance is built, before any routing, so tearDown can put the default back.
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
     * Polls for up to 100 rounds, each advancing the main looper by 100 ms and then sleeping 50
     * ms. It returns as soon as done() is true. Otherwise it gives up silently after about 10 s of
     * looper time, leaving the next assertion to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The real sleep gives work running off the main thread time to post its results
            // before the next round.
            Thread.sleep(50)
        }
    }

    /** The app is pointed at this test's server, and Dana signs in there. */
    private fun signInAsDana(): DriverApi {
        System.setProperty(EnvManager.ENV_CONFIG_PROPERTY, "MOCK_FOR_TESTS")
        routeAppToServer()
        return testDriverApi(server, RuntimeEnvironment.getApplication(), "v1", "dana.rivera@example.com", "ride-safe-1")
    }

    /**
     * Opens the no-show screen for the trip's first rider and confirms the address and instructions and both contact
     * attempts (the three rows of the screen).
     */
    private fun openWithChecksDone(trip: Trip): SelneRiaActivity {
        // The trip is stored before the activity is built, so it is already there while the
        // activity is created.
        TripStateManager.setTrip(trip)
        val rider = trip.waypoints!!.first().passengers!!.first()
        val model = HelpWithPickUpUiModel(rider.firstName!!, null, null, null, rider.id!!, rider.uuid!!, 9, UserGender.FEMALE)
        val activity = Robolectric.buildActivity(SelneRiaActivity::class.java, SelneRiaActivity.createIntent(RuntimeEnvironment.getApplication(), model)).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.contactRv)!!
        // The rows appear only after creation, so the clicks wait until all three are bound.
        runUntil { rows.childCount == 3 }
        rows.getChildAt(0)!!.performClick()
        // Idling runs each click's posted work before the next row is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        rows.getChildAt(1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        rows.getChildAt(2)!!.findViewById<View>(R.id.callButton)!!.performClick()
        rows.getChildAt(2)!!.findViewById<View>(R.id.messageButton)!!.performClick()
        return activity
    }

    @Test
    fun aRiderWhoDoesNotShowIsRemovedFromTheTrip() {
        val api = signInAsDana()
        // The trip is checked in and then started, in that order, and the trip from the start
        // response is the one the screen opens with.
        val trip = runBlocking { api.performTripAction(2007, "check_in"); api.performTripAction(2007, "start").trip!! }
        val rider = trip.waypoints!!.first().passengers!!.first()
        val activity = openWithChecksDone(trip)
        val continueButton = activity.findViewById<View>(R.id.continueWithoutRiderButton)!!
        assertFalse(continueButton.isEnabled)
        runUntil { continueButton.isEnabled }
        continueButton.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionButton)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("no_show_rider_removed", false))
        // The trip is read again from the server and the passengers of every waypoint are
        // gathered, with a null list counting as empty.
        val left = runBlocking { api.getTrip(2007) }.trip!!.waypoints!!.flatMap { it.passengers.orEmpty() }.map { it.id }
        assertFalse(rider.id in left)
    }

    @Test
    fun continueWithoutRiderStaysOffUntilTheWaitIsOver() {
        val api = signInAsDana()
        val trip = runBlocking {
            api.performTripAction(2007, "check_in"); api.performTripAction(2007, "start")
            api.performTripAction(2007, "arrive").trip!!
        }
        val continueButton = openWithChecksDone(trip).findViewById<View>(R.id.continueWithoutRiderButton)!!
        // Unlike the first test, this trip has also been marked arrived. The button is still off
        // after 2 s of looper time and turns on only after a further 2 hours.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(continueButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        assertTrue(continueButton.isEnabled)
    }
}
