/*
 * Drives the ride tutorial in Robolectric from its first page to its last. The activity is built
 * from its own createIntent, and the test checks the first page's header, its first instruction
 * and the Next label. It then presses the action button until the label turns to Close, and one
 * more press must finish the activity.
 */
package com.teltanix.driver.rideTutorial

import android.widget.TextView
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.NotRooted
import com.teltanix.driver.R
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity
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

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [NotRooted::class])
class RideTutorialActivityTest {

    @Test
    fun thePagesShowTheirTextsAndTheLastButtonClosesTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RideTutorialActivity::class.java, RideTutorialActivity.createIntent(app)).setup().get()
        // Idling the main looper runs the work the activity posted during setup, so the first
        // page's texts are in place before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.ride_tutorial_header1), activity.findViewById<TextView>(R.id.header)!!.text.toString())
        assertEquals(app.getString(R.string.ride_tutorial_body1_1), activity.findViewById<TextView>(R.id.instruction1)!!.text.toString())
        val button = activity.findViewById<TextView>(R.id.actionButton)!!
        assertEquals(app.getString(R.string.next), button.text.toString())

        // One button view serves every page. Six presses, with an idle after each, reach the page
        // where it reads Close, and none of those presses may finish the activity.
        repeat(6) {
            button.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertFalse(activity.isFinishing)
        assertEquals(app.getString(R.string.close), button.text.toString())
        button.performClick()
        assertTrue(activity.isFinishing)
    }
}
