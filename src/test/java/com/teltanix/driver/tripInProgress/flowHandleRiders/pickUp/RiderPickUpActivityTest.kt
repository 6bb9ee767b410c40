/*
 * Drives RiderPickUpActivity under AppHostRunner against a MockServer. The first passenger of the
 * first waypoint of trip 2007, as the server returns it, becomes the activity's intent. Clicks on
 * the meet card, secret word and birthday views are then followed by checks of the Confirm
 * button's enabled state and of the result the activity sets.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp

import android.app.Activity
import android.os.Looper
import android.view.View
import app.rest.testDriverApi
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import extensions.toSimpleRider
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.experimental.LazyApplication
import server.MockServer

/**
 * The pick-up of one rider: Confirm stays off until the driver has met the rider and checked both the secret word
 * and the birthday.
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class RiderPickUpActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
     * stops it again.
     */
    private val server = MockServer(0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun confirmIsOffUntilAllThreeChecksAreMade() {
        val app = RuntimeEnvironment.getApplication()
        val api = testDriverApi(server, app, "v1", "dana.rivera@example.com", "ride-safe-1")
        // runBlocking makes the suspend call synchronous; the trip needs a waypoint with a
        // passenger, or the !! calls fail.
        val trip = runBlocking { api.getTrip(2007) }.trip!!
        val rider = trip.waypoints!!.first().passengers!!.first().toSimpleRider()
        val intent = RiderPickUpActivity.createIntent(app, rider, null, null, false, "8:50 AM")
        val activity = Robolectric.buildActivity(RiderPickUpActivity::class.java, intent).setup().get()
        val confirm = activity.findViewById<View>(R.id.confirmButton)!!

        assertFalse(confirm.isEnabled)
        activity.findViewById<View>(R.id.meetCardContainer)!!.performClick()
        activity.findViewById<View>(R.id.secretWordTv)!!.performClick()
        // Idling the main looper runs the work the clicks posted before Confirm's state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isEnabled)
        activity.findViewById<View>(R.id.birthdayTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
