/*
 * Gives NextPrevRideView a previous ride and no next ride. It checks that the previous ride's
 * address and the next-ride empty text show, while the previous-ride empty text and the no-rides
 * text stay hidden.
 */
package com.teltanix.driver.marketplace.rideDetails.nextPrevRide

import android.app.Application
import android.view.View
import com.teltanix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rides.summary.AdjacentRides
import rides.summary.RideListItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextPrevRideViewTest {

    @Test
    fun aPreviousRideShowsWithoutTheEmptyTexts() {
        val view = NextPrevRideView(RuntimeEnvironment.getApplication())
        view.setData(AdjacentRides(RideListItem("Previous", "2015 Virginia St", "Patel to Berkeley", "4:47 am"), null))
        // Measured at an exact 400 px width and laid out, so the view is in the state it has on
        // screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 400, view.measuredHeight)

        fun shown(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
        assertEquals(listOf(true, false, false, true), listOf(R.id.prevRideAddress, R.id.prevRideEmpty, R.id.noRides, R.id.nextRideEmpty).map(::shown))
    }
}
