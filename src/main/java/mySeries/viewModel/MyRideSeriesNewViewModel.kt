/*
 * Drives a screen where a driver picks days from a recurring ride series and claims their trips.
 * loadSeries turns a SeriesResponse into LiveData for the header, the calendar, the claimable day
 * indices and the claim button. toggleTripSelection edits a day-keyed selection map, and each
 * change rebuilds the claim label and the claim-rate summary. claimRides sends the selected trip
 * ids, and the response leads either to a success path or a failure path. The success path merges
 * the returned trips, adjusts the stats and calls loadSeries again; the failure path removes the
 * failed days from the selection and posts an error message.
 */
package mySeries.viewModel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.ClaimedTripEvent
import app.analytics.events.RideSeriesClaimConflictEvent
import app.analytics.events.TappedClaimRidesInExistingSeriesButtonEvent
import app.analytics2.RideAnalytics
import app.analytics4.AnalyticsUtil
import app.assets.DateTimeUtils
import app.calendar.CalendarState
import app.calendar.RideOfferSummary
import app.calendar2.DayConfig
import app.extensions.intOrDefault
import app.extensions.intOrZero
import app.extensions2.colorSubstring
import app.extensions2.getPluralString
import app.extensions2.getUserMessage
import app.extensions2.startOfDay
import app.extensions2.toLowerCaseDefault
import app.extensions2.toLowerCaseUs
import app.rest.V1RestService
import app.viewmodel.ErrorHandlingViewModel
import claims.InfoMessage
import claims.ProgressSummary
import claims.ToggleTextItem
import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences
import extensions.getAnalytics
import extensions.getDriverApp
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import valdaNex.RideCardMapper
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.request.SeriesClaimInfo
import us.cylevik.client.request.SeriesClaimRequest
import us.cylevik.client.response.ClaimSeriesFailResponse
import us.cylevik.client.response.ClaimSeriesFailResponseContainer
import us.cylevik.client.response.ClaimSeriesResponseContainer
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.SeriesStats
import us.cylevik.client.response.SimpleTripResponse
import us.cylevik.client.response.futureClaimableRides

class MyRideSeriesNewViewModel(application: Application) : ErrorHandlingViewModel(application) {

    companion object {
        /**
         * A single flag shared by every instance. When set, buildClaimRateState returns the
         * colored "your claim rate" text instead of the plural "n of m claimed" label.
         */
        var styledClaimRateEnabled = false
    }

    /**
     * The colors are resolved once, when the view model is created, and are then reused for
     * calendar cells and claim-rate text.
     */
    private var blackColor = ContextCompat.getColor(getDriverApp(), android.R.color.black)
    private var orangeColor = ContextCompat.getColor(getDriverApp(), R.color.orange_jaffa)
    private var greenColor = ContextCompat.getColor(getDriverApp(), R.color.green_mountain_meadow)
    private var mineShastColor = ContextCompat.getColor(getDriverApp(), R.color.mine_shaft_light)
    private var whiteColor = ContextCompat.getColor(getDriverApp(), android.R.color.white)

    private val mutableClaimButtonState = MutableLiveData<ProgressSummary>()
    val claimButtonState: LiveData<ProgressSummary> get() = mutableClaimButtonState
    private val mutableClaimLabel = MutableLiveData<ToggleTextItem>()
    val claimLabel: LiveData<ToggleTextItem> get() = mutableClaimLabel
    private val mutableTripSeries = MutableLiveData<CalendarState>()
    val tripSeries: LiveData<CalendarState> get() = mutableTripSeries
    private val mutableSeriesHeader = MutableLiveData<RideOfferSummary>()
    val seriesHeader: LiveData<RideOfferSummary> get() = mutableSeriesHeader
    private val mutableClaimableIndices = MutableLiveData<List<Int>>()
    val claimableIndices: LiveData<List<Int>> get() = mutableClaimableIndices
    private val mutableSelectedDates = MutableLiveData<List<DateTime>>()
    val selectedDates: LiveData<List<DateTime>> get() = mutableSelectedDates

    private val mutableErrorState = MutableLiveData<InfoMessage>()
    val errorState: LiveData<InfoMessage> get() = mutableErrorState
    private val mutableClaimedCount = MutableLiveData<Int>()
    val claimedCount: LiveData<Int> get() = mutableClaimedCount

    internal var series: SeriesResponse? = null
    private var claimStats: SeriesStats? = null
    /**
     * Maps the start of each trip's day to its trip uuid. Because keys are whole days, two trips
     * on the same day share one key, and associate keeps the later one.
     */
    private var allTripsByStart: MutableMap<DateTime, String>? = null
    /**
     * Holds the current selection as a subset of allTripsByStart with the same day keys.
     * loadSeries replaces it with an empty map, so every load, including the reload after a
     * successful claim, clears the selection.
     */
    private var selectedTripsByStart: MutableMap<DateTime, String>? = null
    private var templateUuid: String? = null
    private var timeZoneName: String? = null
    var pendingCount : Int? = null
    /**
     * Driver standings are lowercased before they are compared with this value, so "Good" and
     * "GOOD" also match.
     */
    private val goodStanding = "good"

    /**
     * Requires series.trips to be non-null. If buildSeries returns null because there are no
     * trips, the method returns before the claimable indices and the claim button are updated.
     * Those two values keep whatever they held from an earlier load.
     */
    internal fun loadSeries(series: SeriesResponse?, dataChanged: Boolean = false) {
        if (series == null) return
        this.series = series
        mutableSeriesHeader.value = RideCardMapper(getDriverApp()).toDataModel(series)
        claimStats = series.claimRateStats
        templateUuid = series.tripTemplateUuid
        timeZoneName = series.timeZoneName
        selectedTripsByStart = mutableMapOf()
        allTripsByStart = mapTripsByStart(series.trips!!).toMutableMap()

        // The dataChanged flag lets observers tell a reload after a claim (true) apart from the
        // first display (false).
        mutableTripSeries.value = buildSeries(series.trips!!)?.apply { this.dataChanged = dataChanged } ?: return
        mutableClaimableIndices.value = claimableDayIndices(series.trips!!)
        updateClaimButton(mutableTripSeries.value?.dayConfigs)
    }

    fun mapTripsByStart(trips: List<SimpleTripResponse>): Map<DateTime, String> {
        return trips.filter { it.tripUuid != null && it.startsAt != null }
                .associate { it.startsAt!!.startOfDay() to (it.tripUuid ?: "") }
    }

    /**
     * The request carries one SeriesClaimInfo per selected day. If nothing is selected, the list
     * is empty and the template id falls back to "".
     */
    internal fun claimRides() {
        val claimInfos = selectedTripsByStart?.map { SeriesClaimInfo(it.value) } ?: listOf()
        val claimRequest = SeriesClaimRequest(templateUuid ?: "", claimInfos)

        // Any exception from the network call goes to this handler. It clears the busy flag and
        // shows a user-facing message, so the spinner never stays on.
        val exceptionHandler = createErrorHandler { t ->
            mutableBusy.value = false
            mutableErrorState.value = InfoMessage(t.getUserMessage(getDriverApp()))
        }

        logSelectedCount(claimInfos.size)
        mutableBusy.value = true
        viewModelScope.launch(exceptionHandler) {
            val claimResponse = V1RestService.getInstance().service?.claimSeriesTrips(claimRequest)
            handleClaimResponse(claimResponse)
        }
    }

    private fun handleClaimResponse(claimResponse: ClaimSeriesResponseContainer?) {
        // A null response, or a response with no failed trips, takes the success path. For a null
        // response that means handleClaimSuccess(null), which counts zero claimed trips.
        if (claimResponse?.tripTemplate?.fail?.trips?.size.intOrZero() == 0) {
            handleClaimSuccess(claimResponse?.tripTemplate?.success?.trips)
        } else {
            handleClaimFailure(claimResponse?.tripTemplate?.fail)
        }
    }

    private fun handleClaimFailure(fail: ClaimSeriesFailResponseContainer?) {
        mutableBusy.value = false
        mutableErrorState.value = InfoMessage(fail?.mainErrorMessage ?: "",
                failureSummary(fail?.trips))
        // The failed days are removed from the selection but left on the calendar, and the claim
        // button is recounted without them.
        fail?.trips.applyFailedTrips()
        logConflicts(fail?.trips?.size.intOrZero())
    }

    private fun handleClaimSuccess(successfulTrips: List<SimpleTripResponse>?) {
        // Each existing trip is replaced by the server's copy that has the same uuid. Trips the
        // server did not return stay as they were.
        series?.trips = series?.trips?.map { oldTrip ->
            successfulTrips?.find { it.tripUuid == oldTrip.tripUuid } ?: oldTrip
        }
        val newCount = successfulTrips?.size.intOrZero()
        // Example: if claimed is 4 and requiredToClaim is 3, claiming 2 trips gives claimed 6 and
        // requiredToClaim 1. If claimStats is null, both steps do nothing.
        claimStats?.claimed = claimStats?.claimed?.plus(newCount)
        claimStats?.requiredToClaim = claimStats?.requiredToClaim?.minus(newCount)
        series?.claimRateStats = claimStats
        mutableBusy.value = false
        mutableClaimedCount.value = newCount
        // Reloading rebuilds the calendar from the merged trips and resets the selection.
        loadSeries(series, true)
        logTripViews(successfulTrips)
    }

    private fun List<ClaimSeriesFailResponse>?.applyFailedTrips() {
        if (this == null) return
        val failedTripDates = mapNotNull { it.startsAt?.startOfDay() }
        failedTripDates.forEach { selectedTripsByStart?.remove(it) }
        updateClaimButton(mutableTripSeries.value?.dayConfigs)
        // Posts the failed days so the view can react to them.
        mutableSelectedDates.value = failedTripDates
    }

    /**
     * Example: 4 failures give four lines; 6 failures give three lines followed by "+3 more". Null
     * or empty input gives null, so the error has no detail text.
     */
    fun failureSummary(trips: List<ClaimSeriesFailResponse>?): String? {
        if (trips.isNullOrEmpty()) return null
        val lines = trips.map { it.startsAt.formatTripTime() }
        return if (lines.size <= 4) {
            lines.joinToString("\n")
        } else {
            // First three dates, then a count of the remaining ones
            lines.take(3).joinToString("\n") + "\n+" + (lines.size - 4 + 1) + " more"
        }
    }

    internal fun toggleTripSelection(dateTime: DateTime?, isChecked: Boolean) {
        // The date is normalized to the start of its day so it matches the keys in the map.
        // Analytics still receives the original dateTime.
        val date = (dateTime ?: return).startOfDay()
        when {
            isChecked -> {
                // A day with no known trip cannot be selected. In that case the method returns
                // before the button is updated and before tracking.
                val trip = allTripsByStart?.get(date) ?: return
                selectedTripsByStart?.put(date, trip)
            }
            else -> selectedTripsByStart?.remove(date)
        }
        updateClaimButton(mutableTripSeries.value?.dayConfigs)
        trackTripSelection(dateTime, isChecked)
    }

    fun buildSeries(trips: List<SimpleTripResponse>): CalendarState? {
        // The calendar range runs from the earlier of now and the first start to the later of now
        // and the last trip's end. The range therefore always includes today.
        val simpleTrips = trips.sortedBy { it.startsAt }
        val currentTime = DateTime()
        // An empty list, or a null start or end on the boundary trips, gives null.
        val firstStart = simpleTrips.firstOrNull()?.startsAt ?: return null
        val startDate = firstStart.coerceAtMost(currentTime)
        val endDate = (simpleTrips.lastOrNull()?.endsAt ?: return null).coerceAtLeast(currentTime)
        // The calendar page to show: whole months between this month and the first trip's month.
        val currentDay = DateTimeUtils.monthsBetween(currentTime.withDayOfMonth(1), firstStart.withDayOfMonth(1))
        return CalendarState(startDate, endDate, currentDay, simpleTrips.toCalendarItems())
    }

    private fun List<SimpleTripResponse>.toCalendarItems(): List<DayConfig> {
        return this.mapNotNull { toCalendarItem(it) }
    }

    /**
     * Only CLAIMABLE_BY_ALL and EXCLUSIVELY_CLAIMABLE trips count. Example: with the first trip
     * three days ahead, startDate is now, and a claimable trip ten days ahead gives index 10.
     */
    fun claimableDayIndices(trips: List<SimpleTripResponse>): List<Int> {
        val currentTime = DateTime()
        // Indices are day offsets from the earlier of now and the first trip's start in start
        // order; each day is recorded once.
        val startDate = (trips.sortedBy { it.startsAt }.firstOrNull()?.startsAt ?: return listOf()).coerceAtMost(currentTime)
        val claimableIndexes = mutableListOf<Int>()
        for (trip in trips) {
            if (trip.claimabilityState !in listOf(ClaimabilityState.CLAIMABLE_BY_ALL, ClaimabilityState.EXCLUSIVELY_CLAIMABLE))
                continue
            if (trip.startsAt == null) continue
            val tripIndex = DateTimeUtils.daysBetweenAbs(startDate, trip.startsAt, false)
            if (tripIndex !in claimableIndexes) {
                claimableIndexes.add(tripIndex)
            }
        }
        return claimableIndexes
    }

    fun toCalendarItem(trip: SimpleTripResponse): DayConfig? {
        val startingDate = trip.startsAt ?: return null
        // A trip with no start date, no state, or a state not listed here is dropped from the
        // calendar by mapNotNull.
        return when (trip.claimabilityState ?: return null) {
            ClaimabilityState.CLAIMED_FUTURE -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_circle_solid_green_ice, R.drawable.calendar_circle_solid_green_ice, startingDate, true)
            ClaimabilityState.CLAIMABLE_LATER -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_circle_outline_grey, R.drawable.calendar_circle_outline_grey, startingDate, true)
            ClaimabilityState.NOT_CLAIMABLE -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_alto_light_grey_highlighted, R.drawable.calendar_alto_light_grey_highlighted, startingDate, true)
            ClaimabilityState.CLAIMED_PAST -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_circle_solid_wild_sand_grey, R.drawable.calendar_circle_solid_wild_sand_grey, startingDate, true)
            ClaimabilityState.NOT_CLAIMED_PAST -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_alto_light_grey_highlighted, R.drawable.calendar_alto_light_grey_highlighted, startingDate, true)
            // The two claimable states pass no trailing true and use separate outline and solid
            // drawables. Every other listed state passes true and repeats the same drawable.
            ClaimabilityState.EXCLUSIVELY_CLAIMABLE -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_circle_outline_picton_blue, R.drawable.calendar_circle_solid_picton_blue, startingDate)
            ClaimabilityState.CLAIMABLE_BY_ALL -> DayConfig(mineShastColor, whiteColor, R.drawable.calendar_circle_outline_picton_blue_highlighted, R.drawable.calendar_circle_solid_picton_blue_highlighted, startingDate)
            else -> null
        }
    }

    private fun updateClaimButton(dayConfigs: List<DayConfig>?) {
        // Rides count as available when any day config has ignoreClicks false. With no configs,
        // the label reports that all rides are claimed.
        val ridesAvailable = dayConfigs?.any { !it.ignoreClicks } ?: false
        val numSelected = selectedTripsByStart?.size.intOrZero()
        mutableClaimLabel.value = buildClaimLabel(ridesAvailable, numSelected)
        mutableClaimButtonState.value = buildClaimRateState(numSelected)
    }

    fun buildClaimLabel(ridesAreAvailable: Boolean, selectedRides: Int): ToggleTextItem {
        val text = when {
            !ridesAreAvailable -> getString(R.string.all_available_rides_claimed)
            selectedRides == 0 -> getString(R.string.select_rides_to_claim)
            else -> getDriverApp().getPluralString(R.plurals.claim_num_rides, selectedRides)
        }
        // The toggle is on only when rides remain and at least one is selected.
        return ToggleTextItem(text, ridesAreAvailable && selectedRides != 0)
    }

    /**
     * The defaults read the current series. Callers can pass explicit stats, a standing and a
     * future-rides flag to preview other values.
     */
    fun buildClaimRateState(
            selectedRides: Int,
            seriesStats: SeriesStats? = this.claimStats,
            driverStanding: String? = this.series?.driverStanding,
            futureRidesAvailable: Boolean = series?.futureClaimableRides() ?: false
    ): ProgressSummary {
        // The current selection is counted as already claimed, so the rate previews the result of
        // claiming. Missing stats count claimed and required as 0 and available as 1.
        val claimed = seriesStats?.claimed.intOrZero() + selectedRides
        val available = seriesStats?.available.intOrDefault(1)
        val requiredToClaim = seriesStats?.requiredToClaim.intOrZero()
        // With requiredToClaim at 0 or below, even an empty selection counts as eligible.
        val eligibleToClaim = selectedRides >= requiredToClaim

        // Example: 3 claimed plus 2 selected out of 10 available gives 50. When available is 0,
        // rawRate is 1, which the clamp below raises to 27.
        val rawRate = if (available == 0) 1 else (claimed.toFloat() / available * 100).roundToInt()
        // Lowest rate that is shown
        val rateRaise = 27
        // The result is always between 27 and 100. Example: 4 of 40 gives 10, which shows as 27;
        // 12 of 10 gives 120, which shows as 100.
        val percentage = min(max(rawRate, rateRaise), 100)

        val rateTextColor = when {
            eligibleToClaim -> greenColor
            else -> driverStanding.claimRateColor()
        }
        val percentageString = "$percentage%"
        val styledText = getFormattedString(R.string.your_claim_rate, percentageString).colorSubstring(rateTextColor, percentageString)

        val label = getDriverApp().resources.getQuantityString(R.plurals.num_of_num_available_rides_claimed, available, claimed, available)

        // The checks run in order. First, the number of rides still needed; then, for any standing
        // other than good (including null), a generic reminder; otherwise, a status message.
        val secondaryLabel = when {
            !eligibleToClaim -> getDriverApp().getString(R.string.claim_num_rides_remain_primary_cd, requiredToClaim - selectedRides)
            driverStanding?.toLowerCaseDefault() != goodStanding -> getString(R.string.claim_rides_remain_primary_cd)
            else -> claimStatusMessage(selectedRides, futureRidesAvailable)
        }

        val finalText = if (styledClaimRateEnabled) styledText else label
        return ProgressSummary(finalText, percentage, rateTextColor, secondaryLabel, driverStanding.standingLabel())
    }

    private fun claimStatusMessage(numSelectedRides: Int, futureRidesAvailable: Boolean): String {
        return when {
            // A positive selection takes priority over whether future rides are available.
            numSelectedRides > 0 -> getString(R.string.amazing_keep_up_work)
            futureRidesAvailable -> getString(R.string.all_set_claim_on_sunday)
            else -> getString(R.string.all_set_keep_up_work)
        }
    }

    private fun String?.claimRateColor(): Int {
        // A missing standing counts as good and gets green. Unrecognized values get black.
        return when (this?.toLowerCaseDefault()) {
            goodStanding -> greenColor
            "fair" -> blackColor
            "at_risk", "poor", "ineligible" -> orangeColor
            null -> greenColor
            else -> blackColor
        }
    }

    /**
     * The comparison ignores case. Only at_risk, poor and ineligible produce a badge; every other
     * value, and null, gives an empty string.
     */
    private fun String?.standingLabel() =
            when (this?.toLowerCaseUs()) {
                "at_risk" -> "At Risk"
                "poor", "ineligible" -> "Ineligible"
                else -> ""
            }

    private fun DateTime?.formatTripTime(): String {
        if (this == null) return ""
        // The trip's time is formatted in the series time zone, or in the default zone when the
        // series has none. It is then lowercased, so the AM/PM marker appears as "am" or "pm".
        return DateTimeUtils.formatDate(this, timeZoneName ?: DateTimeUtils.defaultTimeZoneId(), "M/dd h:mma").toLowerCaseDefault()
    }

    private fun trackTripSelection(dateTime: DateTime, isSelected: Boolean) {
        // The count of weeks between the selected day and now is sent with each selection or
        // deselection event.
        val weeksBetween = DateTimeUtils.weeksBetween(dateTime, DateTime(), false)
        if (isSelected)
            RideAnalytics.trackSingleTripSelected(weeksBetween, "My Series", getDriverApp())
        else
            RideAnalytics.trackSingleTripDeselected(weeksBetween, "My Series", getDriverApp())
    }

    private fun logTripViews(successfulTrips: List<SimpleTripResponse>?) {
        // Sends one ClaimedTripEvent for each trip the server reports as claimed. A missing driver
        // slug is sent as "".
        val driverSlug = AppPreferences.getDriverSlug(getDriverApp()) ?: ""
        successfulTrips?.forEach {
            val properties = AnalyticsUtil.buildSimpleTripProperties(it, "My Series", driverSlug, true)
            getAnalytics().sendTrack(ClaimedTripEvent(properties))
        }
    }

    private fun logSelectedCount(numSelected: Int) {
        // Sends the series properties together with the number of trips about to be claimed. This
        // runs before the request starts, whether it later succeeds or fails.
        val properties = AnalyticsUtil.buildSeriesProperties(series).toMutableMap()
        properties["numSelectedTrips"] = numSelected
        getAnalytics().sendTrack(TappedClaimRidesInExistingSeriesButtonEvent(properties))
    }

    private fun logConflicts(numConflicts: Int) {
        // The number of conflicts is the number of failed trips, and 0 when the fail list is null.
        val properties = mapOf("templateId" to (templateUuid ?: ""), "location" to "My Series", "numConflicts" to numConflicts)
        getAnalytics().sendTrack(RideSeriesClaimConflictEvent(properties))
    }
}
