/*
 * Derives a check-in window from a trip's planned start and classifies the current moment against
 * it. buildWindow uses the region's window or CheckinWindow.defaultWindow(). It falls back to 90
 * and 60 minutes when a bound is missing and subtracts both from the start. For example, a 12:00
 * start gives a window from 10:30 to 11:00.
 */
package app.resources

import org.joda.time.DateTime
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Region
import us.cylevik.client.data.TripListing

class CheckinTimeWindow private constructor(
        val windowBeginDate: DateTime,
        val windowEndDate: DateTime) {

    enum class CheckinStatus {
        PRE_CHECKIN_WINDOW,
        IN_CHECKIN_WINDOW,
        POST_CHECKIN_WINDOW
    }

    companion object {
        fun buildWindow(tripListing: TripListing, region: Region?): CheckinTimeWindow {

            val window = region?.checkinWindow ?: CheckinWindow.defaultWindow()

            val maxMinutes = window.maximumMinutes ?: 90
            val minMinutes = window.minimumMinutes ?: 60

            val startsAt = tripListing.plannedRoute?.startsAt

            val begin = startsAt?.let { it.millis - maxMinutes * 60 * 1000 }
            val end = startsAt?.let { it.millis - minMinutes * 60 * 1000 }

            // a missing start time yields the current time for both bounds
            return CheckinTimeWindow(DateTime(begin), DateTime(end))

        }

        fun checkinStatus(checkinTimeWindow: CheckinTimeWindow): CheckinStatus {
            val now = DateTime()

            // Begin is inclusive and end is exclusive: a now equal to begin gives
            // IN_CHECKIN_WINDOW, and a now equal to end gives POST_CHECKIN_WINDOW.
            return when {
                checkinTimeWindow.windowBeginDate.isAfter(now) -> CheckinStatus.PRE_CHECKIN_WINDOW
                !checkinTimeWindow.windowBeginDate.isAfter(now)
                &&
                checkinTimeWindow.windowEndDate.isAfter(now) -> CheckinStatus.IN_CHECKIN_WINDOW
                else -> CheckinStatus.POST_CHECKIN_WINDOW
            }
        }

        /**
         * Without a planned start, both bounds equal the build time, so this yields
         * POST_CHECKIN_WINDOW unless the clock moves backwards.
         */
        fun checkinStatusFor(tripListing: TripListing, region: Region?): CheckinStatus {
            return checkinStatus(buildWindow(tripListing, region))
        }
    }
}
