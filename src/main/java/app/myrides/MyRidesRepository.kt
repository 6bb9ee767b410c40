/*
 * Combines DriverApi calls, DriverPrefs, the trip socket source and process-wide trip state behind
 * one My Rides entry point. Ride groups for a day are fetched for the search settings and written
 * to MarketplaceCache. Claimed-trip pages are filtered to trips from today onward that belong to
 * this driver, with today's earnings added on the first page. Trip-state methods change the shared
 * TripStateManager and its alias TripTracker, so their effects reach beyond this class.
 */
package app.myrides

import android.content.Context
import syrano.ClaimedTripsPage
import com.teltanix.driver.marketplace.cache.MarketplaceItemResponse
import com.teltanix.driver.util.GallevoUtility
import com.gallevo.sdk.insurance.GallevoInsurance
import app.extensions.intOrZero
import app.extensions2.isSameDate
import app.extensions2.nullIfZero
import app.extensions2.withTimeOfDay
import app.extensions2.withZoneKeepFields
import lanneRo.SearchSettings
import lanneRo.SearchTimeFormatter
import marketplace.cache.MarketplaceCache
import app.rest.DriverApi
import sorting.SortMethodCycler
import app.trip.TripStateManager as TripTracker
import app.trip.state.TripStateManager
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.marketplace.RideGroupResponse
import us.cylevik.client.util.SortOrder

/**
 * Repository for My Rides that consolidates data access.
 */
class MyRidesRepository(
    private val apiServiceV1: DriverApi,
    private val socketDataSource: TripSocketSource,
    private val prefs: DriverPrefs,
    private val resDataSource: ResourceDataSource,
    private val context: Context
) {

    fun unsubscribeFromTrips() {
        socketDataSource.unsubscribeFromTrips()
    }

    fun getSettings(): SearchSettings? = prefs.getSettings()


    fun getDriverSlug(): String? = prefs.getDriverSlug()

    fun isFlagSet(): Boolean = prefs.isFlagSet()

    fun isDriverLoggedIn(): Boolean = prefs.isDriverLoggedIn()

    fun getRegion(): Region? = prefs.getRegion()


    /**
     * Fetches ride groups for one day and caches them under that same date before returning; an
     * API exception propagates and nothing is cached.
     */
    suspend fun getGroupedRides(
        date: org.joda.time.DateTime,
        settings: SearchSettings
    ): RideGroupResponse {
        val timeZoneName = prefs.getTimeZoneName()
        // The start is the settings' start hour and minute on the given date in the driver's time
        // zone; the end time is derived from hourEnd and this start.
        val startTime = date.withTimeOfDay(settings.hourStart, settings.minuteStart)
            .withZoneKeepFields(timeZoneName)
        // A formatted time that comes back null is sent as an empty string.
        return apiServiceV1.getRideGroups(
            startTime = Iso8601UtcDateTypeAdapter.formatUtc(startTime) ?: "",
            endTime = Iso8601UtcDateTypeAdapter.formatUtc(
                SearchTimeFormatter.getEndTime(settings.hourEnd, startTime)) ?: "",
            searchRadius = settings.radius,
            startAddress = settings.address,
            sortMethod = SortMethodCycler.toMarketplaceSort(settings.sortMethod)
        ).also { groupResponse  ->
            MarketplaceCache.putGroupedForDay(MarketplaceItemResponse(
                groupResponse), date)
        }
    }


    fun markOnboarded() {
        prefs.markOnboarded()
    }


    /**
     * Also ends the drive-detection session, which stopDriveDetection does on its own.
     */
    fun clearSession() {
        TripStateManager.resetState(context)
        TripTracker.stopLocationTracking(context)
        GallevoUtility.stopGallevoSession(context)
    }

    fun stopInsurancePeriod() {
        GallevoInsurance.stopPeriod(context, null)
    }

    fun stopDriveDetection() {
        GallevoUtility.stopGallevoSession(context)
    }


    /**
     * Sums actualEarnings only within the first page of completed trips in descending order,
     * keeping today's trips of this driver; with pageSize 20, at most 20 trips are examined.
     */
    private suspend fun getEarningsCentsForToday(pageSize: Int): Int? {
        return try {
            val page = apiServiceV1.getTripsPaged(
                order = SortOrder.DESCENDING,
                states = arrayOf(TripState.COMPLETE),
                pageNumber = 1,
                pageSize = pageSize
            )
            val onlyToday = todayTripFilter()
            val onlyMine = driverTripFilter()
            page?.trips
                ?.filter { trip -> onlyToday(trip) && onlyMine(trip) }
                ?.sumOf { it.actualEarnings }
                .nullIfZero()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * includeEarnings defaults to true only for page 1; failures of the active-trip request
     * propagate to the caller.
     */
    suspend fun getClaimedTrips(
        pageNumber: Int,
        pageSize: Int,
        includeEarnings: Boolean = (pageNumber == 1)
    ): ClaimedTripsPage {
        val activeStates = arrayOf(
            TripState.CLAIMED,
            TripState.IN_PROGRESS,
            TripState.WAITING,
            TripState.CHECKED_IN
        )

        val todaysEarnings = if (includeEarnings) {
            getEarningsCentsForToday(pageSize)
        } else {
            null
        }

        val earliestVisibleTime = org.joda.time.DateTime().withTimeAtStartOfDay()
        val response = apiServiceV1.getTripsPaged(
            order = SortOrder.ASCENDING,
            states = activeStates,
            pageNumber = pageNumber,
            pageSize = pageSize
        )

        val originalSize = response?.trips?.size.intOrZero()
        val onlyMine = driverTripFilter()
        // Keeps trips that are not complete, that start at or after local midnight and that pass
        // the driver filter; a null start is dropped, because the comparison is then null, not
        // false.
        val filteredTrips = response?.trips?.filter { trip ->
            trip.state != TripState.COMPLETE &&
                trip.plannedOrActualStartTime?.isBefore(earliestVisibleTime) == false &&
                onlyMine(trip)
        }
        // For example, 10 returned and 7 kept gives 3; overallTotal is the server count and is not
        // reduced by this.
        val removedCount = originalSize - filteredTrips?.size.intOrZero()
        val overallTotal = response?.meta?.overallTotal.intOrZero()

        return ClaimedTripsPage(
            claimedTrips = filteredTrips,
            earningsCentsToday = todaysEarnings,
            totalAvailable = overallTotal,
            tripsRemoved = removedCount,
            pageNumber = pageNumber
        )
    }

    suspend fun retrieveTrip(tripId: Int): TripResponse? {
        return try {
            apiServiceV1.getTrip(tripId)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * With no current trip, the null state passes the check, but the safe-call assignment then
     * does nothing.
     */
    fun markListingCompleted() {
        // Mark trips that are neither canceled nor complete as complete
        val currentState = TripStateManager.getCurrentTrip()?.state
        if (currentState != TripState.CANCELED &&
            currentState != TripState.COMPLETE
        ) {
            TripStateManager.getCurrentTrip()?.state = TripState.COMPLETE
        }
        val activeState = TripTracker.activeTrip?.state
        if (activeState != TripState.CANCELED &&
            activeState != TripState.COMPLETE
        ) {
            TripTracker.activeTrip?.state = TripState.COMPLETE
        }
    }

    /**
     * startTrackingIfNeeded runs even when shouldTrackTrip rejects the trip as active.
     */
    fun updateActiveTrip(activeTrip: Trip) {
        if (TripTracker.shouldTrackTrip(activeTrip, activeTrip.uuid)) {
            TripTracker.activeTrip = activeTrip
        }
        TripTracker.startTrackingIfNeeded(activeTrip, activeTrip.uuid, context)
    }

    /**
     * A null id is ignored.
     */
    fun watchTrip(tripId: Int?) {
        tripId?.let { safeTripId ->
            socketDataSource.subscribeToTrip(safeTripId.toString())
        }
    }

    private fun todayTripFilter(): (Trip) -> Boolean {
        // The time is captured once when the filter is built; a trip without a start time fails.
        val now = org.joda.time.DateTime()
        return { trip ->
            trip.actualOrEstimatedStart?.let { start ->
                start.isSameDate(now)
            } ?: false
        }
    }

    private fun driverTripFilter(): (Trip) -> Boolean {
        // Driverless trips pass; otherwise both slugs must be non-null and equal, with the current
        // slug read on each call, so with no stored slug only driverless trips pass.
        return {
            trip -> trip.driver == null ||
                (trip.driver?.slug != null && trip.driver?.slug == getDriverSlug())
        }
    }
}
