/*
 * Builds CheckInAdapter rows by hand and reads their texts, without a RecyclerView. Each item is
 * created with the view type from getItemViewType and bound at its position in a FrameLayout. The
 * first test covers a status row, a stop row and a rider row; the second covers only how a rider
 * description is shown.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import checkinitems.CheckInAdapter
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ride.stop.RideStatusInfo
import ride.stop.RideStopInfo
import ride.stop.RiderInfo
import rideitems.ListItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInListTest {

    /**
     * Wrapping the application in AppTheme gives the inflated rows the theme attributes their
     * layouts use.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun checkInListShowsStatusStopAndRiderRows() {
        val adapter = CheckInAdapter()
        // Each ListItem fills only the field that its viewType goes with: 3 for status, 2 for a
        // stop and 1 for a rider.
        adapter.setItems(mutableListOf(
            ListItem(checkInItem = RideStatusInfo("Check in now", 0, "$24.00", "1 hr", "9:40 AM", null), viewType = 3),
            ListItem(stopItem = RideStopInfo("Pick up 1 rider", "9:05 AM", "Oak School", "100 Oak Ave", "100 Oak Ave, Dayton 45402", "Side gate"), viewType = 2),
            ListItem(riderItem = RiderInfo(-1, null, "Ada L.", "Female • 9", "Shy", null, "Gate B"), viewType = 1)
        ))
        val parent = FrameLayout(context)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }.itemView
        }

        assertEquals("Check in now", rows[0].text(R.id.messageHeader))
        assertEquals("$24.00", rows[0].text(R.id.estFareValue))
        assertNotEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.nextCheckInLabel)!!.visibility)
        assertEquals("100 Oak Ave", rows[1].text(R.id.address))
        assertEquals("Side gate", rows[1].text(R.id.instructions))
        assertEquals("Ada L.", rows[2].text(R.id.riderName))
        // The rider's instructions join its last argument and its fifth, Gate B and Shy, with a
        // blank line between them.
        assertEquals("Gate B\n\nShy", rows[2].text(R.id.instructions))
    }

    @Test
    fun riderRowReadsTheRidersGenderAndAge() {
        val adapter = CheckInAdapter()
        adapter.setItems(mutableListOf(ListItem(riderItem = RiderInfo(-1, null, "Ada L.", "Female • Age 8", null, null, null), viewType = 1)))
        val row = adapter.onCreateViewHolder(FrameLayout(context), 1).also { adapter.onBindViewHolder(it, 0) }.itemView

        // The description string is shown as given, including the word Age.
        assertEquals("Female • Age 8", row.text(R.id.riderDescription))
    }
}
