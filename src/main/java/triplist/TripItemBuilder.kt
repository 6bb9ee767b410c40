/*
 * Turns pages of claimed trips into a flat list of ride rows, with a date header above each day
 * group. loadItems drives the flow. buildItems makes one row per trip through createItem, marking
 * at most one active trip and only on the first page. insertHeaders then adds the day headers, and
 * the builder stores the last header date and the earnings of the trip rows that come before any
 * header. Pages must be passed in order, since the header date kept from one page decides whether
 * the next page's first day gets its own header.
 */
package triplist

import android.content.Context
import app.assets.AddressParser
import app.assets.DateTimeUtils
import app.assets.RiderHelper
import app.extensions.intOrZero
import app.extensions2.getColorCompat
import app.extensions2.isSameDate
import app.extensions2.nullIfZero
import app.extensions2.toArrayListWithCapacity
import app.resources.CurrencyFormat
import app.trip.state2.TripStateFormatter
import syrano.ClaimedTripsPage
import com.teltanix.driver.R
import earnings.RideEarningsSummary
import app.trip.TripIntents
import marketplace.model.RideAction
import marketplace.model.RideCard
import marketplace.model.RideHeader
import marketplace.model.RideListItem
import models.AddressInfo
import org.joda.time.DateTime
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Location
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.TripState
import us.cylevik.client.data.Waypoint
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.PinGravity
import us.cylevik.common.map.PinStyle
import java.util.Locale

/**
 * Keeps the two properties below across loadItems calls; region supplies the check-in window and
 * the start-time rule used for actions, and when it is null the default window applies.
 */
class TripItemBuilder(
  private val context: Context,
  private val region: Region? = null,
  previousHeaderDate: DateTime? = null
) {
  /**
   * Sum in cents of the regular trip rows that come before the first header of the last loaded
   * page; null when that page opens with a header.
   */
  var totalEarnings: Int? = null
    private set
  /**
   * Start date of the last header on the last loaded page, passed to the next page's insertHeaders
   * so that a day continuing from one page to the next gets no second header.
   */
  var previousHeaderDate: DateTime? = previousHeaderDate
    private set

  private fun buildItems(
    trips: List<Trip>?, activeRideAlreadyFound: Boolean,
    context: Context
  ): List<RideListItem>? {
    // Null or empty input yields null rather than an empty list, which makes loadItems return null
    // too.
    if (trips.isNullOrEmpty()) {
      return null
    }

    // The current time is used as now for every check-in window test in this page.
    val now = DateTime()
    var activeRideFound = activeRideAlreadyFound
    val items: MutableList<RideListItem> = ArrayList()

    for (trip in trips) {
      val item = createItem(trip, activeRideFound, context, now)
      // View type 3 is an active trip.
      if (item != null && item.viewType == 3) {
        // An active ride is already found for this show more button
        // All subsequent items should be displayed as normal trips to avoid
        // finding multiple Active Trips
        activeRideFound = true
      }
      if (item != null) {
        items.add(item)
      }
    }

    return items
  }

  /**
   * Builds the active row: a map card with an action chosen by resolveAction, using the same stop
   * list, rider summary and time formatting as a regular row.
   */
  private fun createActiveTripItem(trip: Trip, context: Context): RideListItem {
    val waypoints = buildStopList(RiderHelper.getRouteWaypoints(trip),
                                  trip.driverViewPermission)
    val riderSummary = "(${RiderHelper.formatRiderSummary(trip, context)})"
    val totalEarnings = CurrencyFormat.format(trip.estimatedEarnings)
    val pickupTime = formatTripTime(trip, true)
    val dropOffTime = formatTripTime(trip, false)
    val mapOverview = buildMapOverview(trip, context)
    val rideAction = resolveAction(trip)
    val model = RideCard(pickupTime, dropOffTime, riderSummary, totalEarnings!!,
                                         mapOverview, waypoints, rideAction)

    return RideListItem(tripId = trip.id, tripUuid = trip.uuid, trip = trip, viewType = 3, activeModel = model)
  }

  /**
   * Regular rows keep the raw estimated earnings in cents in their content model, which
   * sumEarnings later adds up; active rows have no content model and so count as zero there.
   */
  private fun createTripItem(trip: Trip, context: Context): RideListItem {
    val waypoints = buildStopList(RiderHelper.getRouteWaypoints(trip),
                                  trip.driverViewPermission)
    val riderSummary = "(${RiderHelper.formatRiderSummary(trip, context)})"
    val totalEarnings = CurrencyFormat.format(trip.estimatedEarnings)
    val earningsCents = trip.estimatedEarnings
    val pickupTime = formatTripTime(trip, true)
    val dropOffTime = formatTripTime(trip, false)
    val model = RideEarningsSummary(
      pickupTime,
      dropOffTime,
      riderSummary,
      totalEarnings!!,
      waypoints.toMutableList(),
      estEarningsCents = earningsCents
    )
    // View type 2 is a regular trip.
    return RideListItem(tripId = trip.id, tripUuid = trip.uuid, trip = trip, viewType = 2, contentModel = model)
  }

  /**
   * Checks run in priority order: a checked-in trip gets START_RIDE only when the in-ride v2 flag
   * is on, and otherwise falls through; a started trip resumes; a reached start time offers
   * check-in; anything else shows details.
   */
  fun resolveAction(trip: Trip): RideAction {
    if (trip.state == TripState.CHECKED_IN && TripIntents.isInRideUxV2Enabled()) {
      return RideAction.START_RIDE
    }

    if (trip.wasStarted()) {
      return RideAction.RESUME
    }

    if (TripStateFormatter.isStartTimeReached(trip, region)) {
      return RideAction.CHECK_IN_AVAILABLE
    }

    return RideAction.SHOW_DETAILS
  }

  /**
   * Walks the trip rows from last to first, so inserting a header at index i only shifts rows
   * already visited and rows above i keep their indices for the i-1 lookup. Example on page 1 with
   * Mon 9:00, Mon 14:00 and Tue 8:00: a Tue header is inserted at index 2, then Mon 14:00 and Mon
   * 9:00 are summed into one group and a Mon header goes in at 0, giving HdrMon, Mon 9, Mon 14,
   * HdrTue, Tue 8.
   */
  fun insertHeaders(
    items: List<RideListItem>, previousHeaderDate: DateTime?, earningsCentsToday: Int?,
    pageNumber: Int
  ): List<RideListItem> {
    // Capacity is doubled because each trip row can gain at most one header.
    val itemsWithHeaders: MutableList<RideListItem> = items.toArrayListWithCapacity(
                                                                              items.size * 2)

    // The earliest start and latest end time of the trips in the current day group.
    var earliestDateInDay: DateTime? = null
    var latestDateInDay: DateTime? = null
    var timezoneString: String? = null
    var totalEarnings = 0

    // Iterate in reverse order as headers are inserted from the bottom up.
    for (i in itemsWithHeaders.indices.reversed()) {
      val item = itemsWithHeaders[i]

      // A row missing a trip, a start time or an end time is not summed and gets no header at its
      // own index.
      val trip = item.trip ?: continue
      val startTime = trip.plannedOrActualStartTime ?: continue
      val end = trip.plannedOrActualEnd ?: continue
      timezoneString = trip.timeZoneName

      // When a later page's first trip falls on the day of the previous page's last header, no
      // header goes at the top, so the leading rows stay headerless for sumEarnings.
      if (i == 0 && startTime.isSameDate(previousHeaderDate)) {
        // Exit early if the first date matches the previous header date.
        break
      }

      // A null earliest date marks a fresh group, so the first trip visited after a reset starts
      // the sums.
      if (earliestDateInDay == null || startTime.isSameDate(earliestDateInDay)) {
        // Add to earnings for the day if this trip is on the current day session
        totalEarnings += trip.estimatedEarnings

        // If start time for this trip is before the current earliest day for this set, update
        // the earliest time
        earliestDateInDay = earliestDateInDay?.let { minOf(it, startTime) } ?: startTime

        // If end time for this trip is after the current latest day for this set, update
        // the current latest time
        latestDateInDay = latestDateInDay?.let { maxOf(it, end) } ?: end
      }

      // This is the start time of the row above, at index i-1, which the reverse walk has not
      // reached yet.
      val nextStartDate = itemsWithHeaders.getOrNull(i-1)?.trip?.plannedOrActualStartTime

      if (i == 0 || !startTime.isSameDate(nextStartDate)) {
        // Insert header if there is no right adjacent time or
        // if the adjacent start time is on a different date
        val isFirstPage = (i == 0 && pageNumber == 1)
        // Only the top header of page 1 can show today's earnings, and only when
        // earningsCentsToday is nonzero; that value then replaces the group's summed estimates and
        // selects the earned label instead of the estimated one.
        val showTodayEarnings = i == 0 &&
                pageNumber == 1 &&
                earningsCentsToday.nullIfZero() != null
        val dayEarnings =
          if (showTodayEarnings) intOrZero(earningsCentsToday) else totalEarnings

        val header = createHeaderItem(
          earliestDateInDay, latestDateInDay, timezoneString,
          dayEarnings, showTodayEarnings, isFirstPage, context)
        // createHeaderItem returns null when there is no start date, and the group then has no
        // header.
        if (header != null) {
          itemsWithHeaders.add(i, header)
        }

        // Resetting here makes the next visited trip start a new day group.
        earliestDateInDay = null
        latestDateInDay = null
        totalEarnings = 0
      }
    }

    return itemsWithHeaders
  }

  /**
   * Formats each waypoint as a numbered line starting at 1, so the second stop becomes "2. street,
   * city, state"; a null permission is treated as full access.
   */
  fun buildStopList(
    orderedWaypoints: List<Waypoint>?,
    driverViewPermission: DriverViewPermission?
  ): List<AddressInfo> {
    if (orderedWaypoints.isNullOrEmpty()) {
      return emptyList()
    }
    val waypointCount = intOrZero(orderedWaypoints.size)
    val addressInfoList = ArrayList<AddressInfo>(waypointCount)
    val permission = driverViewPermission ?: DriverViewPermission.FULL_ACCESS

    for (i in 0 until waypointCount) {
      val wayPoint = orderedWaypoints[i]
      val location = wayPoint.location!!
      val streetInfo = formatAddress(location, permission)
      val matchedDigits = AddressParser.matchedDigits(location.address)

      addressInfoList.add(AddressInfo(
        String.format(
          Locale.getDefault(),
          "%d. %s",
          i + 1,
          streetInfo
        ), matchedDigits!!
      ))
    }

    return addressInfoList
  }

  private fun formatAddress(location: Location, permission: DriverViewPermission): String {
    // With no access only the street name is shown; otherwise the full street address is shown.
    return if (permission == DriverViewPermission.NO_ACCESS) {
      location.streetName + ", " + location.city + ", " + location.state
    } else {
      location.streetAddress + ", " + location.city + ", " + location.state
    }
  }

  /**
   * Adds the content-model earnings of the rows up to the first header; returns null when the list
   * opens with a header and 0 for an empty list.
   */
  fun sumEarnings(
    items: List<RideListItem>
  ): Int? {
    // View type 1 is a date header.
    val firstItem = items.firstOrNull()
    if (firstItem != null && firstItem.viewType == 1) {
        return null
    }

    var total = 0
    for (item in items) {
        if (item.viewType == 1) {
          break
        }

        val model = item.contentModel
        total += intOrZero(model?.estEarningsCents)
    }
    return total
  }

  /**
   * Scans from the end and returns the start date of the last header that has one, or null if no
   * header does.
   */
  fun findLastHeaderDate(items: List<RideListItem>): DateTime? {
    for (i in items.indices.reversed()) {
      val viewType = items[i].viewType
      val headerModel = items[i].headerModel
      if (headerModel?.startDate != null && viewType == 1) {
        return headerModel.startDate
      }
    }
    return null
  }

  /**
   * Compacts the time in the given zone and then shortens its am/pm part; a null result at either
   * step becomes an empty string.
   */
  fun formatTime(time: DateTime?, timezone: String?): String {
    val compactTime = DateTimeUtils.compactTime(time, timezone).orEmpty()
    return DateTimeUtils.toShortAmPm(compactTime).orEmpty()
  }

  fun formatTripTime(trip: TripListing?, startTime: Boolean): String {
    if (trip == null) return ""

    return formatTime(
      if (startTime) trip.plannedOrActualStartTime
      else trip.plannedOrActualEnd,
      trip.timeZoneName)
  }

  /**
   * Only page 1 may contain an active trip, because later pages start with activeRideAlreadyFound
   * set. Both properties are overwritten on every non-null result, which is why pages must arrive
   * in order.
   */
  fun loadItems(dataModel: ClaimedTripsPage?): List<RideListItem>? {
    if (dataModel == null) return null

    val activeRideAlreadyFound = dataModel.pageNumber > 1
    val tripsOnly =
      buildItems(dataModel.claimedTrips, activeRideAlreadyFound, context)
        ?: return null

    val itemsWithHeaders = insertHeaders(
      tripsOnly, previousHeaderDate,
      dataModel.earningsCentsToday, dataModel.pageNumber)
    previousHeaderDate = findLastHeaderDate(itemsWithHeaders)
    totalEarnings = sumEarnings(itemsWithHeaders)

    return itemsWithHeaders
  }

  /**
   * Draws the route in the default marketplace color with numbered, centred pins and a polyline
   * width of 10, then clears each pin's info text.
   */
  fun buildMapOverview(trip: TripListing, context: Context): MapOverview {
    val mapColor = context.getColorCompat(R.color.marketplace_default)
    val overview = MapHelper.buildOverview(
      trip, mapColor,
      PinStyle.Number, -1, PinGravity.Center)
    overview.polylineWidth = 10f
    overview.pins?.let {
      for (pinSpec in it) {
        pinSpec.infoText = null
      }
    }

    return overview
  }

  /**
   * Returns null for a null trip; a trip becomes the active row only if no active row was found
   * before it and it lies inside the check-in window, otherwise it becomes a regular row.
   */
  fun createItem(
    trip: Trip?,
    activeTripAlreadyFound: Boolean,
    context: Context,
    today: DateTime = DateTime()
  ): RideListItem? {
    if (trip == null) {
      return null
    }
    return if (
      !activeTripAlreadyFound &&
      isWithinCheckinWindow(trip, today)
    ) {
      createActiveTripItem(trip, context)
    } else {
      createTripItem(trip, context)
    }
  }

  /**
   * True when the trip has started, starts on today's date, or now is before start plus the
   * window's maximum minutes (90 if unset). That last test holds for every future trip: a start of
   * tomorrow 8:00 with 90 minutes gives 9:30 tomorrow, which is still ahead of now. A trip with no
   * start time is never in the window.
   */
  fun isWithinCheckinWindow(trip: Trip, now: DateTime): Boolean {
    val checkinWindow = region?.checkinWindow ?: CheckinWindow.defaultWindow()
    val maxMins = checkinWindow.getMaximumMinutes() ?: 90
    val startTime = trip.plannedOrActualStartTime ?: return false
    val maxCheckin = startTime.plusMinutes(maxMins)

    return (trip.wasStarted()
            || startTime.isSameDate(now)
            || now.isBefore(maxCheckin))
  }

  /**
   * Builds a header row holding the weekday and date, the start and end times and the formatted
   * earnings of a day group, and keeps the raw start date and cents for findLastHeaderDate and
   * later use; returns null without a start time.
   */
  fun createHeaderItem(
    startTime: DateTime?,
    endTime: DateTime?,
    tz: String?,
    earningsCents: Int,
    earningsMadeToday: Boolean,
    firstHeader: Boolean,
    context: Context
  ): RideListItem? {
    if (startTime == null) {
      return null
    }

    val dayAndDate = DateTimeUtils.shortWeekdayDate(startTime, tz)
    val startHeaderTime = formatTime(startTime, tz)
    val endHeaderTime = formatTime(endTime, tz)
    val totalEarnings = CurrencyFormat.format(earningsCents)
    val earningsTagRes = if (earningsMadeToday) {
      R.string.summary_earnings_label
    } else {
      R.string.summary_earnings_estimated_label
    }

    val earningsHeader = context.getString(earningsTagRes)

    val rideHeader = RideHeader(dayAndDate!!, startHeaderTime, endHeaderTime,
                                totalEarnings!!, earningsHeader, startTime, earningsCents, firstHeader)
    return RideListItem(headerModel = rideHeader, viewType = 1)

  }
}
