/*
 * Computes trip timing decisions: whether check-in is open, and the TimerWindow sync ranges and
 * timer targets counted back from a trip's planned start or a leave-by time. It also builds the
 * trip details screen setup, reading the current active trip from TripStateManager. The object
 * keeps no state of its own.
 */
package ixteVan

import app.resources.CheckinTimeWindow
import app.timer.TimerWindow
import app.trip.TripStateManager
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity
import models.DateRange as DateRange2
import org.joda.time.DateTime
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

object TripWindowHelper {

    fun isCheckinAllowed(trip: Trip, region: Region?, now: DateTime): Boolean {
        val checkInTimeWindow = CheckinTimeWindow.buildWindow(trip, region)
        // Only CLAIMED trips qualify, and only once now is at or past windowBegin as compared by
        // millis. No window end is checked here.
        return trip.state == TripState.CLAIMED && now.millis >= checkInTimeWindow.windowBeginDate.millis
    }

    fun buildCheckinRange(trip: Trip, window: CheckinWindow): TimerWindow? {
        // With no planned start this returns null; with a start of 10:00 and no maximumMinutes,
        // end is 8:30, begin is 4:29:59, the sync range is 4:29:59 to 8:29:59 and the target is
        // 8:30:02.
        val end = trip.plannedStartsAt?.minusMinutes(window.maximumMinutes ?: 90) ?: return null
        val begin = end.minusSeconds(1).minusHours(4)

        return TimerWindow(
            syncWindow = DateRange2(
                start = begin,
                end = end.minusSeconds(1)
            ),
            timerTargetDate = end.plusSeconds(2)
        )
    }

    fun buildRideDetailsArgs(trip: Trip): IxsaToDetailsActivity.UiSetUpModel {
        val currentActiveTrip = TripStateManager.activeTrip
        val currentTripUuid = currentActiveTrip.let {
            // A null active trip passes this check but still yields a null uuid; a COMPLETE or
            // CANCELED active trip also yields null.
            if (it?.state !in listOf(TripState.COMPLETE, TripState.CANCELED)) {
                return@let it?.uuid
            }
            return@let null
        }
        return IxsaToDetailsActivity.UiSetUpModel(trip.uuid!!, trip, currentTripUuid)
    }

    fun isSettledState(state: TripState): Boolean {
        return state == TripState.CANCELED || state == TripState.UNCLAIMED || state == TripState.CLAIMED || state == TripState.COMPLETE
    }

    fun buildLeaveWindow(
        window: CheckinTimeWindow,
        leaveBy: DateTime
    ): TimerWindow {
        // For example, a leaveBy of 9:00 gives a sync range from the check-in window begin to 8:40
        // and a timer target of 8:40:04.
        val endTime = leaveBy.minusMinutes(20)
        val startTime = window.windowBeginDate
        return TimerWindow(
            syncWindow = DateRange2(
                start = startTime,
                end = endTime
            ),
            timerTargetDate = endTime.plusSeconds(4)
        )
    }
}
