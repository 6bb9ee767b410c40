/*
 * Builds the ordered list of home-screen cards from a HomeResponse. buildCards adds, in order, a
 * safety-check card, a rides-remaining card, a check-in or resume card, a ride-tutorial card and a
 * marketplace card, skipping each builder that returns null and each card the response's
 * prohibited items exclude. Driver pause state and safety attestation come from HomeScreenRepo,
 * and all text comes from ResourceFormatter.
 */
package app.home.cards

import com.teltanix.driver.R
import com.teltanix.driver.home.homeScreen.adapter.checkInResume.CheckInResumeState
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.extensions2.emptyToNull
import app.extensions2.endOfDay
import app.extensions2.isToday
import app.extensions2.isTomorrow
import app.extensions2.toZone
import app.home.HomeListItem
import app.home.HomeListItem.ViewType
import app.trip.TripIntents
import org.joda.time.DateTime
import ride.tutorial.TutorialItem
import ride.tutorial.TutorialType
import shortcuts.ShortcutAction
import shortcuts.ShortcutItem
import us.cylevik.client.data.TripState
import us.cylevik.client.response.TripStats
import us.cylevik.client.response.home.HomeResponse
import us.cylevik.client.response.home.ProhibitedHomeItem

class HomeCardsBuilder(
    private val repo: HomeScreenRepo,
    private val res: ResourceFormatter
) {
    /**
     * Returns an empty string when checkInAt is null or lies after the end of the day two days
     * from now; otherwise gives the today or tomorrow string, or the weekday name, then a line
     * break and the time in the trip's zone.
     */
    private fun formatCheckInTime(checkInAt: DateTime?, timeZoneName: String?): String {
        if (checkInAt != null && !checkInAt.isAfter(DateTime().endOfDay().plusDays(2))) {
            val checkInDate = checkInAt.toZone(timeZoneName)
            val day = if (checkInDate.isToday(timeZoneName)) {
                res.getString(R.string.today)
            } else if (checkInDate.isTomorrow(timeZoneName)) {
                res.getString(R.string.tomorrow)
            } else {
                checkInDate.toString("EEEE")
            }
            // Lowercases the meridiem, so a check-in at 14:05 shows as 2:05 pm.
            val dateString = checkInDate.toString("h:mm a")?.replace("AM", "am")?.replace("PM", "pm")
            return day + "\n" + dateString
        }
        return ""
    }

    /**
     * True when the next trip or the in-progress trip has a check-in time today in its own time
     * zone; a null response or missing times give false.
     */
    private fun isCheckInDue(response: HomeResponse?): Boolean {
        val isNextTripToday = response?.nextTrip?.checkInAt?.isToday(response.nextTrip?.timeZoneName)
        val isInProgressTripToday =
            response?.inProgressTrip?.checkInAt?.isToday(response.inProgressTrip?.timeZoneName)
        return (isNextTripToday == true || isInProgressTripToday == true)
    }

    private fun checkInResumeCard(
        response: HomeResponse,
        prohibitedItems: List<ProhibitedHomeItem>
    ): HomeListItem? {
        // With no trip in progress, a next trip whose check-in time is not in the future means
        // check in now, a later check-in means check in soon, and anything else gives no card; a
        // trip in progress means start or resume.
        val checkInState: CheckInResumeState = if (response.inProgressTrip == null) {
            // A next trip with a null checkInAt fails this test and the next one, so it yields no
            // card.
            if (
                response.nextTrip != null &&
                response.nextTrip?.checkInAt?.isAfter(DateTime()) == false
            ) {
                // ACTIVE_TRIP hides this check-in-now card as well as the in-progress cards.
                if (prohibitedItems.contains(ProhibitedHomeItem.ACTIVE_TRIP)) return null
                CheckInResumeState.CheckInNow(false)
            } else if (response.nextTrip?.checkInAt != null) {
                if (prohibitedItems.contains(ProhibitedHomeItem.FUTURE_TRIP)) return null
                val checkInAt = response.nextTrip?.checkInAt ?: return null
                val timeString = formatCheckInTime(
                    checkInAt,
                    response.nextTrip?.timeZoneName
                )
                // A check-in beyond the formatting window comes back as an empty string, which
                // emptyToNull turns into no card.
                timeString.emptyToNull()?.let { CheckInResumeState.CheckInSoon(it) } ?: return null
            } else {
                return null
            }
        } else {
            if (prohibitedItems.contains(ProhibitedHomeItem.ACTIVE_TRIP)) return null
            // Start ride is offered only when the v2 in-ride flag is on and the trip is already
            // checked in; every other in-progress state resumes.
            if (TripIntents.isInRideUxV2Enabled() && response.inProgressTrip?.state == TripState.CHECKED_IN) {
                CheckInResumeState.StartRide(false)
            } else {
                CheckInResumeState.ResumeRide(false)
            }
        }

        return HomeListItem(
            viewType = ViewType.CHECK_IN_RESUME,
            checkInResumeState = checkInState
        )
    }

    /**
     * Pause state is read from the repo on each call through the default argument; a paused driver
     * gets no marketplace card.
     */
    private fun marketplaceCard(paused: Boolean = repo.isDriverPaused()): HomeListItem? {
        return if (paused) {
            null
        } else {
            HomeListItem(
                viewType = ViewType.ACTION_CARD,
                actionItem = ShortcutItem(
                    description = res.getString(R.string.check_for_available_rides),
                    action = ShortcutAction.OPEN_MARKETPLACE
                )
            )
        }
    }

    fun buildCards(dataModel: HomeResponse): List<HomeListItem> {
        return mutableListOf<HomeListItem>().apply {
            val ridesRemainingToday = dataModel.numTripsRemainingToday
            // A missing prohibited list means no card is hidden.
            val prohibitedItems = dataModel.prohibitedItems ?: emptyList()

            // The safety check is not subject to prohibited items.
            safetyCheckCard(dataModel)?.let { add(it) }

            if (!prohibitedItems.contains(ProhibitedHomeItem.MY_TRIPS)) {
                ridesRemainingCard(ridesRemainingToday)?.let { add(it) }
            }

            checkInResumeCard(dataModel, prohibitedItems)?.let { add(it) }

            if (!prohibitedItems.contains(ProhibitedHomeItem.RIDE_TUTORIAL)) {
                tutorialCard(dataModel)?.let { add(it) }
            }

            if (!prohibitedItems.contains(ProhibitedHomeItem.MARKETPLACE)) {
                marketplaceCard()?.let { add(it) }
            }
        }
    }

    private fun ridesRemainingCard(ridesRemaining: Int?): HomeListItem? {
        val remainingInt = ridesRemaining.intOrZero()
        // Null or non-positive counts give no card; a count of 3 gives the plural string for 3.
        return if (remainingInt <= 0) {
            null
        } else {
            HomeListItem(
                viewType = ViewType.ACTION_CARD,
                actionItem = ShortcutItem(
                    description = res.getPluralString(R.plurals.more_trips_today, remainingInt),
                    action = ShortcutAction.OPEN_MY_RIDES
                )
            )
        }
    }

    private fun tutorialCard(dataModel: HomeResponse): HomeListItem? {
        return if (hasNoRidesCompleted(dataModel.tripStats)) {
            HomeListItem(
                viewType = ViewType.TUTORIAL_CARD,
                tutorialItem = TutorialItem(
                    description = res.getString(R.string.how_to_ride_button_title),
                    action = TutorialType.RIDE_TUTORIAL
                )
            )
        } else {
            null
        }
    }

    private fun safetyCheckCard(response: HomeResponse): HomeListItem? {
        // The repo decides, given whether a check-in is due today.
        return if (repo.needsSafetyAttestation(isCheckInDue(response))) {
            HomeListItem(
                actionItem = ShortcutItem(
                    description = res.getString(R.string.daily_safety_check),
                    action = ShortcutAction.SAFETY_CHECK
                ),
                viewType = ViewType.ACTION_CARD
            )
        } else null
    }

    /**
     * True when stats are missing or the today, week and month counts sum to 0 or less; null
     * periods count as 0.
     */
    private fun hasNoRidesCompleted(tripStats: TripStats?): Boolean {
        return if (tripStats == null) {
            true
        } else {
            val todayRides: Int = tripStats.today?.ridesCompleted.intOrZero()
            val weekRides: Int = tripStats.week?.ridesCompleted.intOrZero()
            val monthRides: Int = tripStats.month?.ridesCompleted.intOrZero()
            (todayRides + weekRides + monthRides) <= 0
        }
    }
}
