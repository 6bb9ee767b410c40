/*
 * Checks the banners TripStatusBannerMapper produces from a trip state, a start time, a time zone
 * and an optional fourth time. Claimed trips get the check-in window text, checked-in ones get a
 * green banner or a red late banner, and complete trips get none.
 */
package driver.trip.panel

import android.app.Application
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.ixsato.TripStateInfo
import com.teltanix.driver.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.TripState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripStatusBannerMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val mapper = TripStatusBannerMapper(ResourceFormatter(context.resources, context), DriverHomeInfo(context))
    private val zone = "America/Chicago"
    /**
     * The start is 10:00 in the trip's own zone, so the window times are read in that zone: 90
     * minutes before gives 8:30 am and 60 minutes before gives 9:00 am.
     */
    private val start = DateTime(2026, 3, 2, 10, 0, DateTimeZone.forID(zone))

    @Test
    fun aClaimedRideTellsTheCheckInWindowBeforeItsStart() {
        val banner = mapper.getStatusFor(TripStateInfo(TripState.CLAIMED, start, zone, null))!!

        // No driver region is stored, so the default window opens 90 and closes 60 minutes before.
        assertEquals(context.getString(R.string.check_in_window_instructions, "8:30 am", "9:00 am"), banner.text)
    }

    @Test
    fun aCheckedInDriverIsToldWhenToLeaveOrThatTheyAreLate() {
        val now = DateTime()
        // The fourth value is set relative to now: 30 minutes ahead gives the green banner, and 5
        // minutes behind gives the late text on red.
        val onTime = mapper.getStatusFor(TripStateInfo(TripState.CHECKED_IN, start, zone, now.plusMinutes(30)))!!
        val late = mapper.getStatusFor(TripStateInfo(TripState.CHECKED_IN, start, zone, now.minusMinutes(5)))!!

        assertEquals(R.color.green_ice, onTime.backgroundColor)
        assertEquals(context.getString(R.string.checked_in_running_late), late.text)
        assertEquals(R.color.red_pippin, late.backgroundColor)
        assertNull(mapper.getStatusFor(TripStateInfo(TripState.COMPLETE, start, zone, null)))
    }
}
