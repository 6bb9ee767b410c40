/*
 * Assembles the full claimed-ride screen model from a TripLeaveInput. It combines map, date,
 * earnings, route summary, waypoints and riders with a status banner from bannerMapper and an
 * action panel from TripButtonMapper. The same input is converted to each mapper's own model, and
 * listener is called with it once the screen model is built. The driver's region from prefs drives
 * the check-in window checks, and the scroll banner uses the same TripWindowHelper check as the
 * action panel.
 */
package driver.trip.panel

import android.content.Context
import app.assets.DateFormatter
import app.assets.DateTimeUtils
import app.assets.DistanceUnits
import app.assets.MapOverviewBuilder
import app.ixsato.ClaimedRideUiModel
import app.ixsato.TripLeaveInput
import app.ixsato.toTripLeaveModel
import app.ixsato.toTripStateInfo
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.extensions.floatOrZero
import app.resources.CheckinTimeWindow
import app.resources.CheckinTimeWindow.CheckinStatus
import app.resources.CurrencyFormat
import app.trip.view.WaypointUiMapper
import com.teltanix.driver.R
import org.joda.time.DateTime
import rider.items.RiderItemMapper
import ixteVan.TripWindowHelper
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverViewPermission
import java.text.DecimalFormat

class TripDetailsMapper(
    private val context: Context,
    private val bannerMapper: TripStatusBannerMapper,
    private val panelMapper: TripButtonMapper,
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo
) {
    private val distanceFormat = DecimalFormat("0.#")

    /**
     * Optional callback. When null, nothing is told. Otherwise it gets the input after each screen
     * model is built and before that model is returned.
     */
    var listener: ((tripInput: TripLeaveInput) -> Unit)? = null

    fun buildViewModel(dataModel: TripLeaveInput): ClaimedRideUiModel {
        val trip = dataModel.trip
        // A trip without a permission is treated as full access for both waypoints and riders.
        val permission = trip.driverViewPermission ?: DriverViewPermission.FULL_ACCESS

        // The scroll banner shows only while the window is open and the driver hasn't reached the
        // bottom. Bottom scrolling, by contrast, is observed for any claimed trip in or past its
        // window. A trip with a null state throws when the earnings label is picked.
        val uiModel = ClaimedRideUiModel(
            showScrollDownBanner = isCheckInWindowOpen(trip) && !dataModel.didScrollToBottom,
            mapOverView = MapOverviewBuilder.buildFromTrip(trip, context),
            bannerModel = bannerMapper.getStatusFor(dataModel.toTripStateInfo()),
            rideDate = DateFormatter.formatDate(trip.plannedStartsAt, "EEEE, MMMM d", trip.timeZoneName),
            earningsHeader = earningsCapLabel(trip.state!!),
            showEarningsInfoButton = trip.wasStarted(),
            estimatedEarnings = CurrencyFormat.formatDollarsOnly(trip.estimatedEarnings),
            rideStats = routeSummary(trip),
            isRideSeries = trip.tripTemplateId != null,
            waypoints = WaypointUiMapper.buildWaypointItems(trip, context, permission = permission),
            riders = RiderItemMapper.riderItemsForTrip(trip, context, trip.wasStarted(), mayShowNotesButton = true, permission = permission),
            showCancelButton = true,
            actionPanel = panelMapper.buildUiModel(dataModel.toTripLeaveModel()),
            observeBottomScroll = isClaimedInWindow(trip)
        )
        listener?.invoke(dataModel)

        return uiModel
    }

    /** Check if the trip is within the checkin window. */
    private fun isCheckInWindowOpen(trip: Trip, region: Region? = prefs.getDriver()?.region, now: DateTime = DateTime()) =
        TripWindowHelper.isCheckinAllowed(trip, region, now)

    /** Check if the given trip is claimed and in or past its checkin window */
    private fun isClaimedInWindow(trip: Trip, region: Region? = prefs.getDriver()?.region) = when {
        // Any state other than claimed returns false before the window status is read.
        trip.state != TripState.CLAIMED -> false
        else -> when (CheckinTimeWindow.checkinStatusFor(trip, region)) {
            // Post-window status counts too, so scroll observation continues after the window has
            // closed.
            CheckinStatus.IN_CHECKIN_WINDOW,
            CheckinStatus.POST_CHECKIN_WINDOW -> true
            CheckinStatus.PRE_CHECKIN_WINDOW -> false
        }
    }

    /**
     * Checked-in, in-progress and waiting trips show the protected earnings label; every other
     * state shows the estimated one.
     */
    private fun earningsCapLabel(tripState: TripState) =
        when (tripState) {
            TripState.CHECKED_IN,
            TripState.IN_PROGRESS,
            TripState.WAITING -> res.getString(R.string.protected_earnings_cap)
            else -> res.getString(R.string.estimated_earnings_cap)
        }

    private fun routeSummary(trip: Trip): String {
        val plannedRoute = trip.plannedRoute
        // metersToMiles must return non-null or this throws. "0.#" keeps at most one decimal and
        // drops a trailing zero, so 3.0 miles shows as "3".
        val distance = distanceFormat.format(DistanceUnits.metersToMiles(plannedRoute?.totalDistance.floatOrZero().toDouble())!!)
        // totalTime is truncated to a whole number and scaled by 60000 (milliseconds per minute),
        // so 45.7 becomes 45 and then 2,700,000.
        val durationStr = trip.plannedRoute?.totalTime.floatOrZero().toLong() * 60000
        val hrs = context.getString(R.string.hour_abbreviation)
        val mins = context.getString(R.string.minute_abbreviation)
        val duration = DateTimeUtils.formatDurationUnits(durationStr, hrs, mins, true)

        // The summary has two lines: the distance followed by the miles label, then the formatted
        // duration.
        return "$distance ${res.getString(R.string.miles)}\n$duration"
    }
}
