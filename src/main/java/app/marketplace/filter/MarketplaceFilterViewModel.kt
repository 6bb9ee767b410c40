/*
 * Holds editable marketplace filter state: address, sort, radius, and start and end time. It
 * converts times to and from hour-based slider positions measured from baseTime. applyFilter loads
 * the state from the given SearchSettings or from stored preferences and copies it into the saved*
 * snapshot. hasChanges compares the current state against that snapshot, and currentFilter packs
 * the current state back into a SearchSettings. Labels for the pickup address, sort and time range
 * are derived from the same fields.
 */
package app.marketplace.filter

import android.app.Application
import app.assets.AddressParser
import extensions.orZero
import app.extensions2.abbreviateStreetAddress
import app.extensions2.withTimeOfDay
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DriverPreferences
import extensions.driverApp
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import org.joda.time.DateTime
import org.joda.time.Hours
import sortoption.SortOption

/**
 * ViewModel holding the state of the marketplace filter settings.
 */
class MarketplaceFilterViewModel(application: Application) : ErrorHandlingViewModel(application) {

    /** Start of the window to query for marketplace rides (absolute). */
    var startTime: DateTime? = null

    /** End of the window to query for marketplace rides (absolute). */
    var endTime: DateTime? = null

    /** Search radius; falls back to 15 when building the filter. */
    var radius: Int? = null

    /** User-inputted search start address; value may also be null. */
    var address: String? = null

    /**
     * Snapshot written by applyFilter; hasChanges compares the current state against these values,
     * with times held as whole-hour positions.
     */
    private var savedAddress: String? = null
    private var savedStartPosition: Int = 0
    private var savedRadius: Int? = null
    /**
     * Starts at 24, which is what endTimeToPosition returns for a null endTime, so an unset end
     * time counts as unchanged before applyFilter runs.
     */
    private var savedEndPosition: Int = 24

    /**
     * Number of minutes per unit of slider position; position 0 is [baseTime],
     * position 1.5 is 90 minutes past [baseTime].
     */
    private val minutesPerUnit: Int = 60

    /**
     * Reference time for slider positions: the current date with its hour set to zero.
     */
    private val baseTime: DateTime = DateTime().withTimeOfDay(0)

    var sortMethod: MarketplaceSortMethod = SearchTimeFormatter.getDefaultSortMethod()
    private var savedSortMethod: MarketplaceSortMethod = SearchTimeFormatter.getDefaultSortMethod()

    /**
     * Leaves the saved* snapshot untouched, so after a reset hasChanges reports differences from
     * the last applied filter. The end becomes baseTime plus 24 hours, whose position is 24.
     */
    fun resetToDefaults() {
        this.address = getDefaultHomeAddress()
        this.sortMethod = MarketplaceSortMethod.RECOMMENDED
        this.radius = DEFAULT_RADIUS_MILES
        this.startTime = DateTime(baseTime.millis)
        this.endTime = baseTime.plusHours(DEFAULT_LAST_HOUR)
    }

    /** Label for the pickup location */
    val pickupLabel: String
        get() = if (isHomeAddress(address)) {
            // Taken only when both address and the driver's home address are non-null and match,
            // as decided by isHomeAddress.
            getString(R.string.your_home)
        } else {
            // A null result from the parser becomes an empty label.
            AddressParser.stripTrailingZipSegment(address).orEmpty()
        }

    /**
     * Covers all four sort methods, including PICK_UP_TIME, which getSortOptions does not offer.
     */
    fun getSortLabel(method: MarketplaceSortMethod = sortMethod): String {
        return when (method) {
            MarketplaceSortMethod.RECOMMENDED -> getString(R.string.recommended)
            MarketplaceSortMethod.PICK_UP_TIME -> getString(R.string.pickup_time)
            MarketplaceSortMethod.COMMUTE_TO_PICK_UP -> getString(R.string.commute_to_pickup)
            MarketplaceSortMethod.ESTIMATED_EARNINGS -> getString(R.string.estimated_earnings)
        }
    }

    val currentFilter: SearchSettings
        get() {
        // Both ends are truncated to whole hours. Start uses the hour of day, while end uses hours
        // elapsed since baseTime, so an end at midnight after baseTime gives 24 rather than 0.
        val hourStart = startTimeToPosition().toInt()
        val hourEnd = endTimeToPosition().toInt()

        val lastSearchAddressLatLng = AppPreferences.instance.getLastSearchAddressLatLng(
            driverApp
        )
        // Passes the last searched coordinates from preferences whatever the address is; the
        // second argument is always 0.
        return SearchSettings(hourStart, 0, radius ?: 15, address, lastSearchAddressLatLng, hourEnd, sortMethod)
        }

    /**
     * Builds three options and marks the one equal to method as selected; only the recommended
     * entry carries a description. For PICK_UP_TIME no option is selected.
     */
    fun getSortOptions(method: MarketplaceSortMethod = sortMethod): List<SortOption> {
        val recommendedDescription = getString(R.string.recommended_description)

        return listOf(
            SortOption(
                getString(R.string.recommended), method == MarketplaceSortMethod.RECOMMENDED,
                MarketplaceSortMethod.RECOMMENDED, recommendedDescription),
            SortOption(getString(R.string.commute_to_pickup),
                method == MarketplaceSortMethod.COMMUTE_TO_PICK_UP,
                MarketplaceSortMethod.COMMUTE_TO_PICK_UP),
            SortOption(getString(R.string.estimated_earnings),
                method == MarketplaceSortMethod.ESTIMATED_EARNINGS,
                MarketplaceSortMethod.ESTIMATED_EARNINGS)
        )
    }
    /**
     * Indicates whether the filter settings have changed since they were last applied.
     */
    fun hasChanges(): Boolean {
        // Times are compared as truncated whole hours, so moving a time within the same hour does
        // not count as a change.
        return sortMethod != savedSortMethod ||
            address != savedAddress ||
            radius != savedRadius ||
            startTimeToPosition().toInt() != savedStartPosition ||
            endTimeToPosition().toInt() != savedEndPosition
    }

    /**
     * Start and end positions, in that order, for the range slider.
     */
    val sliderPositions
        get() = listOf(
            startTimeToPosition(),
            endTimeToPosition()
        )

    fun isHomeAddress(
            fullAddressTarget: String?,
            defaultHomeAddress: String? = getDefaultHomeAddress()
    ): Boolean {
        val abbreviatedQueryAddress = fullAddressTarget?.abbreviateStreetAddress()
        val abbreviatedDefaultHomeAddress = defaultHomeAddress?.abbreviateStreetAddress()

        // Both addresses must be non-null. They match when their abbreviated forms are equal or
        // when the raw strings are equal.
        return abbreviatedQueryAddress != null && abbreviatedDefaultHomeAddress != null &&
                (abbreviatedQueryAddress == abbreviatedDefaultHomeAddress ||
                        fullAddressTarget == defaultHomeAddress)
    }

    /**
     * Whole hours elapsed from baseTime to the end, so an end at 06:00 the day after baseTime
     * gives 30.
     */
    fun endTimeToPosition(selectedTimeEnd: DateTime? = endTime): Float = selectedTimeEnd?.let {
        Hours.hoursBetween(baseTime, it).hours.toFloat()
    } ?: DEFAULT_LAST_HOUR.toFloat()


    /**
     * Maps a slider position back to a time. For example, position 13.5 gives 810 minutes past
     * baseTime, and any fractional minute is dropped by toInt.
     */
    fun positionToTime(position: Float)
        = baseTime.plusMinutes((position * minutesPerUnit).toInt())


    /**
     * Uses only the hour of day, ignoring the date and the minutes.
     */
    fun startTimeToPosition(selectedTimeStart: DateTime? = startTime): Float =
        selectedTimeStart?.hourOfDay.orZero().toFloat()


    /**
     * Null when AppPreferences.getDriver returns null.
     */
    private fun getDefaultHomeAddress(): String? =
        AppPreferences.getDriver(driverApp)?.getHomeAddressString()

    val timeRangeLabel: String?
        get() = SearchTimeFormatter.formatTimeRange(startTime, endTime, getString(R.string.any_time))

    fun applyFilter(settings: SearchSettings?) {
        val preferences = DriverPreferences(driverApp)
        // Without settings, falls back to the last searched address, with the home address as its
        // default.
        address = settings?.address ?: AppPreferences.instance.getLastSearchAddress(driverApp, getDefaultHomeAddress())

        sortMethod = settings?.sortMethod ?: preferences.getLastSearchSortMethod(sortMethod)

        // The radius comes from settings, even when it is null there, or else from preferences,
        // and is then clamped to 5..25. For example, a stored 40 becomes 25, and a null radius
        // stays null.
        radius = (if (settings != null) settings.radius else preferences
            .getLastSearchRadiusMiles(DEFAULT_RADIUS_MILES))?.coerceAtMost(MAXIMUM_MILES)?.coerceAtLeast(MINIMUM_MILES)

        val startPosition = settings?.hourStart
            ?: preferences.getLastSearchRadiusHour(DEFAULT_FIRST_HOUR) // Use default hour start if null
        // Start is set as an hour of day, which Joda requires to be 0..23. End is added as hours,
        // so hourEnd 24 means midnight after baseTime.
        startTime = baseTime.withHourOfDay(startPosition)
        val endPosition = settings?.hourEnd
            ?: preferences.getLastSearchRadiusHourEnd(DEFAULT_LAST_HOUR) // Use default hour end if null
        endTime = baseTime.plusHours(endPosition)

        // Sync for all values when initially setting
        savedAddress = address
        // The snapshot holds the same hour values that the start and end positions reproduce, so
        // hasChanges is false right after applying.
        savedSortMethod  = sortMethod
        savedStartPosition = startPosition
        savedEndPosition = endPosition
        savedRadius = radius
    }

}

/**
 * Radius bounds in miles for the clamp in applyFilter. Hours are positions from baseTime, and 24
 * is midnight after it.
 */
private const val DEFAULT_RADIUS_MILES = 15
private const val MINIMUM_MILES = 5
private const val MAXIMUM_MILES = 25
private const val DEFAULT_FIRST_HOUR = 0
private const val DEFAULT_LAST_HOUR = 24
