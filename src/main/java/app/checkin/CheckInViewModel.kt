/*
 * Turns a TripProgress into the flat row list for a trip check-in screen: one status header, then
 * every waypoint in index order, with the riders of each pickup waypoint listed right after it.
 * handleEvent rebuilds the whole list on each state update and publishes it through items. The
 * header joins fare, planned duration, planned end time and next check-in time. Its background is
 * picked from the trip's next element, and its message from comparing that element with the one
 * from getSelectedElement and with the leave-by time held in TripStateManager. The driver's stored
 * region supplies the check-in window.
 */
package app.checkin

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.DateTimeUtils
import app.assets.TextHelper
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.util.AppPreferences
import app.resources.CurrencyFormat
import extensions.getDriverApp
import app.extensions.intOrDefault
import app.extensions.longOrZero
import org.joda.time.DateTime
import ride.stop.RideStatusInfo
import ride.stop.RideStopInfo
import ride.stop.RiderInfo
import rideitems.ListItem
import rider.tags.RiderTagBuilder
import app.selection.SelectionViewModel
import app.trip.state2.TripStateFormatter
import app.trip.model.WaypointUiState
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import app.extensions2.genderIconRes
import app.extensions2.genderLabelRes
import app.extensions2.getPluralString
import app.extensions2.textAppearance
import us.cylevik.client.data.Region

class CheckInViewModel(application: Application) : SelectionViewModel(application) {
    /**
     * Written only in handleEvent; callers observe it through items, which exposes it as read-only
     * LiveData.
     */
    private val itemsLiveData = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> get() = itemsLiveData

    override fun handleEvent(state: TripProgress) {
        if (state == null) return

        // Assigning value replaces the previous list outright and, under LiveData rules, must run
        // on the main thread.
        itemsLiveData.value = buildRideItems(state)
    }

    /**
     * Rows come out as the header, then each stop followed by its riders if it is a pickup; for
     * example a pickup with two riders and then a drop-off gives five rows: header, pickup, two
     * riders, drop-off.
     */
    fun buildRideItems(
        state: TripProgress,
        region: Region? = getUserRegion()
    ): List<ListItem> {
        val rideItems = mutableListOf<ListItem>()

        // The header always comes first; viewType 3 marks it, 2 marks stops and 1 marks riders.
        rideItems.add(ListItem(checkInItem = buildCheckInState(state, region = region), viewType = 3))

        // Only map keys 0 through size minus one are visited, and an index with no entry is
        // skipped.
        for (index in 0 until state.waypointIndexMap.size) {
            val waypoint = state.waypointIndexMap[index] ?: continue

            rideItems.add(
                ListItem(
                    stopItem = buildWaypointItem(waypoint, state.timeZoneName),
                    viewType = 2
                )
            )

            if (waypoint.pickUpWaypoint) {
                // Each rider's location note is looked up by slug and stays null when the map or
                // the entry is absent; drop-off stops add no rider rows.
                waypoint.riders.forEach { rider ->
                    val riderLocationInstructions =
                        waypoint.riderLocationInstructions?.get(rider.slug)
                    rideItems.add(
                        ListItem(
                            riderItem = buildRiderItem(
                                rider = rider,
                                riderLocationInstructions = riderLocationInstructions
                            ),
                            viewType = 1
                        )
                    )
                }
            }

        }
        return rideItems
    }

    /**
     * Default arguments read TripStateManager and the stored region anew on each call, so the
     * result follows their current values.
     */
    fun buildCheckInState(
        state: TripProgress,
        nextCheckInTime: DateTime? = TripStateManager.scheduledStart,
        region: Region? = getUserRegion()
    ): RideStatusInfo {
        // Planned end minus planned start, with a missing time counted as zero; 09:00 to 10:30
        // gives 5,400,000 ms to formatDurationHrMin.
        val duration = DateTimeUtils.formatDurationHrMin(
            state.plannedEndAt?.millis.longOrZero() - state.plannedStartAt?.millis.longOrZero()
        )
        val rideEndTime = TripStateFormatter.formatTime(state.plannedEndAt, state.timeZoneName)
        // No next check-in time is shown when there is no scheduled start, or when the current
        // trip's id equals TripStateManager.tripId.
        val nextCheckInTimeStr = when {
            nextCheckInTime == null -> null
            TripStateManager.currentTrip?.id == TripStateManager.tripId -> null
            else -> TripStateFormatter.formatTime(nextCheckInTime, state.timeZoneName)
        }

        val currentNextElement = getSelectedElement()

        val message = getCheckInMessage(
            state = state,
            currentElement = currentNextElement,
            lastLeaveByTime = TripStateManager.startTime,
            region = region
        )
        // The background looks only at the trip's own next element, while the message also weighs
        // the selected element.
        val backgroundRes = getCheckInBackground(
            nextElement = state.nextElement,
            leaveByTime = TripStateManager.startTime
        )

        val estimatedFare = CurrencyFormat.format(state.estimatedFareCents)

        return RideStatusInfo(
            headerMessage = message,
            headerBackgroundRes = backgroundRes,
            estimatedFare = estimatedFare,
            duration = duration,
            estimatedCompletion = rideEndTime,
            nextCheckInTime = nextCheckInTimeStr
        )
    }

    fun buildWaypointItem(
        waypoint: WaypointUiState,
        timeZoneName: String?
    ): RideStopInfo {
        val itemSize = waypoint.riders.size
        // The plural resource is chosen by stop kind and counted by the riders at the stop, so a
        // stop with zero riders still gets a title.
        val title = when {
            waypoint.pickUpWaypoint -> {
                getDriverApp().getPluralString(R.plurals.pick_up_num_riders, itemSize)
            }
            else -> {
                getDriverApp().getPluralString(R.plurals.drop_off_num_riders, itemSize)
            }
        }
        val time = TripStateFormatter.formatTime(
            date = waypoint.estimatedArrivesAt,
            timeZoneName = timeZoneName
        )
        val address = TripStateFormatter.formatAddressLine(
            fullAddress = waypoint.location.fullAddress
        )
        // A stop with null instructions shows the no-instructions string instead.
        val specialInstructions = waypoint.instructions
            ?: getString2(R.string.special_instructions_no_instructions)
        return RideStopInfo(
            header = title,
            time = time,
            locationName = waypoint.location.name,
            addressShort = address,
            fullAddress = waypoint.location.fullAddress,
            instructions = specialInstructions
        )
    }

    fun buildRiderItem(
        rider: SimpleRider,
        riderLocationInstructions: String?
    ): RiderInfo {
        val avatar = rider.gender.genderIconRes()
        val gender = getString2(rider.gender.genderLabelRes())
        val age = getFormattedString(
            R.string.age_number,
            DateTimeUtils.daysFromToday(rider.birthday)
        )
        val name = "${rider.firstName} ${rider.lastName}"
        val tags = RiderTagBuilder.fromSimpleRider(rider, getDriverApp())
        val notes = rider.notes
        val imageUrl = rider.imageUrl
        // The description joins the gender label and the age string with a bullet separator.
        val description = "$gender • $age"

        return RiderInfo(
            imageRes = avatar,
            imageUrl = imageUrl,
            name = name,
            riderDescription = description,
            notes = notes,
            tags = tags,
            riderLocationNotes = riderLocationInstructions
        )
    }

    /**
     * Null when no driver is stored, which leaves getCheckInMessage on its 90-minute default
     * window.
     */
    fun getUserRegion(): Region? = AppPreferences.getDriver(getDriverApp())?.region

    fun getCheckInBackground(
        nextElement: NextElement,
        leaveByTime: DateTime?
    ): Int {
        // The derby background marks a check-in still due: the next element is StartStep, or it is
        // FirstStep and the leave-by time has passed; every other case, including FirstStep with a
        // null leave-by time, gets green ice.
        val isFirstStep = when {
            leaveByTime == null -> false
            else -> leaveByTime.isBefore(DateTime())
        } && nextElement is NextElement.FirstStep

        val isLastStep = nextElement is NextElement.StartStep || isFirstStep

        return when {
            isLastStep -> R.drawable.solid_rectangle_rounded_derby_4
            else -> R.drawable.solid_rectangle_rounded_green_ice_4
        }
    }

    fun getCheckInMessage(
        state: TripProgress,
        currentElement: NextElement?,
        lastLeaveByTime: DateTime?,
        region: Region?
    ): CharSequence? {
        // With no region window the limit is 90 minutes; a planned start of 10:00 opens check-in
        // at 08:30, so at 08:00 with no check-in recorded the header has no message.
        val maximumMinutesBeforeStart = region?.checkinWindow?.maximumMinutes.intOrDefault(90)
        val canCheckIn = state.plannedStartAt?.minusMinutes(maximumMinutesBeforeStart)
        // Once a check-in is recorded, the window no longer hides the message.
        val isTooEarlyToCheckIn = canCheckIn?.isAfterNow() == true && state.actualCheckedInAt == null

        if (isTooEarlyToCheckIn) {
            return null
        }

        val nextElement = state.nextElement
        // Branches are tested in order and the first match wins, so a pending StartStep overrides
        // every later case.
        return when {
            nextElement is NextElement.StartStep -> {
                getString2(R.string.time_to_check_in_header)
            }
            // Shows the check-in time once the trip's next step has moved past a selected
            // StartStep and a check-in time exists.
            currentElement is NextElement.StartStep &&
                nextElement.stepIndex > currentElement.stepIndex &&
                state.actualCheckedInAt != null -> {
                val time = TripStateFormatter.formatTime(
                    date = state.actualCheckedInAt,
                    timeZoneName = state.timeZoneName
                )
                // The two strings and the two styles are passed in matching order for the two
                // placeholders.
                val text = "%1 %2"
                val headline = getDriverApp().getString(R.string.checked_in_at)
                TextHelper.formatWithTextAppearance(
                    getDriverApp(),
                    text,
                    arrayOf(headline, time),
                    intArrayOf(
                        R.style.HeadLine_SM_MineShaft_Centra2,
                        R.style.HeadLine_SM_MineShaft_Centra2Bold
                    )
                )
            }
            // When the selected FirstStep is not behind the trip's next step and a leave-by time
            // is known, the text depends on whether that time has passed.
            currentElement is NextElement.FirstStep &&
                currentElement.stepIndex >= nextElement.stepIndex &&
                lastLeaveByTime != null -> {
                when {
                    // A passed leave-by time tells the driver to head to pickup now; otherwise the
                    // thanks headline is followed by a sentence with the leave-by time in the bold
                    // style.
                    lastLeaveByTime.isBefore(DateTime()) -> {
                        getString2(R.string.checked_in_head_to_pickup_now).textAppearance(
                            R.style.Body_MineShaftBlue_Centra2,
                            getDriverApp()
                        )
                    }
                    else -> {
                        val headline = getString2(R.string.thanks_for_checking_in)
                        val bodyStart = getString2(R.string.start_ride_sub_header1)
                        val timeValue = TripStateFormatter.formatTime(
                            date = lastLeaveByTime,
                            timeZoneName = state.timeZoneName
                        )
                        val bodyEnd = getString2(R.string.start_ride_sub_header2)
                        val text = "%1\n\n%2 %3 %4"
                        TextHelper.formatWithTextAppearance(
                            getDriverApp(),
                            text,
                            arrayOf(
                                headline,
                                bodyStart,
                                timeValue,
                                bodyEnd
                            ),
                            intArrayOf(
                                R.style.HeadLine_SM_MineShaft_Centra2,
                                R.style.Body_MineShaftBlue_Centra2,
                                R.style.Body_MineShaftBlue_Centra2Bold,
                                R.style.Body_MineShaftBlue_Centra2
                            )
                        )
                    }
                }
            }
            // Reached only when the cases above fail; shows the actual start time for a selected
            // FirstStep once the ride has started.
            state.actualStartsAt != null && currentElement is NextElement.FirstStep -> {
                val headline = getString2(R.string.started_ride_at)
                val time = TripStateFormatter.formatTime(
                    date = state.actualStartsAt,
                    timeZoneName = state.timeZoneName
                )
                val text = "%1 %2"
                TextHelper.formatWithTextAppearance(
                    getDriverApp(),
                    text,
                    arrayOf(headline, time),
                    intArrayOf(
                        R.style.HeadLine_SM_MineShaft_Centra2,
                        R.style.HeadLine_SM_MineShaft_Centra2Bold
                    )
                )
            }
            else -> getString2(R.string.thanks_for_checking_in)
        }
    }
}
