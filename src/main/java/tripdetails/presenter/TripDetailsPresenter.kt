/*
 * Drives a trip-details screen: it turns a TripListing into a TripCardModel and a map overview for
 * the view, and runs the check-in, resume and refresh network calls. showTrip is the display entry
 * point and stores the trip in currentTrip, which onTripActionClicked and refreshCurrentTrip later
 * read to choose a request. Each request runs in scope with its own CoroutineExceptionHandler that
 * removes the loading indicator and shows an alert. The started flag is shared by the fetch and
 * resume paths, so only one of them runs at a time, and it is cleared on success and on failure.
 * Check-in eligibility comes from the window built by CheckinTimeWindow, compared against the
 * current clock.
 */
package tripdetails.presenter

import android.content.Context
import android.text.SpannableString
import android.text.format.DateUtils
import androidx.annotation.StringRes
import app.analytics2.RideAnalytics
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.DistanceFormatter
import app.assets.RiderHelper
import app.extensions.intOrZero
import app.extensions2.firstSegment
import app.extensions2.genderLabelRes
import app.extensions2.getUserMessage
import app.extensions2.isBlankText
import app.extensions2.nullIfEmpty
import app.extensions2.nullToEmptySpannable
import app.mvp.scoped.ScopedPresenter
import app.resources.CheckinTimeWindow
import app.rest.V1RestService
import app.vellaren.RiderNoteData
import app.subscribers.EventSubscriber
import app.trip3.TripStage
import app.waypoint.WaypointRow
import com.teltanix.driver.R
import com.teltanix.driver.tripDetails.old.view.TripDetailsView
import com.teltanix.driver.util.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import rider.tags.RiderTagBuilder
import ride.card.TripCardModel
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Region
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.PinStyle
import us.cylevik.common.view.ExpandableLabelView.State

class TripDetailsPresenter : ScopedPresenter<TripDetailsView>() {

    /**
     * UUID of the trip the driver is already working on; isDifferentTrip compares each shown trip
     * against it, and while it is null no trip counts as different.
     */
    var currentTripUuid: String? = null
    /**
     * Set to true only after a check-in request succeeds; this class never sets it back to false.
     */
    var checkedIn: Boolean = false

    /**
     * Changes only through showTrip, so it always holds the last trip actually displayed.
     */
    var currentTrip: TripListing? = null
        private set

    /**
     * Falls back to -1 when no trip has been shown or the shown trip has no id.
     */
    val currentTripId: Int
        get() = currentTrip?.id ?: -1

    /**
     * Reloads the trip by id and hands it to the view's in-progress screen; used for trips already
     * CHECKED_IN, IN_PROGRESS or WAITING.
     */
    private fun resumeInProgressTrip(tripId: Int?, context: Context) {
        // The started guard drops repeated taps while a resume or fetch is still running.
        if (started || tripId == null) return
        started = true
        view.setRefreshing(true)
        // Restores the refresh indicator, shows the error and clears started so the user can try
        // again.
        val errorHandler = CoroutineExceptionHandler { _, cause ->
            view.setRefreshing(false)

            val errorTitle = context.getString(R.string.oops)
            val errorMessage = cause.getUserMessage(context)
            view.showAlert(errorTitle, errorMessage, true)
            started = false
        }
        scope.launch(errorHandler) {
            // If the service instance is absent, the safe-call chain yields null and
            // startTripInProgress receives null.
            val updatedTrip = V1RestService.getInstance()?.service?.getTrip(tripId)?.trip
            view.setRefreshing(false)
            view.startTripInProgress(updatedTrip)
            started = false
        }
    }

    /**
     * Sends the CHECK_IN action for a claimed trip whose check-in window has opened, then moves
     * the view to the in-progress screen with the server's response.
     */
    private fun checkIntoTrip(
        tripListing: TripListing?,
        context: Context,
        region: Region?
    ) {
        // The next check also requires the trip to be CLAIMED with its window begin time reached.
        if (tripListing == null || tripListing.state == TripState.CHECKED_IN || tripListing.id == null) return
        if (!isTripStartTimePassed(tripListing, region)) {
            return
        }
        view.showLoading(true)
        // Events stay paused for the whole request and are resumed on both the success and error
        // paths, so any new exit path must also call resumeEvents.
        EventSubscriber.getOrCreate()?.pause()
        val errorHandler = CoroutineExceptionHandler { _, cause ->
            view.showLoading(false)
            started = false
            view.showLoading(false)
            EventSubscriber.getOrCreate()?.resumeEvents()
            view.showAlert(context.getString(R.string.oops), cause.getUserMessage(context), true)
        }
        scope.launch(errorHandler) {
            val trip = V1RestService.getInstance()?.service?.performTripAction(
                tripListing.id!!,
                TripStage.CHECK_IN.toString()
            )

            AppLogger.logTripUpdates("Driver checked into trip with ID ${tripListing.id}. Response trip ID = ${trip?.trip?.id}")
            // The pending trip notification is cancelled only once the server has accepted the
            // check-in.
            view.cancelTripNotification()
            view.showLoading(false)
            RideAnalytics.trackCheckInSucceeded(tripListing.id, context)
            view.startTripInProgress(trip?.trip)
            started = false
            checkedIn = true
            EventSubscriber.getOrCreate()?.resumeEvents()
        }
    }

    /**
     * Fills five placeholders with the start date, a bullet, the start time, a dash and the end
     * time, each styled by the matching entry of the style array: the date orange bold, the start
     * time bold, the rest plain.
     */
    private fun buildScheduleText(trip: TripListing): SpannableString {
        val startTime = trip.plannedOrActualStartTime
        val endTime = trip.plannedOrActualEnd
        val timeZone = trip.timeZoneName
        return view.formatSpannable(
            "%1 %2 %3 %4 %5",
            arrayOf(
                DateTimeUtils.shortWeekdayDate(startTime, timeZone),
                "•",
                DateTimeUtils.toShortAmPm(
                    DateTimeUtils.compactTime(
                        startTime,
                        timeZone
                    )
                ),
                "–",
                DateTimeUtils.toShortAmPm(DateTimeUtils.compactTime(endTime, timeZone))
            ),
            intArrayOf(
                R.style.Body_Orange_Bold, R.style.Body,
                R.style.Body_Bold, R.style.Body, R.style.Body
            )
        ).nullToEmptySpannable()
    }

    /**
     * Builds one row per route waypoint, marking the anchored end of the route as the terminal
     * stop.
     */
    private fun buildWaypointItems(trip: TripListing?, context: Context): List<WaypointRow> {
        if (trip == null) return emptyList()
        val waypoints = RiderHelper.getRouteWaypoints(trip)
        val tripPassengers = RiderHelper.getUniquePassengers(trip)
        val numWaypoints = waypoints.size
        return waypoints.mapIndexed { index, waypoint ->
            val isTerminalStop = (index == 0 && (trip.timeAnchor == TimeAnchor.PICK_UP))
                    || ((index == numWaypoints - 1) && (trip.timeAnchor == TimeAnchor.DROP_OFF))
            // A terminal stop lists every unique passenger of the trip instead of only that
            // waypoint's passengers. Example: with three stops and a PICK_UP anchor, index 0 is
            // terminal and gets the square icon; with DROP_OFF, index 2 is.
            val riders: List<Passenger>? =
                if (isTerminalStop) tripPassengers else waypoint.passengers
            val numRiders = riders?.size.intOrZero()
            val iconRes = if (isTerminalStop) R.drawable.square_picton_blue else R.drawable.circle_picton_blue
            // Connectors join neighbouring rows: the first row has no top line and the last row
            // has no bottom line.
            val showTopConnector = index > 0
            val showBottomConnector = index < numWaypoints - 1
            val grayLabel = getStopLabel(index, numWaypoints, trip.timeAnchor == TimeAnchor.PICK_UP)
            val address = AddressParser.trimBeforeDigits(waypoint.location?.address.orEmpty())
            val instructions = waypoint.instructions.orEmpty().trim()
            val riderItems = buildRiderItems(riders, waypoint.riderLocationInstructions, context)
            // Singular label for zero or one rider, plural from two riders up.
            val riderLabel = if (numRiders < 2) view.riderLabel.orEmpty() else view.ridersLabel.orEmpty()
            val riderLabelWithNameAndNote = getRiderNamesWithNotes(riders, waypoint.riderLocationInstructions)
            // The prefix names the rider only when exactly one rider has notes, for example "Sam's
            // ", and is empty otherwise.
            val prefix = buildRiderNamesPrefix(riderLabelWithNameAndNote)
            val riderNoteText = context.getString(R.string.see_names_rider_notes, prefix)

            WaypointRow(
                indicatorIconRes = iconRes,
                showTopConnector = showTopConnector,
                showBottomConnector = showBottomConnector,
                anchorHeader = grayLabel,
                address = address!!,
                instructions = instructions,
                numRiders = numRiders,
                riderText = riderLabel,
                riderNoteHeaderState = if (riderLabelWithNameAndNote.isNullOrEmpty()) {
                    // The notes header is hidden when no rider at this stop has notes or location
                    // instructions.
                    State.Hidden
                } else {
                    State.Expanded(riderNoteText)
                },
                dorvaNex = riderItems,
                riderNamesWithNotes = riderLabelWithNameAndNote
            )
        }
    }

    /**
     * Keeps the same riders that buildRiderItems turns into note items, those with notes or with
     * location instructions under their slug, and returns their short names.
     */
    private fun getRiderNamesWithNotes(
        riders: List<Passenger>?,
        riderLocationInstructions: Map<String, String>?
    ): List<String>? {
        if (riders.isNullOrEmpty()) return null
        return riders
            .filter {
                val locationInstructions = riderLocationInstructions?.get(it.slug)
                !it.dorvaNex.isBlankText() || locationInstructions.isBlankText().not()
            }
            .map {
                // Falls back from the first name to the first segment of the display name, then to
                // an empty string.
                it.firstName
                    ?: it.displayName?.firstSegment()
                    ?: ""
            }
    }

    /**
     * Yields "Name's " only for a list of exactly one element; null, empty or multi-name lists
     * give an empty string.
     */
    private fun buildRiderNamesPrefix(riderLabelWithNameAndNote: List<String>?): String =
        riderLabelWithNameAndNote
            ?.takeIf { it.isNotEmpty() && it.size <= 1 }
            ?.let { "${it.first()}'s " }
            .orEmpty()

    /**
     * Assembles the card model; returns null only for a null trip.
     */
    fun createTripViewState(
        trip: TripListing?,
        region: Region?,
        context: Context,
        isPrefetchedTrip: Boolean
    ): TripCardModel? {
        if (trip == null) return null
        // One timestamp is shared by the check-in checks below so they judge the same instant.
        val now = DateTime()

        return TripCardModel(
            headerDate = buildScheduleText(trip),
            estimatedEarningsCents = trip.estimatedEarnings,
            waypointModels = buildWaypointItems(trip, context),
            seriesRide = trip.isRepeating,
            footerText = buildTripSubtitle(trip),
            showUnclaimButton = trip.driverCanCancel == true,
            showCheckInButton = isCheckInOpen(trip, now, region) && !isPrefetchedTrip,
            showCheckInInfoText = isWithinTripWindow(trip, now, region),
            checkInTime = formatStartTime(trip, region),
            actionButtonText = getActionLabelRes(trip),
            blockCheckIn = isDifferentTrip(trip, region)
        )
    }

    /**
     * Flips the notes header between Expanded and Collapsed, swapping the see and hide texts;
     * Hidden always stays Hidden.
     */
    fun toggleRiderNotesState(
        state: State,
        riderNamesWithNotes: List<String>?,
        context: Context
    ): State {
        val riderNamesPrefix = buildRiderNamesPrefix(riderNamesWithNotes)

        return when (state) {
            is State.Expanded -> State.Collapsed(
                context.getString(R.string.hide_names_rider_notes, riderNamesPrefix)
            )

            is State.Collapsed -> State.Expanded(
                context.getString(R.string.see_names_rider_notes, riderNamesPrefix)
            )

            is State.Hidden -> State.Hidden
        }
    }

    /**
     * True only for a CLAIMED trip once the clock has reached the start of its check-in window.
     */
    fun isTripStartTimePassed(
        trip: TripListing?,
        region: Region?
    ): Boolean {
        trip ?: return false

        val times = CheckinTimeWindow.buildWindow(trip, region)
        return trip.state == TripState.CLAIMED && System.currentTimeMillis() >= times.windowBeginDate.millis
    }

    /**
     * Reloads the shown trip by UUID; does nothing when no trip with a UUID has been shown.
     */
    fun refreshCurrentTrip(context: Context, region: Region?) {
        currentTrip?.uuid?.let {
            fetchTripAndUpdateUi(currentTrip?.uuid!!, context, region)
        }
    }

    /**
     * True when the driver already has a current trip and this claimed trip's window is open but
     * the UUIDs differ; used to block check-in and hide the check-in button.
     */
    fun isDifferentTrip(currentTrip: TripListing?, region: Region?): Boolean =
        currentTrip?.uuid != null
                && currentTripUuid != null
                && isTripStartTimePassed(currentTrip, region)
                && currentTripUuid != null
                && (currentTripUuid != currentTrip?.uuid)

    /**
     * Same window test as isTripStartTimePassed, but also closed for a trip other than the
     * driver's current one.
     */
    fun isCheckInOpen(
        trip: TripListing,
        now: DateTime,
        region: Region?
    ): Boolean {
        return if (trip.state != TripState.CLAIMED || isDifferentTrip(trip, region)) {
            false
        } else {
            val times = CheckinTimeWindow.buildWindow(trip, region)
            !now.isBefore(times.windowBeginDate)
        }
    }

    /**
     * True in the stretch before check-in opens, for showing the info text instead of the button.
     */
    fun isWithinTripWindow(
        trip: TripListing,
        now: DateTime,
        region: Region?
    ): Boolean {
        return when {
            trip.state != TripState.CLAIMED -> false
            trip.plannedOrActualStartTime == null -> false
            else -> {
                // eight hours before the planned start
                val tripStartTime = trip.plannedOrActualStartTime!!.millis -
                        28800000L

                val times = CheckinTimeWindow.buildWindow(trip, region)
                val checkInStartTime = times.windowBeginDate.millis

                // Example: for a 18:00 start with a window opening at 17:30, this holds from just
                // after 10:00 until just before 17:30, and turns false once check-in opens.
                tripStartTime + 1 <= now.millis &&
                        now.millis < checkInStartTime
            }
        }
    }

    /**
     * Stores the trip first, so the action and refresh methods see it even if no view state can be
     * built.
     */
    fun showTrip(
        trip: TripListing?,
        region: Region?,
        context: Context,
        isPrefetchedTrip: Boolean = false
    ) {
        trip ?: return
        currentTrip = trip
        // Update UI
        val viewState = createTripViewState(trip, region, context, isPrefetchedTrip) ?: return

        view.showTripDetails(viewState)

        // Claimed trips draw the route in grey; trips in any other state use the theme colour.
        val color =
            if (trip.state == TripState.CLAIMED) view.nevadaGreyColor
            else view.themeColor

        // Show map overview with waypoints
        val overview = MapHelper.buildOverview(trip, color, PinStyle.Number)
        // The line width is set before the overview is handed to the view.
        overview.polylineWidth = 10f
        view.showMapOverview(overview)
    }

    /**
     * Dispatches by the stored trip's state: CLAIMED checks in, the three active states resume,
     * and any other state does nothing.
     */
    fun onTripActionClicked(context: Context, region: Region?) {
        if (currentTrip?.id == null) return

        when (currentTrip?.state) {
            TripState.CLAIMED -> checkIntoTrip(currentTrip, context, region)

            TripState.CHECKED_IN,
            TripState.IN_PROGRESS,
            TripState.WAITING -> resumeInProgressTrip(currentTrip?.id, context)

            else -> Unit
        }
    }

    /**
     * Fetches the marketplace trip by UUID and redraws it through showTrip; shares the started
     * guard with the resume path.
     */
    fun fetchTripAndUpdateUi(tripUuid: String, context: Context, region: Region?) {
        if (started) return
        started = true
        view.setRefreshing(true)
        val errorHandler = CoroutineExceptionHandler { _, cause ->
            view.setRefreshing(false)

            val errorTitle = context.getString(R.string.oops)
            val errorMessage = cause.getUserMessage(context)
            view.showAlert(errorTitle, errorMessage, true)
            started = false
        }
        scope.launch(errorHandler) {
            val trip = V1RestService.getInstance()?.service?.getMarketplaceTrip(tripUuid)?.trip
            showTrip(trip, region, context)
            view.setRefreshing(false)
            started = false
        }
    }

    /**
     * The first stop is always the pickup and the last always the drop-off; middle stops take the
     * opposite end. Example: three pickup-anchored stops read pickup, drop-off, drop-off.
     */
    fun getStopLabel(
        index: Int,
        numWaypoints: Int,
        pickupCentric: Boolean
    ): String =
        when {
            index == 0 -> view?.pickupNoun ?: ""
            index == numWaypoints - 1 -> view?.dropoffNoun ?: ""
            pickupCentric -> view?.dropoffNoun ?: ""
            else -> view?.pickupNoun ?: ""
        }

    /**
     * Shows when the check-in window opens, in the trip's time zone, not the planned start time.
     */
    fun formatStartTime(
        trip: TripListing,
        region: Region?
    ): String {
        val times = CheckinTimeWindow.buildWindow(trip, region)
        return DateTimeUtils.timeText(times.windowBeginDate, trip.timeZoneName)
    }

    fun buildTripSubtitle(trip: TripListing): String {
        val distance = DistanceFormatter.formatDistance(trip)
        // The route's total time is in minutes and is converted to milliseconds, so 90 becomes
        // 5,400,000; a missing route or total shows a zero duration.
        val totalDuration =
            trip.plannedRoute?.totalTime
                ?.let { it.toLong() * DateUtils.MINUTE_IN_MILLIS }

        val time = DateTimeUtils.formatDurationHrMin(totalDuration ?: 0L)

        return "${view.tripIdLabel}: ${trip.slug}  •  $distance  •  $time"
    }

    /**
     * Builds one note card per rider that has notes or location instructions; riders with neither
     * are skipped.
     */
    fun buildRiderItems(
        riders: List<Passenger>?,
        riderLocationInstructions: Map<String, String>?,
        context: Context
    ): List<RiderNoteData>? {
        if (riders.isNullOrEmpty()) return null

        val items = mutableListOf<RiderNoteData>()

        for (rider in riders) {
            val instructions = riderLocationInstructions?.get(rider.slug)
            val hasNotes = !rider.dorvaNex.isBlankText()
            val hasInstructions = !instructions.isBlankText()

            if (!hasNotes && !hasInstructions) continue

            // Location instructions, when present, come first and are separated from the rider's
            // notes by a blank line.
            val notesText = buildString {
                instructions?.let {
                    append(it)
                    append("\n\n")
                }
                append(rider.dorvaNex.orEmpty())
            }

            // The description reads the gender label, a bullet and the age string built from
            // daysFromToday of the date of birth.
            val gender = context.getString(rider.userGender.genderLabelRes())
            val ageInDays = DateTimeUtils.daysFromToday(rider.dateOfBirth)
            val age = context.getString(R.string.age_number, ageInDays)

            val item = RiderNoteData(
                name = rider.displayName.orEmpty(),
                description = "$gender • $age",
                notes = notesText,
                tags = RiderTagBuilder.fromPassenger(rider, context)
            )

            items.add(item)
        }

        return items.nullIfEmpty()
    }

    /**
     * Null or CLAIMED trips offer check-in; every other state offers resume.
     */
    @StringRes
    fun getActionLabelRes(trip: TripListing?): Int =
        if (trip == null || trip.state == TripState.CLAIMED) {
            R.string.check_in
        } else {
            R.string.resume_trip
        }

}
