/*
 * Checks how RiderActionView shows a RiderItem. A confirmed rider shows its confirmedDescription
 * instead of the collect button. Setting the same item again after clearing confirmed brings back
 * the call, collect and no-show buttons. A drop-off rider shows its notes and the drop-off label,
 * and the collect button at a pick-up reaches a single listener method.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.adapter

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.dorvanex.listener.RiderNoteListener
import app.pickup.rows.RiderItem
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RiderActionViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Only confirmed and pickUp vary between the tests. The notes, location notes and description
     * stay fixed, so the expected texts can be built from them.
     */
    private fun rider(confirmed: Boolean, pickUp: Boolean) = RiderItem(
        riderId = 3, imageRes = -1, imageUrl = null, name = "Ada L.", allowUndo = true,
        confirmed = confirmed, notes = "Needs booster", riderLocationNotes = "Gate B", tags = null,
        pickUpWaypoint = pickUp, mustBeMet = false, riderDescription = "Female • 9",
        confirmedDescription = "Picked up"
    )

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun confirmedRiderShowsItsStatusInsteadOfTheActions() {
        val view = RiderActionView(context).apply { setData(rider(confirmed = true, pickUp = true)) }

        assertEquals("Ada L.", view.text(R.id.riderName))
        assertEquals("Picked up", view.text(R.id.confirmedStatus))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.confirmedStatus)!!.visibility)
        assertNotEquals(View.VISIBLE, view.findViewById<View>(R.id.collectRiderButton)!!.visibility)
    }

    @Test
    fun undoingAConfirmedRiderBringsBackItsActions() {
        val item = rider(confirmed = true, pickUp = true)
        val view = RiderActionView(context).apply { setData(item) }

        // The same item object is changed and passed again, so setData has to restore the buttons
        // that the confirmed state hid, not only hide them.
        item.confirmed = false
        view.setData(item)

        for (id in listOf(R.id.callButton, R.id.collectRiderButton, R.id.noShowButton)) {
            assertEquals(View.VISIBLE, view.findViewById<View>(id)!!.visibility)
        }
        assertEquals(context.getString(R.string.pick_up_rider), view.text(R.id.collectRiderButton))
    }

    @Test
    fun riderToDropOffShowsNotesAndTheDropOffAction() {
        val view = RiderActionView(context).apply { setData(rider(confirmed = false, pickUp = false)) }

        // The dorvaNex view joins the location notes and the notes with a blank line, location
        // notes first.
        assertEquals("Gate B\n\nNeeds booster", view.text(R.id.dorvaNex))
        assertEquals("Female • 9", view.text(R.id.riderDescription))
        assertEquals(context.getString(R.string.begin_drop_off), view.text(R.id.collectRiderButton))
    }

    @Test
    fun collectingRiderAtPickUpOpensThePickUpScreenNotTheDropOff() {
        val calls = mutableListOf<String>()
        // Each listener method records its own label, so the list shows which methods a click
        // reached and how often.
        val listener = object : RiderNoteListener {
            override fun onTagsClicked(item: RiderItem) { calls += "no show" }
            override fun onNoteDeleted(item: RiderItem) { calls += "drop off" }
            override fun onTagClicked(view: View, riderName: String) { calls += "photo" }
            override fun onNoteClicked(item: RiderItem) { calls += "contact" }
            override fun onNoteLongClicked(item: RiderItem) { calls += "pick up" }
        }
        val view = RiderActionView(context, listener).apply { setData(rider(confirmed = false, pickUp = true)) }

        view.findViewById<View>(R.id.collectRiderButton)!!.performClick()

        // Exactly one entry means the click at a pick-up waypoint called onNoteLongClicked once
        // and nothing else, and in particular not onNoteDeleted.
        assertEquals(listOf("pick up"), calls)
    }
}
