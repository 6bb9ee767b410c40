/*
 * Turns a TripListing into a TripProgress snapshot and derives the driver-facing texts and checks
 * from that snapshot. The snapshot holds a map overview, one WaypointUiState per route stop keyed
 * by its route position, and the next step to act on. Steps share one index layout: start at 0,
 * the first step at 1, then an arrival step and a departure step for each stop, and getTripStep
 * and buildProgressSteps both follow it. Several helpers read the shared TripStateManager.progress
 * and return an empty string or false while it is null.
 */
package app.trip.state2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.collection.ArrayMap
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.LocationUtility
import app.assets.PermissionUtils
import app.assets.RiderHelper
import extensions.getWaypointName
import app.extensions.intOrZero
import extensions.toSimpleRider
import app.extensions2.isBlankText
import app.extensions2.nullIfEmpty
import app.extensions2.toLowerCaseDefault
import app.extensions2.toSimpleArrayMap
import app.resources.CheckinTimeWindow
import app.trip.model.PlaceDetails
import app.trip.model.WaypointUiState
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import com.teltanix.driver.R
import com.teltanix.driver.permission.LocationPermissionActivity
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import org.joda.time.DateTime
import org.joda.time.Years
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Region
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint
import us.cylevik.common.map.MapHelper

object TripStateFormatter {
    /**
     * A null trip yields null. Every trip whose time anchor is anything other than DROP_OFF, null
     * included, is treated as pickup-anchored.
     */
    fun buildState(trip: TripListing?, color: Int = Color.parseColor("#C1C1C1")): TripProgress? {
        if (trip == null) return null
        val isPickup = trip.timeAnchor != TimeAnchor.DROP_OFF
        val overview = MapHelper.buildOverview(trip, color)
        return TripProgress(
            mapOverview = overview,
            timeZoneName = trip.timeZoneName,
            nextElement = getTripStep(trip),
            plannedStartAt = trip.plannedStartsAt,
            plannedEndAt = trip.plannedEndsAt,
            actualCheckedInAt = trip.actualCheckedInAt,
            actualStartsAt = trip.actualStartsAt,
            waypointIndexMap = buildStops(trip),
            pickup = isPickup,
            estimatedFareCents = trip.estimatedEarnings
        )
    }

    /**
     * Chooses the riders shown at one stop and marks it as pickup or drop-off, based on its
     * position and the trip's anchor.
     */
    private fun buildStop(
        waypoint: Waypoint,
        allRiders: List<Passenger>,
        pickupCentric: Boolean,
        index: Int,
        lastIndex: Int
    ): WaypointUiState {
        // The lead stop falls back to all trip riders when it lists none of its own
        val passengers: List<Passenger> =
            if ((index == 0 && pickupCentric) || (index == lastIndex && !pickupCentric)) {
                // nullIfEmpty makes an empty list fall back to all riders, just as a null list
                // does.
                waypoint.passengers?.nullIfEmpty() ?: allRiders
            } else {
                // Other stops show only their own riders; a null list becomes empty rather than
                // falling back.
                waypoint.passengers ?: emptyList()
            }

        // With three stops, a pickup-anchored trip marks only index 0 as pickup, while a
        // drop-off-anchored trip marks indexes 0 and 1 as pickup and index 2 as drop-off.
        return WaypointUiState(
            pickUpWaypoint = index == 0 || (index < lastIndex && !pickupCentric),
            riders = passengers.map { it.toSimpleRider() }.toList(),
            location = PlaceDetails(
                name = waypoint.getWaypointName(),
                fullAddress = waypoint.location?.address ?: "",
                placeId = waypoint.location?.placeId ?: ""
            ),
            estimatedArrivesAt = waypoint.estimatedArrivesAt,
            actualArrivedAt = waypoint.actualArrivesAt,
            actualDepartAt = waypoint.actualDepartsAt,
            instructions = waypoint.instructions,
            riderLocationInstructions = waypoint.riderLocationInstructions?.let { ArrayMap(it.toSimpleArrayMap()) }
        )
    }

    private fun buildStops(trip: TripListing): Map<Int, WaypointUiState> {
        val passengers = RiderHelper.getUniquePassengers(trip)
        val waypoints: List<Waypoint> = RiderHelper.getRouteWaypoints(trip)
        // An empty route gives -1 here, and the map comes out empty.
        val lastIndex = waypoints.size - 1
        val pickupCentric = trip.timeAnchor != TimeAnchor.DROP_OFF

        // Keys run from 0 to size-1 without gaps, so callers treat size-1 as the last stop's key.
        return waypoints.mapIndexed { index, waypoint ->
            val state = buildStop(
                waypoint = waypoint,
                allRiders = passengers,
                pickupCentric = pickupCentric,
                index = index,
                lastIndex = lastIndex
            )
            index to state
        }.toMap()
    }

    /**
     * Whole years between birthday and now: below 18 gives the numeric age label, 18 to 64 gives
     * "adult", 65 and above gives "senior". With no context the result is null.
     */
    fun getAgeLabel(birthday: DateTime?, now: DateTime, context: Context?): String? {
        if (birthday == null) return null
        val years = Years.yearsBetween(birthday, now).getYears()
        return when {
            years < 18 -> context?.getString(R.string.age_number, years)
            years < 65 -> context?.getString(R.string.adult)
            else -> context?.getString(R.string.senior)
        }
    }

    /**
     * Gives one warning when any rider must be met and null otherwise, including for an empty
     * list.
     */
    fun getMustMeetWarnings(riders: List<SimpleRider>, context: Context): List<String>? {
        return if (riders.any { it.isMustBeMet })
            listOf(context.getString(R.string.must_be_met_dropoff)) else null
    }

    /**
     * With two stops the result is start 0, first 1, stop 0 at 2 and 3, stop 1 at 4 and 5, six
     * steps in all. A null state still yields the first two steps.
     */
    fun buildProgressSteps(state: TripProgress?): List<NextElement> {
        val steps = mutableListOf<NextElement>(
            NextElement.StartStep(0),
            NextElement.FirstStep(1)
        )

        var index = 2
        val waypointCount = state?.waypointIndexMap?.size.intOrZero

        // Each waypoint contributes an arrival step followed by a departure step
        repeat(waypointCount) { stopIndex ->
            steps += NextElement.WaypointElement(stopIndex, index)
            index++
            steps += NextElement.WaypointStepElement(stopIndex, index)
            index++
        }

        return steps
    }

    fun getAllRiderTags(
        riders: List<SimpleRider>,
        context: Context?
    ): List<String>? {
        if (riders.isEmpty()) return null
        // One shared instant, so every rider's age is measured against the same moment.
        val now = DateTime()

        return buildList {
            // Uses getRiderTags with its flag defaults, so no "no booster", front-seat or
            // must-meet tags appear here.
            riders.forEach { addAll(getRiderTags(it, now, context)) }
        }
    }

    fun getRiderTags(
        rider: SimpleRider,
        now: DateTime,
        context: Context?,
        alwaysIncludeBooster: Boolean = false,
        includeFrontSeatTag: Boolean = false,
        includeMustMeetTag: Boolean = false,
    ): List<String> = buildList {
        // The gender label is always added. The age label is dropped when the context is null,
        // while the later tags are added as empty strings.
        add(rider.genderLabel)
        getAgeLabel(rider.birthday, now, context)?.let { add(it) }
        when {
            // A rider who needs a booster always gets the booster tag; "no booster" appears only
            // when the caller asks for it and no booster is needed.
            rider.isNeedsBooster -> add(context?.getString(R.string.booster).orEmpty())
            alwaysIncludeBooster -> add(context?.getString(R.string.no_booster).orEmpty())
        }
        if (includeFrontSeatTag && rider.isMaySitInFrontSeat)
            add(context?.getString(R.string.front_seat_ok).orEmpty())
        if (includeMustMeetTag && rider.isMustBeMet)
            add(context?.getString(R.string.must_be_met_dropoff).orEmpty())
    }

    fun getCurrentStateLabel(context: Context?): String {
        return TripStateManager.progress?.let { getButtonLabel(it, context) } ?: ""
    }

    /**
     * Picks the main button text from the next step. A null context or an unknown step gives an
     * empty string.
     */
    fun getButtonLabel(state: TripProgress, context: Context?): String {
        return when (val next = state.nextElement) {
            is NextElement.StartStep -> context?.getString(R.string.check_in)
            is NextElement.FirstStep -> context?.getString(R.string.trip_in_progress_button_leaving)
            is NextElement.WaypointElement -> context?.getString(R.string.trip_in_progress_button_arrived)
            is NextElement.WaypointStepElement -> {
                val waypoint = state.waypointIndexMap[next.waypointIndex]
                val isPickup = waypoint?.pickUpWaypoint == true
                // A stop index missing from the map counts as not pickup.
                val isLast = next.waypointIndex == state.waypointIndexMap.size - 1

                // "Complete my trip" appears only when leaving the last stop and that stop is a
                // drop-off.
                if (!isPickup && isLast) context?.getString(R.string.complete_my_trip)
                else context?.getString(R.string.were_ready_to_go)
            }

            is NextElement.UnknownStep -> ""
        }.orEmpty()
    }

    fun formatAddressLine(fullAddress: String): String {
        val digits = AddressParser.matchedDigits(fullAddress)
        val streetRaw = AddressParser.stripTrailingZipSegment(fullAddress).orEmpty()
        // Street part first, then the matched digits, joined by one space.
        return "$streetRaw $digits"
    }

    fun getTripStep(trip: TripListing): NextElement {
        // A trip with no state has no actionable step.
        val state = trip.state ?: return NextElement.UnknownStep()

        val firstStep = NextElement.FirstStep()

        return when (state) {
            TripState.INACTIVE -> NextElement.UnknownStep()
            TripState.UNCLAIMED -> NextElement.UnknownStep()
            TripState.CLAIMED -> NextElement.StartStep()
            TripState.CHECKED_IN -> firstStep
            TripState.COMPLETE -> NextElement.UnknownStep()
            else -> {
                // Counts stops with both an arrival and a departure time, treating them as
                // finished in route order.
                val completedWaypoints = RiderHelper.getRouteWaypoints(trip).count {
                    it.actualArrivesAt != null && it.actualDepartsAt != null
                }

                when (state) {
                    // With k finished stops the arrival step sits at firstStep.stepIndex + 1 + 2k.
                    // When the first step sits at 1, as in buildProgressSteps, that is 2 + 2k, for
                    // example 6 when k is 2.
                    TripState.IN_PROGRESS -> NextElement.WaypointElement(
                        completedWaypoints,
                        firstStep.stepIndex + 1 + (completedWaypoints * 2)
                    )

                    // Waiting at a stop maps to its departure step, one index past its arrival.
                    // With k = 2 and the first step at 1 that gives 7.
                    TripState.WAITING -> NextElement.WaypointStepElement(
                        completedWaypoints,
                        firstStep.stepIndex + 1 + 1 + (completedWaypoints * 2)
                    )

                    else -> NextElement.UnknownStep()
                }
            }
        }
    }

    /**
     * Returns false when there is no context or when fine location is granted and GPS is on.
     * Otherwise it opens the permission screen and returns true.
     */
    fun requestLocationPermission(context: Context?): Boolean {
        context ?: return false

        val hasPermission = PermissionUtils.hasPermissions(
                context, Manifest.permission.ACCESS_FINE_LOCATION)
        val isGpsOn = LocationUtility.isGpsEnabled(context)
        if (hasPermission && isGpsOn) {
            return false
        }

        Intent(context, LocationPermissionActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes the activities in the current task and also allows
            // starting from a context that is not an activity.
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }

        return true
    }

    fun isStartTimeReached(trip: TripListing, region: Region?): Boolean {
        val c = CheckinTimeWindow.buildWindow(trip, region)
        // Only a CLAIMED trip qualifies, and it does so once the device clock reaches the start of
        // the check-in window.
        val canCheckIn = trip.state == TripState.CLAIMED &&
                System.currentTimeMillis() >= c.windowBeginDate.millis
        return canCheckIn
    }

    /**
     * Whether the next step can be acted on: at the ride's start this needs a known leave-by time.
     */
    fun isLeaveByAvailable(): Boolean {
        // While no progress is set, nothing is available.
        val next = TripStateManager.progress?.nextElement ?: return false
        return when (next) {
            is NextElement.UnknownStep -> false
            is NextElement.FirstStep -> TripStateManager.startTime != null
            else -> true
        }
    }

    fun getCurrentNextStepText(context: Context): String {
        return TripStateManager.progress?.let { buildNextStepText(it, context) } ?: ""
    }

    fun buildNextStepText(state: TripProgress, context: Context): String {
        val next = context.getString(R.string.next)

        // Builds the "Next: ..." line. FirstStep returns its text without that prefix, and an
        // unknown step leaves only the prefix.
        val text = when (val element = state.nextElement) {
            is NextElement.StartStep -> context.getString(R.string.check_in)
            is NextElement.FirstStep -> return context.getString(R.string.im_ready_to_start)
            is NextElement.WaypointElement -> {
                val waypoint = state.waypointIndexMap[element.waypointIndex]
                val isPickup = waypoint?.pickUpWaypoint == true
                val hasArrived = waypoint?.actualArrivedAt != null
                val isLast = element.waypointIndex == state.waypointIndexMap.size - 1
                when {
                    // The last stop reads "complete" once it has an arrival time; before that it
                    // reads as driving to a pickup or a drop-off.
                    hasArrived && isLast -> context.getString(R.string.complete)
                    isPickup -> context.getString(R.string.drive_to_pickup)
                    else -> context.getString(R.string.drive_to_dropoff)
                }
            }

            is NextElement.WaypointStepElement -> {
                val waypoint = state.waypointIndexMap[element.waypointIndex]
                val isPickup = waypoint?.pickUpWaypoint == true
                val isLast = element.waypointIndex == state.waypointIndexMap.size - 1

                // Asks the shared state whether all riders are handled at this stop, which decides
                // the "complete my trip" text at the last stop.
                val hasRiders = TripStateManager.hasAllRiders(element.waypointIndex)

                when {
                    hasRiders && isLast -> context.getString(R.string.complete_my_trip)
                    isPickup -> context.getString(R.string.pick_up_riders)
                    else -> context.getString(R.string.drop_off_riders)
                }
            }

            is NextElement.UnknownStep -> ""
        }

        return "$next: $text"
    }

    fun hasPhotoUrl(url: String?): Boolean {
        // Blank and null URLs count as having no photo.
        if (isBlankText(url)) return false
        // A URL pointing at the default placeholder image also counts as no photo.
        if (url?.contains("default_photo.png") == true) return false
        return true
    }

    /**
     * The default reads the shared progress at call time. Any step other than UnknownStep,
     * StartStep included, counts as in progress.
     */
    fun isInProgress(state: TripProgress? = TripStateManager.progress): Boolean {
        return state?.nextElement?.let { it !is NextElement.UnknownStep } ?: false
    }

    /**
     * The compact time text for the given time zone, lowercased.
     */
    fun formatTime(
        date: DateTime?,
        timeZoneName: String?,
    ): String = DateTimeUtils.compactTime(date, timeZoneName).toLowerCaseDefault()
}
