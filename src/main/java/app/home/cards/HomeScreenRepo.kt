/*
 * Serves the home screen by combining DriverApi requests with local state held in AppPreferences,
 * SettingsManager and two trip managers: TripStateManager and the one imported as
 * ActiveTripManager. retrieveHomeData runs the home and promotions requests at the same time in
 * the caller's scope; a promotions failure only turns into a null. Trip methods change both
 * managers together, while the getters read stored driver and settings data and supply defaults
 * when it is absent.
 */
package app.home.cards

import android.content.Context
import extensions.orZero
import app.extensions2.isFalseOrNull
import app.extensions2.isSameDate
import app.resources.LocalStore
import app.resources.SettingsManager
import app.rest.DriverApi
import app.trip.TripStateManager as ActiveTripManager
import app.trip.TripIntents
import app.trip.state.TripStateManager
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GallevoUtility
import home.HomeApiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.joda.time.DateTime
import safety.SafetyAttestationGate
import us.cylevik.client.data.Driver
import us.cylevik.client.data.DriverTripRating
import us.cylevik.client.data.Region
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverPausedInfo
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.home.HomeResponse
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.response.settings.ReferralSettingsResponse
import us.cylevik.client.response.settings.driverIsPaused
import us.cylevik.client.util.TaggedLogger

class HomeScreenRepo(private val context: Context, private val apiV1: DriverApi) {

    /**
     * Both requests are started before either is awaited, so they overlap. An exception from
     * fetchHomeData is thrown again when its result is awaited.
     */
    suspend fun retrieveHomeData(scope: CoroutineScope): HomeApiData {
        val homeResponseCall: Deferred<HomeResponse> = scope.async { fetchHomeData() }
        val promotionsCall: Deferred<IncentivesResponse?> = scope.async { retrievePromotions() }

        val homeResponse = homeResponseCall.await()
        val promotionsResponse = promotionsCall.await()
        return HomeApiData(homeResponse, promotionsResponse)
    }

    /**
     * Any exception gives null, so the home data still loads without promotions.
     */
    suspend fun retrievePromotions(): IncentivesResponse? {
        return try {
            apiV1.getIncentives()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The state of each manager's trip is checked on its own. With no trip, the null state passes
     * the check, but the safe call then changes nothing.
     */
    fun completeActiveTrips() {
        val currentTripState = TripStateManager.getCurrentTrip()?.state
        if (currentTripState != TripState.CANCELED && currentTripState != TripState.COMPLETE) {
            TripStateManager.getCurrentTrip()?.state = TripState.COMPLETE
        }
        val activeTripState = ActiveTripManager.activeTrip?.state
        if (activeTripState != TripState.CANCELED && activeTripState != TripState.COMPLETE) {
            ActiveTripManager.activeTrip?.state = TripState.COMPLETE
        }
    }

    /**
     * The result is true only when ridesToday holds and there is no stored attestation or its date
     * is not today. When ridesToday is false the result is always false.
     */
    fun needsSafetyAttestation(ridesToday: Boolean): Boolean {
        // Check if driver has signed the safety attestment
        val lastAttestment =
            AppPreferences.getLastSafetyAttestment(context)
        if (ridesToday) {
            val hasMadeAngle: Boolean
            try {
                hasMadeAngle = (lastAttestment == null ||
                        !lastAttestment.date.isSameDate(DateTime()))
            } catch (e: Exception) {
                AppPreferences.setLastSafetyAttestment(null, context)
                return true
            }
            return hasMadeAngle
        }
        return false
    }

    /**
     * Starts location tracking for the given trip, or for the current started trip,
     * when tracking isn't running yet.
     */
    fun startTrackingIfNecessary(trip: Trip? = null) {
        AppLogger.logLocationTracking(
            "HomeScreenRepo.startTrackingIfNecessary() - trip ID = ${trip?.id}"
        )

        // The newer path needs an explicit trip and does nothing for null. The older path ignores
        // the argument and uses the current trip from TripStateManager.
        if (TripIntents.isInRideUxV2Enabled()) {
            trip ?: return
            ActiveTripManager.startTrackingIfNeeded(trip, context = context)
        } else {
            if (TripStateManager.isLocationTrackingOn() == true) return

            // isFalseOrNull is true when there is no current trip or it hasn't started. Tracking
            // therefore starts only for a started trip: wasStarted true gives false, and the
            // branch runs.
            val trackingValue = TripStateManager.getCurrentTrip()?.wasStarted().isFalseOrNull()
            if (!trackingValue) {
                TaggedLogger.logWarning("HomeScreenRepo.startTrackingIfNecessary()")
                TripStateManager.startLocationTracking(TripStateManager.getCurrentTrip(), context)
            }
        }
    }

    /**
     * Clears the trip state, stops location tracking and ends the Gallevo session in one step.
     */
    fun resetTripSession() {
        TripStateManager.resetState(context)
        ActiveTripManager.stopLocationTracking(context)
        GallevoUtility.stopGallevoSession(context)
    }

    fun endTrip(trip: Trip) {
        // The active trip's uuid is passed only once that trip has started; otherwise null is
        // passed.
        val uuid = if (ActiveTripManager.activeTrip?.wasStarted() == true) ActiveTripManager.activeTrip?.uuid else null
        val shouldTrackTrip = ActiveTripManager.shouldTrackTrip(trip, activeTripUuid = uuid)
        // When the trip shouldn't be tracked, nothing is saved. Otherwise it is stored as the last
        // trip and set in both managers.
        if (!shouldTrackTrip) return
        LocalStore.saveLastTrip(trip, context)
        ActiveTripManager.activeTrip = trip
        TripStateManager.setTrip(trip)
    }

    fun getCompletedRidesCount(): Int {
        val driver = getDriver()
        // A missing driver or a missing count gives 0.
        return driver?.completedRidesCount.orZero()
    }

    fun getDriver(): Driver? {
        return AppPreferences.getDriver(context)
    }

    fun isDriverPaused(): Boolean {
        // Missing settings count as not paused.
        return SettingsManager.getInstance().driverSettings?.driverIsPaused() == true
    }

    fun getDriverTripRating(): DriverTripRating? {
        return AppPreferences.getLastTripRating(context)
    }

    fun getDriverPausedInfo(): DriverPausedInfo? {
        return SettingsManager.getInstance()
            .driverSettings
            ?.settings
            ?.driverPausedInfo
    }

    fun getReferralSettings(): ReferralSettingsResponse? {
        return SettingsManager.getInstance()
            .driverSettings
            ?.settings
            ?.referral
    }

    fun getRegion(): Region? {
        return getDriver()?.region
    }

    // ---- Network calls section ----

    suspend fun fetchHomeData(): HomeResponse {
        return apiV1.getHomeScreen()
    }

    suspend fun fetchTrip(tripId: Int): TripResponse {
        return apiV1.getTrip(tripId)
    }

    fun canShowRides(ridesToday: Boolean): Boolean {
        // This is true exactly when the attestation gate does not require an attestation.
        return !SafetyAttestationGate.isSafetyAttestationRequired(context, ridesToday)
    }

}
