/*
 * Drives the screen where a driver picks which rides of a recurring series to claim, publishing
 * calendar, progress, button and error state through LiveData. loadSeries must run first: it
 * stores the series and time zone, builds the all-rides and selected-rides maps keyed by start of
 * day, and publishes the calendar and access mode. Each selection change edits the selected map,
 * recomputes the progress summary and button, and writes the map back to the SavedStateHandle.
 * claimRides sends the selected trip UUIDs, and handleClaimResponse either publishes the claimed
 * count or shows the failed dates and drops them from the selection.
 */
package com.teltanix.driver.marketplace.seriesClaim

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.seriesClaim.model.ClaimUiModel
import com.teltanix.driver.util.AppPreferences
import app.viewmodel.ErrorHandlingViewModel
import app.driver.profile2.ResourceFormatter
import app.calendar2.DayConfig
import app.rest.V1RestService
import app.analytics.events.ClaimedTripEvent
import app.analytics.events.SeriesClaimConfirmationPopupEvent
import app.analytics.events.RideSeriesClaimConflictEvent
import app.analytics2.RideAnalytics
import app.analytics4.AnalyticsUtil
import app.assets.DateTimeUtils
import app.extensions.intOrZero
import app.extensions.intOrDefault
import app.extensions2.orTrue
import app.extensions2.startOfDay
import app.extensions2.toLowerCaseDefault
import app.extensions2.colorSubstring
import app.extensions2.getPluralString
import app.extensions2.getUserMessage
import claims.CalendarMonthsState
import claims.ClaimMode
import claims.InfoMessage
import claims.ProgressSummary
import claims.ToggleTextItem
import extensions.getAnalytics
import extensions.getDriverApp
import kotlinx.coroutines.launch
import models.DialogInfo
import org.joda.time.DateTime
import app.resources.SettingsManager
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.request.SeriesClaimInfo
import us.cylevik.client.request.SeriesClaimRequest
import us.cylevik.client.response.ClaimSeriesFailResponse
import us.cylevik.client.response.ClaimSeriesResponseContainer
import us.cylevik.client.response.SeriesResponse
import us.cylevik.client.response.SeriesStats
import us.cylevik.client.response.SimpleTripResponse
import us.cylevik.client.response.series.ProgramType
import us.cylevik.client.util.TaggedLogger
import kotlin.math.roundToInt

class ClaimSeriesViewModel(application: Application,
                           private val res: ResourceFormatter,
                           private val handle: SavedStateHandle ): ErrorHandlingViewModel(application) {

    /**
     * Assigned only by loadSeries; null until then, so every builder below falls back to defaults
     * (zero counts, STANDARD program type).
     */
    var series: SeriesResponse? = null
        private set

    //Output
    private val _claimedTripsCount = MutableLiveData<Int>()
    /**
     * Each output has a private mutable backing field that only this class writes, exposed
     * read-only below.
     */
    private val _errorState = MutableLiveData<InfoMessage>()
    private val _claimRateState = MutableLiveData<ProgressSummary>()
    private val _claimButtonState = MutableLiveData<ToggleTextItem>()
    private val _calendarState = MutableLiveData<CalendarMonthsState>()
    private val _seriesAccessState = MutableLiveData<ClaimMode>()
    private val _claimedDates = MutableLiveData<List<DateTime>>()

    val claimedTripsCount: LiveData<Int>
        get() = _claimedTripsCount
    val errorState: LiveData<InfoMessage>
        get() = _errorState
    val claimRateState: LiveData<ProgressSummary>
        get() = _claimRateState
    val claimButtonState: LiveData<ToggleTextItem>
        get() = _claimButtonState
    val calendarState: LiveData<CalendarMonthsState>
        get() = _calendarState
    val seriesAccessState: LiveData<ClaimMode>
        get() = _seriesAccessState
    val claimedDates: LiveData<List<DateTime>>
        get() = _claimedDates

    private val allRidesKey = "all_rides"
    private val selectedRidesKey = "selected_rides"

    // Rides are keyed by the start of the day they take place on
    private var allRidesByStart: MutableMap<DateTime, String>? = handle[allRidesKey]
    /**
     * Restored from the saved state on construction, but loadSeries replaces both maps whenever it
     * reaches the trips.
     */
    private var selectedRidesByStart: MutableMap<DateTime, String>? = handle[selectedRidesKey]

    /**
     * series is still null at construction, so this starts null and is set by loadSeries;
     * formatting falls back to the default zone until then.
     */
    private var timeZoneName: String? = series?.timeZoneName

    /**
     * Colors are resolved once from the application context when the view model is created.
     */
    private var unqualifiedColor = ContextCompat.getColor(getDriverApp(), R.color.orange_jaffa)

    private var qualifiedColor = ContextCompat.getColor(getDriverApp(), R.color.green_mountain_meadow)

    private var neutralColor = ContextCompat.getColor(getDriverApp(), R.color.mine_shaft_light)

    private var whiteColor = ContextCompat.getColor(getDriverApp(), android.R.color.white)

    /**
     * A null failure list returns before any state changes; failures without startsAt are skipped,
     * so their day stays selected.
     */
    private fun onClaimFailures(claimedFailures: List<ClaimSeriesFailResponse>?) {
        val failedDates: MutableList<DateTime> = claimedFailures?.mapNotNull { failure ->
            failure.startsAt?.startOfDay()
        }?.toMutableList() ?: return

        // Keys are start-of-day values, so removing the failure's start of day clears the
        // selection for that calendar day.
        for (date in failedDates) {
            selectedRidesByStart?.remove(date)
        }

        updateClaimCounts()
        // Publishes the failed dates, after the counts are recomputed and before the pruned
        // selection is saved.
        _claimedDates.value = failedDates
        saveSelectedRides()
    }

    /**
     * Progress summary and button both depend only on the current selection size, so they are
     * always refreshed together.
     */
    private fun updateClaimCounts() {
        _claimRateState.value = buildClaimRateState(selectedRidesByStart?.size.intOrZero())
        _claimButtonState.value = buildClaimButtonState(selectedRidesByStart?.size.intOrZero())
    }

    private fun sendConflictEvent(numConflicts: Int) {
        val properties = mapOf(
            "templateId" to (series?.tripTemplateUuid ?: ""),
            "location" to "Pick Rides to Claim",
            "numConflicts" to numConflicts
        )
        getAnalytics().sendTrack(RideSeriesClaimConflictEvent(properties))
    }

    /**
     * Sends one ClaimedTripEvent per claimed trip, then one screen event carrying the claimed
     * count (0 when the list is null).
     */
    private fun trackClaimedTrips(claimedTrips: List<SimpleTripResponse>?) {

        val driverSlug = AppPreferences.getDriverSlug(getDriverApp()) ?: ""

        if(claimedTrips != null)
            for (trip in claimedTrips) {
                val properties = AnalyticsUtil.buildSimpleTripProperties(
                    trip, "Available Ride Series", driverSlug, true
                )
                getAnalytics().sendTrack(ClaimedTripEvent(properties))
            }

        val properties = AnalyticsUtil.buildSeriesProperties(series).toMutableMap()
        properties["numSyraNo"] = claimedTrips?.size.intOrZero()
        getAnalytics().sendScreen(SeriesClaimConfirmationPopupEvent(properties))
    }

    private fun trackSelection(selectedDate: DateTime, selected: Boolean) {
        // Week distance from now to the toggled day is the only selection detail sent to
        // analytics.
        val weeks: Int = DateTimeUtils.weeksBetween(selectedDate, DateTime(), false)
        if (selected)
            RideAnalytics.trackSingleTripSelected(weeks, "Available Ride Series",  getDriverApp())
        else
            RideAnalytics.trackSingleTripDeselected(weeks, "Available Ride Series",
                getDriverApp())
    }

    /** Format example: 5/08 12:30pm */
    private fun formatStartDate(date: DateTime?): String {
        // A missing date formats as an empty line rather than failing the whole failure message.
        if(date == null)
            return ""

        return DateTimeUtils.formatDate(date, timeZoneName ?: DateTimeUtils.defaultTimeZoneId(), "M/dd h:mma").toLowerCaseDefault()
    }

    fun buildClaimRateState(
        selectedRides: Int,
        seriesStats: SeriesStats? = series?.claimRateStats,
        type: ProgramType = series?.programType ?: ProgramType.STANDARD,
    ): ProgressSummary {
        // Progress counts rides already claimed plus the current selection; qualification below
        // compares only the selection against requiredToClaim.
        val totalRidesClaimed = (seriesStats?.claimed.intOrZero() + selectedRides)
        // Missing stats give a denominator of 1, so any claimed or selected ride pushes the
        // percent to the 100 cap.
        val totalRidesInSeries = seriesStats?.available.intOrDefault(1)

        val requiredToClaim = seriesStats?.requiredToClaim.intOrZero()
        val isQualifiedToClaim = selectedRides >= requiredToClaim

        // Example: claimed 2, selected 3, available 10 gives 5/10, rounded to 50; 12 of 10 would
        // give 120, capped to 100.
        val portionClaimed = totalRidesClaimed.toFloat() / totalRidesInSeries.toFloat()
        var percent: Int = (portionClaimed * 100).roundToInt()
        if(percent > 100)
            percent = 100

        val color = if(isQualifiedToClaim) qualifiedColor else unqualifiedColor

        val question: CharSequence

        // An empty selection always shows the no-rides text, even when requiredToClaim is 0 and
        // the color is the qualified one.
        if(selectedRides == 0)
            question = res.getString(R.string.no_rides_selected)
        else if(isQualifiedToClaim) {
            question = when (type) {
                ProgramType.PCD_PLUS ->
                    res.getString(R.string.claim_series_qualified_pcd_plus)
                ProgramType.STANDARD -> res.getString(R.string.claim_series_qualified)
            }
        }
        else {
            // Example: required 4, selected 1 gives remaining 3; the plural text is chosen for 3
            // and the "3 more" part is drawn in the unqualified color.
            val remaining = requiredToClaim - selectedRides

            val text = when (type) {
                ProgramType.PCD_PLUS ->
                    res.getPluralString(
                        R.plurals.claim_series_unqualified_pcd_plus,
                        remaining
                    )
                ProgramType.STANDARD ->
                    res.getPluralString(
                        R.plurals.claim_series_unqualified,
                        remaining
                    )
            }

            // This substring must match text inside the plural string for colorSubstring to color
            // it.
            val substr = "$remaining ${res.getString(R.string.more)}"

            question = text.colorSubstring(unqualifiedColor, substr)
        }

        return ProgressSummary(question, percent, color)
    }

    private fun buildCalendarItems(
        trips: List<SimpleTripResponse>,
        selectionOverride: Map<String, Boolean>?,
    ): List<DayConfig> =
        trips.mapNotNull { trip ->
            toCalendarItem(trip, selectionOverride?.get(trip.tripUuid.orEmpty()))
        }

    /**
     * Any non-empty failure list takes the error path, even when some trips succeeded; a null
     * response counts as zero failures and publishes a claimed count of 0.
     */
    private fun handleClaimResponse(response: ClaimSeriesResponseContainer?) {

        val failures = response?.tripTemplate?.fail?.trips
        val claimed = response?.tripTemplate?.success?.trips

        if (failures?.size.intOrZero() == 0) {
            _claimedTripsCount.value = claimed?.size.intOrZero()
            trackClaimedTrips(claimed)
        } else {
            val template = response?.tripTemplate?.fail?.mainErrorMessage.orEmpty()
            val message = buildFailureMessage(failures)
            _errorState.value = InfoMessage(template, message)
            onClaimFailures(failures)
            sendConflictEvent(failures?.size.intOrZero())
        }
    }

    /**
     * associateBy keeps the last trip for each day, so two trips on the same day collapse to one
     * entry; trips missing a UUID or start are dropped.
     */
    fun tripUuidsByStart(trips: List<SimpleTripResponse>): Map<DateTime, String> =
        trips
            .filter { it.tripUuid != null && it.startsAt != null }
            .associateBy({ it.startsAt!!.startOfDay() }) { it.tripUuid.orEmpty() }


    /**
     * Claims exactly the UUIDs currently in the selected map, one SeriesClaimInfo each.
     */
    fun claimRides() {
        val ridesToClaim = selectedRidesByStart?.values?.map(::SeriesClaimInfo)

        // With nothing selected, no request is sent; the error is logged and a dialog is pushed
        // through navigation.
        if(ridesToClaim.isNullOrEmpty()) {
            TaggedLogger.logError("Driver attempted to claim series with no IDs. Series UUID = " + series?.tripTemplateUuid)
            mutableNavigation.value = DialogInfo(res.getString(R.string.oops), res.getString(R.string.unable_to_claim_series), true)
            return
        }

        val request = SeriesClaimRequest(series?.tripTemplateUuid.orEmpty(), ridesToClaim)
        // The busy flag is cleared on both the failure path here and the success path in the
        // coroutine, so the spinner cannot stay on after a finished call.
        val errorHandler = createErrorHandler { throwable ->
            mutableBusy.value = false
            _errorState.value = InfoMessage(throwable.getUserMessage(getDriverApp()))
        }
        mutableBusy.value = true

        viewModelScope.launch(errorHandler) {
            // If the service instance is unavailable this yields null, which handleClaimResponse
            // treats as a claim with no failures.
            val response = V1RestService.getInstance()?.service?.claimSeries(request)
            mutableBusy.value = false
            handleClaimResponse(response)
        }
    }

    fun getAnalyticsProperties(): Map<String, Any> {
        val properties = AnalyticsUtil.buildSeriesProperties(series).toMutableMap()
        properties["driverIDsegment"] = res.getDriverScore()

        return properties
    }

    fun buildConfirmClaimText(
        type: ProgramType = series?.programType ?: ProgramType.STANDARD
    ): String {
        // Counts rides already claimed plus those selected now, the same total the button text
        // uses.
        val claims = selectedRidesByStart?.size.intOrZero() + series?.claimRateStats?.claimed.intOrZero()
        return when (type) {
            ProgramType.PCD_PLUS -> getDriverApp().getPluralString(R.plurals.primary_cd_plus_confirm_claim, claims)
            ProgramType.STANDARD -> getDriverApp().getPluralString(R.plurals.primary_cd_confirm_claim, claims)
        }
    }

    fun onRideSelectionChanged(selectedDate: DateTime?, selected: Boolean) {
        // Selection is keyed by day, so the time of the tapped date is ignored.
        val date = selectedDate?.startOfDay() ?: return
        if (selected) {
            // Selecting a day that has no known trip returns early: nothing is updated, tracked or
            // saved.
            val tripUuid = allRidesByStart?.get(date) ?: return
            selectedRidesByStart?.set(date, tripUuid)
        } else {
            selectedRidesByStart?.remove(date)
        }
        updateClaimCounts()
        trackSelection(selectedDate, selected)
        saveSelectedRides()
    }

    /**
     * The button is enabled once the selection alone reaches requiredToClaim. Example: required 3,
     * selected 1 gives disabled text asking for 2 more; selected 3 with 2 already claimed gives
     * the plural text for 5.
     */
    fun buildClaimButtonState(
        selectedRides: Int,
        seriesStats: SeriesStats? = series?.claimRateStats
    ): ToggleTextItem {
        val totalRidesClaimed = seriesStats?.claimed.intOrZero() + selectedRides

        val requiredToClaim = seriesStats?.requiredToClaim.intOrZero()
        val isEnabled = selectedRides >= requiredToClaim

        val text: String

        if(isEnabled)
            text = getDriverApp().getPluralString(R.plurals.claim_num_rides, totalRidesClaimed)
        else
            text = getDriverApp().getString(R.string.select_num_more_to_claim, requiredToClaim - selectedRides)

        return ToggleTextItem(text, isEnabled)
    }

    fun buildCalendarState(trips: List<SimpleTripResponse>, selectionOverride: Map<String, Boolean>?): CalendarMonthsState? {
        // compareValues sorts trips with a null startsAt first, so such a trip makes firstStart
        // null and the method return null.
        val ordered = trips.sortedWith(StartsAtComparator())

        val today = DateTime()
        val firstStart: DateTime? = ordered.firstOrNull()?.startsAt
        // The visible range always includes today: it ends at the later of the last trip's end and
        // now.
        val endDateToShow: DateTime? = ordered.lastOrNull()?.endsAt?.coerceAtLeast(today)

        if (firstStart == null || endDateToShow == null)
            return null

        val startDateToShow: DateTime = firstStart.coerceAtMost(today)
        // Counts the months from the current month to the first trip's month, both taken at day 1,
        // so the days inside the months do not matter.
        val monthsAhead = DateTimeUtils.monthsBetween(today.withDayOfMonth(1), firstStart.withDayOfMonth(1))

        val items = buildCalendarItems(ordered, selectionOverride)
        return CalendarMonthsState(startDateToShow, endDateToShow, monthsAhead, items)
    }

    /**
     * Up to four failures list every date; more than four list the first three and a count of the
     * rest.
     */
    fun buildFailureMessage(trips: List<ClaimSeriesFailResponse>?): String? =
        if (trips.isNullOrEmpty()) null
        else if (trips.size > 4) {
            val first3Dates = trips.map { formatStartDate(it.startsAt) }.subList(0, 3)
            val firstPart = first3Dates.joinToString("\n")
            // Example: 6 failures show three dates and "+3 more", since the count is size minus
            // the three shown.
            val excess = trips.size - 4 + 1
            "$firstPart\n+$excess more"
        } else
            trips.map { formatStartDate(it.startsAt) }.joinToString("\n")

    fun getClaimRules(): List<String> {
        // Falls back to 3 days when the setting is not available.
        val availableDays = SettingsManager.getInstance()
            .getDaysInMarketplaceAtNoon() ?: 3

        return listOf(
            "Get exclusive access to claim rides in this Ride Series, " +
                    "3 weeks in advance",
            "If you don’t claim them, they’ll become available to all CareDrivers " +
                    "$availableDays days before the ride",
            "On Sundays at 12pm, another week’s rides become available just for you",
            "As long as you claim and complete 4 out of 5 available rides (80%) on average, " +
                    "you’ll remain Primary CareDriver",
             "If your claim rate falls below 80% for two consecutive weeks, we’ll give someone " +
                     "else a chance to become Primary CareDriver on the series"
        )
    }

    /**
     * A single trip open to all drivers switches the whole series to the CLAIMABLE_BY_ALL mode.
     */
    fun getSeriesAccessState(trips: List<SimpleTripResponse>): ClaimMode =
        if(trips.any { it.claimabilityState == ClaimabilityState.CLAIMABLE_BY_ALL }) ClaimMode.CLAIMABLE_BY_ALL
        else ClaimMode.EXCLUSIVE


    fun loadSeries(uiModel: ClaimUiModel?) {
        // A missing model or series leaves every state untouched; missing trips still store the
        // series and time zone.
        val series = uiModel?.series ?: return
        this.series = series
        timeZoneName = series.timeZoneName
        val trips = series.trips ?: return
        val selectionOverride = uiModel.selectionOverride

        val calendarState = buildCalendarState(trips, selectionOverride)

        // Both maps are replaced before the null-calendar check, so an unusable calendar still
        // resets the selection, but nothing is published or saved.
        selectedRidesByStart =
            selectedTripsByStart(trips, selectionOverride).toMutableMap()
        allRidesByStart = tripUuidsByStart(trips).toMutableMap()

        if(calendarState == null)
            return

        _calendarState.value = calendarState
        _seriesAccessState.value = getSeriesAccessState(trips)

        updateClaimCounts()
        saveSelectedRides()
        saveAllRides()
    }

    /**
     * Only trips still claimable, with a start and a UUID, can be selected; an absent override
     * counts as selected, so by default every claimable day is preselected.
     */
    fun selectedTripsByStart(trips: List<SimpleTripResponse>, selectionOverride: Map<String, Boolean>?): Map<DateTime, String> =
        trips
            .filter { trip ->
                (trip.claimabilityState == ClaimabilityState.EXCLUSIVELY_CLAIMABLE ||
                        trip.claimabilityState == ClaimabilityState.CLAIMABLE_BY_ALL)
                    && (trip.startsAt != null && trip.tripUuid != null)
                    && (selectionOverride?.get(trip.tripUuid.orEmpty()).orTrue())
            }
            .associateBy({ it.startsAt!!.startOfDay() }) { it.tripUuid!! }

    /**
     * Builds the reverse of the override input: each trip UUID maps to whether its day is in the
     * current selection. Trips without a UUID all share the empty key, and trips without a start
     * map to false.
     */
    fun getSelectionOverrides(): MutableMap<String, Boolean> {
        val selectionOverride = mutableMapOf<String, Boolean>()

        series?.trips?.forEach { trip ->

            selectionOverride[ trip.tripUuid.orEmpty() ] =
                trip.startsAt?.let { selectedRidesByStart?.get(it.startOfDay()) } != null
        }

        return selectionOverride
    }

    /** For calendar picker */
    fun toCalendarItem(trip: SimpleTripResponse, selectionOverride: Boolean?): DayConfig? {
        // Trips with no start date or no claimability state get no calendar cell.
        val date = trip.startsAt ?: return null

        return when(trip.claimabilityState ?: return null) {
            // Claimed, later and unclaimable days are drawn but ignore clicks, so only the two
            // claimable states can change the selection.
            ClaimabilityState.CLAIMED_FUTURE
            -> DayConfig(neutralColor, whiteColor, R.drawable.calendar_circle_solid_green_ice,
                R.drawable.calendar_circle_solid_green_ice, date
            , ignoreClicks = true)
            ClaimabilityState.CLAIMABLE_LATER
            -> DayConfig(neutralColor, whiteColor, R.drawable.calendar_circle_outline_grey,
                R.drawable.calendar_circle_outline_grey, date
            , ignoreClicks = true)
            ClaimabilityState.NOT_CLAIMABLE
            -> DayConfig(neutralColor, whiteColor, R.drawable.calendar_alto_light_grey_highlighted,
                R.drawable.calendar_alto_light_grey_highlighted, date
            , ignoreClicks = true)
            // preselected follows the same default as selectedTripsByStart, so the calendar and
            // the selected map agree when no override exists.
            ClaimabilityState.EXCLUSIVELY_CLAIMABLE
            -> DayConfig(neutralColor, whiteColor, R.drawable.calendar_circle_outline_picton_blue,
                R.drawable.calendar_circle_solid_picton_blue, date
            , preselected = selectionOverride ?: true)
            ClaimabilityState.CLAIMABLE_BY_ALL
            -> DayConfig(neutralColor, whiteColor,
                R.drawable.calendar_circle_outline_picton_blue_highlighted,
                R.drawable.calendar_circle_solid_picton_blue_highlighted, date
            , preselected = selectionOverride ?: true)
            else -> null
        }
    }

    /**
     * Writes the map under the key read back at construction; saveSelectedRides follows every
     * selection change so the saved state keeps up with it.
     */
    private fun saveAllRides() {
        handle[allRidesKey] = allRidesByStart
    }

    private fun saveSelectedRides() {
        handle[selectedRidesKey] = selectedRidesByStart
    }

    /**
     * Orders trips by startsAt with nulls first, which buildCalendarState relies on to detect
     * trips missing a start.
     */
    class StartsAtComparator : Comparator<SimpleTripResponse> {
        override fun compare(o1: SimpleTripResponse, o2: SimpleTripResponse): Int =
            compareValues(o1.startsAt, o2.startsAt)

    }

}
