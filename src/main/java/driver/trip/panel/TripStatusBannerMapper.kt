/*
 * Turns a trip's state into the banner shown for it: text, background color and text color.
 * getStatusFor is the only public entry point, and it picks one private builder by state. A
 * claimed trip gets its check-in window worked out from the planned start and the driver region's
 * window. A checked-in trip gets a leave-by or running-late banner, found by comparing the current
 * time with leaveBy. All other states give no banner.
 */
package driver.trip.panel

import app.assets.DateTimeUtils
import app.ixsato.BannerModel
import app.ixsato.TripStateInfo
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.extensions2.toLowerCaseDefault
import com.teltanix.driver.R
import org.joda.time.DateTime
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.TripState

class TripStatusBannerMapper(private val res: ResourceFormatter, private val prefs: DriverHomeInfo) {

    private fun buildCheckinInstructions(plannedStartTime : DateTime, timeZoneName : String?, window : CheckinWindow = getCheckinWindow()
    ): BannerModel {
        // If the window leaves a bound unset, 90 and 60 minutes are used. For a 10:00 start this
        // gives a window from 8:30 to 9:00.
        val minutesAfterMax =window.maximumMinutes?.toInt()?: 90
        val minutesAfterMin = window.minimumMinutes?.toInt()?: 60
        val maxCheckinTime = plannedStartTime.minusMinutes(minutesAfterMax)
        val maxMinTime = plannedStartTime.minusMinutes(minutesAfterMin)

        val maxCheckinTimeString =
            DateTimeUtils.timeText(maxCheckinTime, timeZoneName).toLowerCaseDefault()
        val maxMinTimeString =
            DateTimeUtils.timeText(maxMinTime, timeZoneName).toLowerCaseDefault()
        return BannerModel(res.getString(R.string.check_in_window_instructions, maxCheckinTimeString, maxMinTimeString),
            BACKGROUND_COLOR, TEXT_COLOR)
    }

    /**
     * The now parameter defaults to the current time. A null leaveBy gives the plain checked-in
     * banner. Otherwise the result of now.isBefore(leaveBy) picks the green leave-by banner or the red
     * running-late one.
     */
    private fun buildCheckedInStatus(timeZoneName : String?, 
leaveBy: DateTime?, now: DateTime = DateTime()): BannerModel {
        if (leaveBy == null)
            return buildCheckedInPeriod()

        // When now equals leaveBy exactly, isBefore is false, so the running-late banner is shown.
        return if (now.isBefore(leaveBy)) {
            val leaveByStr =
                DateTimeUtils.timeText(leaveBy, timeZoneName).toLowerCaseDefault()
            BannerModel(res.getString(R.string.checked_in_leave_by, leaveByStr),
                R.color.green_ice, TEXT_COLOR)
        } else{
            BannerModel( res.getString(R.string.checked_in_running_late),
                R.color.red_pippin, TEXT_COLOR)
        }
    }

    private fun buildCheckedInPeriod() = BannerModel(res.getString(R.string.checked_in_period),
        R.color.green_ice, TEXT_COLOR)

    /**
     * Reverses the usual scheme, keeping the standard background but using blue text.
     */
    private fun buildRideInProgress() = BannerModel(res.getString(R.string.ride_in_progress),
        BACKGROUND_COLOR, R.color.blue_eastern)

    fun getStatusFor(dataModel: TripStateInfo): BannerModel? {
        return when(dataModel.state) {
            // No window argument is passed, so the driver's region window, or the default window,
            // decides the times.
            TripState.CLAIMED -> buildCheckinInstructions(dataModel.plannedStartsAt, dataModel.timeZoneName)
            TripState.CHECKED_IN -> buildCheckedInStatus(dataModel.timeZoneName, dataModel.leaveBy)
            TripState.IN_PROGRESS,
            TripState.WAITING -> buildRideInProgress()
            else -> null
        }
    }

    private fun getCheckinWindow(): CheckinWindow {
        return prefs.getDriver()?.region?.checkinWindow ?: CheckinWindow.defaultWindow()
    }

    /**
     * The standard background and text colors that the banner builders share.
     */
    companion object {
        private val BACKGROUND_COLOR = R.color.blue_bubbles
        private val TEXT_COLOR = R.color.mine_shaft
    }
}
