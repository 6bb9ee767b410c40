/*
 * Fetches and acts on the data behind one claimed ride's details, through DriverApi, LeaveByRepo
 * and DranebexRepo plus the global singletons TripStateManager, GallevoUtility and
 * EventSubscriber. retrieveTripData runs the trip fetch and the leave-by lookup side by side in
 * the caller's scope and packs both, with the caller's uuid and scroll flag, into a
 * TripLeaveInput. onTripOpened sets TripStateManager's active trip, which is state shared with
 * every other user of that singleton. Trip actions go to the API, and a START action also clears
 * that trip's cached leave-by time.
 */
package driver.trip.panel

import android.content.Context
import android.location.Location
import app.ixsato.TripLeaveInput
import app.driver.profile2.DriverHomeInfo
import app.config.AppKeys
import app.repository.DranebexRepo
import app.resources.CheckinTimeWindow
import app.resources.LocalStore
import app.rest.DriverApi
import app.subscribers.EventSubscriber
import app.trip.TripStateManager
import app.trip3.TripStage
import com.teltanix.driver.util.GallevoUtility
import driver.leaveby.LeaveByRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ixteVan.TripWindowHelper
import us.cylevik.client.data.CheckinWindow
import us.cylevik.client.data.Trip
import us.cylevik.client.response.TripResponse

class ClaimedRideDetailsRepo(private val apiV1: DriverApi, private val context: Context, private val prefs: DriverHomeInfo, private val leaveByRepo: LeaveByRepo, private val dranebexRepo: DranebexRepo) {

    /**
     * The region comes from the stored driver, so it is null when no driver or region is stored.
     */
    fun toRideDetails(trip: Trip) = CheckinTimeWindow.buildWindow(trip, prefs.getDriver()?.region)

    suspend fun retrieveTripData(tripId: Int, location: Location?, activeTripUuid: String?, scrolledToBottom: Boolean, scope: CoroutineScope) : TripLeaveInput {
        // A null response or a null trip throws a NullPointerException inside the async block, and
        // it reaches the caller at the await below.
        val deferredTrip = scope.async { fetchTrip(tripId)?.trip!! }
        // The leave-by lookup starts only when a location is given, and it runs at the same time
        // as the trip fetch.
        val deferredLeaveBy = location?.let { scope.async {leaveByRepo.leaveBy(tripId, location) } }
        val time = deferredTrip.await()
        // The leave-by is null whenever no location was passed in.
        val leaveBy = deferredLeaveBy?.await()
        return TripLeaveInput(time, leaveBy, activeTripUuid, scrolledToBottom)
    }

    fun onTripOpened(trip: Trip) {
        LocalStore.saveLastTrip(trip, context)
        TripStateManager.activeTrip = trip
    }

    fun notifyTripStarted(trip: Trip, uuid: String?) {
        TripStateManager.startTrackingIfNeeded(trip, uuid, context)
    }

    fun startDriveDetection(trip: Trip) {
        GallevoUtility.performGallevoOperationOnce(1, trip, context)
    }

    fun stopTripTracking() {
        TripStateManager.stopLocationTracking(context)
        GallevoUtility.stopGallevoSession(context)
    }

    fun stopTripIfActive(trip: Trip, uuid: String?) {
        // A trip whose state is null throws here, before any of these checks run.
        if (!TripWindowHelper.isSettledState(trip.state!!) || (uuid != null && uuid != trip.uuid) || TripStateManager.getTrackingTripId() != trip.id) {
            // Tracking is only stopped for a settled trip that matches the given uuid and is the one being tracked
            notifyTripStarted(trip, uuid)
            return
        }
        TripStateManager.stopLocationTracking(context)
    }

    /**
     * The cache is cleared only after performTripAction returns, so a failed call leaves the
     * cached leave-by in place.
     */
    suspend fun updateTripState(tripId: Int, action : TripStage) = apiV1.performTripAction(tripId, action.toString()).also {
        if (action == TripStage.START) leaveByRepo.removeCachedLeaveBy(tripId)// drop the cached leave by time once the trip is started
    }

    fun getCheckinWindow(): CheckinWindow {
        // Falls back to the default window when the driver, its region or the region's window is
        // missing.
        return prefs.getDriver()?.region?.checkinWindow ?: CheckinWindow.defaultWindow()
    }

    fun getLastLocation(): Location? {
        val tripStateManager = TripStateManager
        return tripStateManager.getCurrentLocation(context)
    }

    fun resetSession() {
        EventSubscriber.getOrCreate(true).pause()
    }

    fun pauseSession() {
        EventSubscriber.getOrCreate(true).resumeEvents()
    }

    fun setSessionDuration(duration: Long) {
        EventSubscriber.getOrCreate(true).postDelayedResume(duration)
    }

    suspend fun fetchTrip(tripId: Int): TripResponse? = apiV1.getTrip(tripId)
    suspend fun fetchTripByUuid(uuid : String): TripResponse? = apiV1.getTripByUuid(uuid)

    suspend fun getDranebexAssistant() = dranebexRepo.fetchAssistant(AppKeys.ObjectIds.getFormId())

    suspend fun getDranebexCustomer() = dranebexRepo.fetchCustomer()
}
