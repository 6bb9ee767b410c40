/*
 * Turns a Trip into a TripDetailsModel for display. toUiState chooses the canceled or active
 * builder based on the trip state. Both builders share the payment header text, a map overview of
 * waypoint locations, stop rows with rider names and the earnings summary. The active model also
 * gets a rider count, the repeating flag and a timeline of claimed, check-in and start rows
 * followed by arrived and departed rows for each waypoint. The canceled model uses a two-row
 * claimed and canceled timeline instead. The only state is the injected ResourceFormatter and the
 * fixed date pattern, so one instance can map any number of trips.
 */
package app.trip2

import android.text.SpannableString
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.RiderHelper
import app.driver.profile2.ResourceFormatter
import app.driver.stops.StopRowModel
import app.extensions.intOrZero
import app.extensions.isGreaterThan
import app.extensions.longOrZero
import app.extensions2.colorWhole
import app.extensions2.getOrNull
import app.extensions2.nullIfEmpty
import app.extensions2.toLatLngParsed
import app.timeline.TimelineRowModel
import com.teltanix.driver.R
import org.joda.time.DateTime
import trip.details.TripDetailsModel
import trip.earnings.TripEarningsMapper
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.PinStyle

class TripViewStateMapper(
    private val res: ResourceFormatter,
) {

    /**
     * Formats the time with dateFormat and then lowercases the meridiem in the whole string, so
     * "3:05PM, …" becomes "3:05pm, …".
     */
    private fun formatTime(
        date: DateTime?,
        timeZoneName: String?,
    ): String {
        return DateTimeUtils
            .formatDate(date, timeZoneName, dateFormat)
            .replace("AM", "am")
            .replace("PM", "pm")
    }

    /**
     * This is a property initialised at construction, so it is already set whenever formatTime
     * runs, even though it is declared below that method.
     */
    private val dateFormat: String = "h:mma, EEEE, MMM d"

    /**
     * A null trip yields an empty span. Otherwise the header is assembled from positional pieces:
     * start date, bullet, start time, dash, end time.
     */
    private fun buildPaymentText(trip: Trip?, canceled: Boolean): SpannableString {
        val trip = trip ?: return SpannableString("")

        val start = trip.paymentStartsAt
        val end = trip.paymentEndsAt
        val timeZoneId = trip.timeZoneName

        val startDate = DateTimeUtils.weekdayMonthDaySpaced(start, timeZoneId)
        val startTime = DateTimeUtils.toShortAmPm(
            DateTimeUtils.compactTime(start, timeZoneId)
        )

        val endTime = DateTimeUtils.toShortAmPm(
            DateTimeUtils.compactTime(end, timeZoneId)
        )

        // formatArgs and styleSet are parallel arrays: the piece at position i gets the text
        // appearance at position i. Their lengths must match the number of %n placeholders in
        // format.
        var formatArgs = arrayOf(
            startDate,
            "\u2022",
            startTime,
            "\u2013",
            endTime,
        )

        var styleSet = intArrayOf(
            R.style.Body_Orange_Bold,
            R.style.Body,
            R.style.Body_Bold,
            R.style.Body,
            R.style.Body,
        )

        var format = "%1 %2 %3 %4 %5"
        // Canceled trips drop the dash and the end time, leaving "startDate • startTime" with
        // three matching styles.
        if (canceled) {
            format = "%1 %2 %3"
            formatArgs = arrayOf(
                startDate,
                "\u2022",
                startTime,
            )
            styleSet = intArrayOf(
                R.style.Body_Orange_Bold,
                R.style.Body,
                R.style.Body_Bold,
            )
        }

        return res.formatWithTextAppearances(format, *formatArgs, styles = styleSet)
    }

    /**
     * Always returns two rows, the claimed row first and the canceled row second. The claimed row
     * only connects downward and the canceled row only connects upward, so together they form one
     * joined segment.
     */
    private fun buildCanceledTimeline(trip: Trip): List<TimelineRowModel> {
        val isSameDay = isStartedSameDayAsClaimed(trip)
        val startMark = formatTime(trip.claimedAt, trip.timeZoneName)
        val endMark = formatTime(trip.canceledAt, trip.timeZoneName)

        val returnRow = TimelineRowModel(
            indicatorIconRes = R.drawable.circle_outline_picton_blue_white,
            showTopConnector = true,
            showBottomConnector = false,
            headerText = res.getString(R.string.trip_canceled_short)
                .colorWhole(res.getColor(R.color.red_orange)),
            dateText = endMark,
            claimed24HoursInAdvance = false
        )

        val claimedRow = TimelineRowModel(
            indicatorIconRes = R.drawable.circle_outline_picton_blue_white,
            showTopConnector = false,
            showBottomConnector = true,
            headerText = res.getString(R.string.trip_claimed_header)
                .colorWhole(res.getColor(R.color.mine_shaft_light)),
            dateText = startMark,
            claimed24HoursInAdvance = isSameDay,
        )

        return listOf(claimedRow, returnRow)
    }

    /**
     * Returns true only when actualStartsAt is present and lies more than 86,400,000 ms after
     * claimedAt. A missing claimedAt goes through longOrZero. For example, a start 90,000,000 ms
     * after claiming gives true, and a missing actualStartsAt gives false.
     */
    fun isStartedSameDayAsClaimed(trip: Trip): Boolean {
        val actualStartsAtMillis = trip.actualStartsAt?.millis
        val claimedAtMillis = trip.claimedAt?.millis

        val diff = actualStartsAtMillis?.let {
            it - claimedAtMillis.longOrZero()
        }

        // one day in milliseconds
        return diff?.isGreaterThan(86400000L)
            ?: false
    }

    /**
     * The waypoints are passed through possibly null; buildMapOverview and buildStops both accept
     * null. Rider count and series are not set here, but the payout reason for the cancellation
     * is.
     */
    fun buildCanceledTripState(trip: Trip): TripDetailsModel {
        val paymentInfo = buildPaymentText(trip, canceled = true)
        val mapOverview = buildMapOverview(trip.waypoints)
        val riders = RiderHelper.getUniquePassengers(trip)
        val stops = buildStops(trip.waypoints, riders)
        val timeline = buildCanceledTimeline(trip)
        val cancellationPayoutReason = trip.cancellationPayoutReason

        val slug = trip.slug
            .orEmpty()

        return TripDetailsModel(
            headerDate = paymentInfo,
            canceled = true,
            tripSlug = slug,
            mapOverview = mapOverview,
            nameStopList = stops,
            detailedStopList = timeline,
            cancellationPayoutReason = cancellationPayoutReason,
            earningsState = TripEarningsMapper.buildEarningsSummary(trip),
        )
    }

    /**
     * Builds the non-canceled model and adds the rider count, the repeating flag and the full
     * waypoint timeline from buildTimelineItems.
     */
    fun buildActiveTripState(trip: Trip): TripDetailsModel {
        val paymentInfo = buildPaymentText(trip, false)
        val mapOverview = buildMapOverview(trip.waypoints.orEmpty())

        val riders: List<Passenger>? = RiderHelper.getUniquePassengers(trip)

        val stops = buildStops(trip.waypoints, riders)

        // Counts distinct passengers across all waypoints using set equality. For example, [A, B]
        // and [B, C] give 3. Null waypoints produce a null size, which intOrZero handles.
        val riderCount = trip.waypoints
            ?.flatMap { it.passengers.orEmpty() }
            ?.toSet()
            ?.size
            .intOrZero

        val isRepeating = trip.isRepeating
        val timeline = buildTimelineItems(trip)
        val slug = trip.slug
            .orEmpty()

        return TripDetailsModel(
            headerDate = paymentInfo,
            canceled = false,
            tripSlug = slug,
            mapOverview = mapOverview,
            nameStopList = stops,
            numRiders = riderCount,
            series = isRepeating,
            detailedStopList = timeline,
            earningsState = TripEarningsMapper.buildEarningsSummary(trip),
        )
    }

    /**
     * Only TripState.CANCELED takes the canceled path; every other state, including a null state,
     * produces the active model.
     */
    fun toUiState(dataModel: Trip): TripDetailsModel {
        return if (dataModel.state === TripState.CANCELED) {
            buildCanceledTripState(dataModel)
        } else {
            buildActiveTripState(dataModel)
        }
    }

    /**
     * DROP_OFF maps to the drop-off text and any other anchor, null included, maps to pickup. When
     * verb is true it uses the map-marker strings, which the stop rows use; when false it uses the
     * noun strings, which the timeline uses.
     */
    fun waypointLabel(waypointType: TimeAnchor?, verb: Boolean): String {
        val pickupText = res.getString(
            if (verb) R.string.map_marker_pickup
            else R.string.pickup_noun
        )

        val dropoffText = res.getString(
            if (verb) R.string.map_marker_dropoff
            else R.string.dropoff_noun_no_hyphen
        )

        return when (waypointType) {
            TimeAnchor.DROP_OFF -> dropoffText
            else -> pickupText
        }
    }

    /**
     * Appends waypoint rows to the claimed-time rows. Every waypoint except the last adds an
     * arrived row and a departed row; the last adds a single final drop-off row dated
     * paymentEndsAt, whatever its type. For example, pickup, pickup, drop-off adds 2 + 2 + 1 rows
     * after the claimed rows.
     */
    fun buildTimelineItems(trip: Trip): MutableList<TimelineRowModel> {
        val claimedTimes = buildClaimedTimeline(trip)
        val waypoints = trip.waypoints

        // buildClaimedTimeline also returns an empty list when there are no waypoints, so this
        // path returns an empty list.
        if (waypoints.isNullOrEmpty()) return claimedTimes

        val waypointCount = waypoints.size.intOrZero
        val finalWaypointIndex = waypointCount.dec()

        val paymentStartTime = formatTime(trip.paymentStartsAt, trip.timeZoneName)
        val paymentEndTime = formatTime(trip.paymentEndsAt, trip.timeZoneName)

        // Pickups and drop-offs are numbered separately. Post-increment means the first of each
        // type is labelled with formatCount(1).
        var dropoffCount = 1
        var pickupCount = 1

        for (index in 0 until waypointCount) {
            val waypoint = waypoints[index]
            // A waypoint with anchor true gets the square icon, while a null waypoint or anchor
            // gets the circle.
            val isTicketed = waypoint
                ?.anchor
                ?: false

            val iconResId = when {
                isTicketed -> R.drawable.square_picton_blue
                else -> R.drawable.circle_picton_blue
            }

            val typeText = waypointLabel(waypoint?.waypointType, false)

            val formattedArrivalTime = formatTime(
                waypoint?.actualArrivesAt,
                trip.timeZoneName
            )

            val formattedDepartureTime = formatTime(
                waypoint?.actualDepartsAt,
                trip.timeZoneName
            )

            when {
                index == finalWaypointIndex -> {
                    val finalTitle = res.getString(
                        R.string.final_dropoff_made
                    )

                    val finalRow = TimelineRowModel(
                        indicatorIconRes = iconResId,
                        showTopConnector = true,
                        showBottomConnector = false,
                        headerText = finalTitle,
                        dateText = paymentEndTime,
                        claimed24HoursInAdvance = false,
                    )

                    claimedTimes.add(finalRow)
                }

                else -> {
                    val label = when (waypoint?.waypointType) {
                        TimeAnchor.DROP_OFF -> {
                            res.formatCount(dropoffCount++)
                        }

                        else -> {
                            res.formatCount(pickupCount++)
                        }
                    }

                    val title = "$label $typeText - "
                    val arrivedText = title + res.getString(R.string.arrived)
                    val departedText = title + res.getString(R.string.departed)

                    val startDetailRow = TimelineRowModel(
                        indicatorIconRes = iconResId,
                        showTopConnector = true,
                        showBottomConnector = true,
                        headerText = arrivedText,
                        dateText = when {
                            // The first waypoint's arrival shows the payment start time rather
                            // than its actual arrival time.
                            index == 0 -> paymentStartTime
                            else -> formattedArrivalTime
                        },
                    )

                    // Lateness is checked only for the first waypoint. The value -1 means no
                    // message. Ten minutes or more is shown in red-orange, and five to nine
                    // minutes in slate grey.
                    if (index == 0) {
                        val lateTextResId = lateMessageResId(waypoint)

                        if (lateTextResId != -1) {
                            startDetailRow.apply {
                                this.lateTextRes = lateTextResId
                                this.lateTextColor = res.getColor(
                                    when (lateTextResId) {
                                        R.string.over_10_min_late -> R.color.red_orange
                                        else -> R.color.slate_grey
                                    }
                                )
                            }
                        }
                    }

                    val endDetailRow = TimelineRowModel(
                        indicatorIconRes = iconResId,
                        showTopConnector = true,
                        showBottomConnector = true,
                        headerText = departedText,
                        dateText = formattedDepartureTime,
                    )

                    claimedTimes.add(startDetailRow)
                    claimedTimes.add(endDetailRow)
                }
            }
        }

        return claimedTimes
    }

    /**
     * Returns -1 when either the estimated or the actual arrival is missing. Otherwise it takes
     * the minute gap from minutesBetweenLocal and picks a message: 12 gives over_10_min_late, 7
     * gives over_5_min_late and 3 gives -1.
     */
    fun lateMessageResId(waypoint: Waypoint?): Int {
        return when {
            waypoint?.estimatedArrivesAt == null -> -1
            waypoint.actualArrivesAt == null -> -1
            else -> {
                val deltaMinutes = DateTimeUtils.minutesBetweenLocal(
                    waypoint.estimatedArrivesAt,
                    waypoint.actualArrivesAt,
                    false,
                    false,
                )

                when {
                    deltaMinutes >= 10L -> R.string.over_10_min_late
                    deltaMinutes >= 5L -> R.string.over_5_min_late
                    else -> -1
                }
            }
        }
    }

    /**
     * Waypoints without a location, or whose location does not convert to a LatLng, are dropped. A
     * null list passes latLngs as null into the overview data.
     */
    fun buildMapOverview(orderedWaypoints: List<Waypoint>?): MapOverview {
        val locations = orderedWaypoints?.mapNotNull { waypoint ->
            waypoint.location
                ?.toLatLngParsed()
        }

        val mapData = MapOverviewData(
            latLngs = locations,
            pinStyle = PinStyle.EnergyDome,
        )

        return MapHelper.buildOverviewFromModel(mapData)
    }

    /**
     * Adds up to three rows in a fixed order: claimed, checked in, en route. Each row appears only
     * when its timestamp exists. Nothing is added when the trip has no waypoints, even if it was
     * claimed.
     */
    fun buildClaimedTimeline(trip: Trip): MutableList<TimelineRowModel> {
        val items = mutableListOf<TimelineRowModel>()
        val waypoints = trip.waypoints

        if (waypoints.isNullOrEmpty()) return items

        val isSameDay = isStartedSameDayAsClaimed(trip)

        // Only the claimed row has no top connector, because it opens the timeline.
        trip.claimedAt?.let { claimedAt ->
            val claimedTime = formatTime(claimedAt, trip.timeZoneName)
            val item = TimelineRowModel(
                indicatorIconRes = R.drawable.circle_outline_picton_blue_white,
                showTopConnector = false,
                showBottomConnector = true,
                headerText = res.getString(R.string.trip_claimed_header),
                dateText = claimedTime,
                claimed24HoursInAdvance = isSameDay,
            )
            items.add(item)
        }

        trip.actualCheckedInAt?.let { checkInTime ->
            val checkedInTime = formatTime(checkInTime, trip.timeZoneName)
            val item = TimelineRowModel(
                indicatorIconRes = R.drawable.circle_outline_picton_blue_white,
                showTopConnector = true,
                showBottomConnector = true,
                headerText = res.getString(R.string.checked_in),
                dateText = checkedInTime,
            )

            items.add(item)
        }

        trip.actualStartsAt?.let { actualStarted ->
            val startedTime = formatTime(actualStarted, trip.timeZoneName)
            val item = TimelineRowModel(
                indicatorIconRes = R.drawable.circle_outline_picton_blue_white,
                showTopConnector = true,
                showBottomConnector = true,
                headerText = res.getString(R.string.en_route),
                dateText = startedTime,
            )

            items.add(item)
        }

        return items
    }

    /**
     * Produces "" for none, the first name for one, "A and B" for two, and for three or more "A,
     * B" followed by the and_more string with the remaining count. For example, five passengers
     * give remaining = 3. A missing first name becomes an empty string.
     */
    fun formatPassengerNames(passengers: List<Passenger>?): String {
        if (passengers.isNullOrEmpty()) return ""
        val count = passengers.size.intOrZero
        val firstAdult = passengers.firstOrNull()
        val first = firstAdult
            ?.firstName
            .orEmpty()

        if (count == 1) return first
        val second = passengers.getOrNull(1)
            ?.firstName
            .orEmpty()

        if (count == 2) {
            return "$first ${res.getString(R.string.and)} $second"
        }

        val remaining = count - 2
        val suffix = res.getString(R.string.and_more, remaining)
        return "$first, $second $suffix"
    }

    /**
     * Builds one stop row per waypoint in the given order. The first row has no top connector and
     * the last has no bottom connector, so with three stops, index 0 is (false, true), index 1 is
     * (true, true) and index 2 is (true, false).
     */
    fun buildStops(
        orderedWaypoints: List<Waypoint>?,
        allRiders: List<Passenger>?
    ): List<StopRowModel> {
        if (orderedWaypoints.isNullOrEmpty()) return mutableListOf()

        val rows = mutableListOf<StopRowModel>()
        val stopCount = orderedWaypoints.size.intOrZero

        for (index in 0 until stopCount) {
            val waypoint = orderedWaypoints[index]
            val isTicketed = waypoint.anchor ?: false

            val iconRes = when {
                isTicketed -> R.drawable.square_picton_blue
                else -> R.drawable.circle_picton_blue
            }

            val showPrev = index > 0
            val showNext = index < (stopCount - 1)

            val typeText = waypointLabel(waypoint.waypointType, true)

            // A waypoint with a null or empty passenger list falls back to all unique riders on
            // the trip.
            val passengerNameList = waypoint.passengers
                ?.nullIfEmpty()
                ?: allRiders

            val attendees = formatPassengerNames(passengerNameList)

            val labelText = "$typeText $attendees"
            val addressText = AddressParser
                .extractCity(waypoint.location?.address)!!

            val stopRow = StopRowModel(
                indicatorIconRes = iconRes,
                showTopConnector = showPrev,
                showBottomConnector = showNext,
                riderText = labelText,
                location = addressText
            )

            rows.add(stopRow)
        }

        return rows
    }

}
