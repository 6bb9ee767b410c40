/*
 * Assembles the waybill data for the driver's last trip and shows it on a HelpView.
 * updateWaybillData launches two coroutines in the presenter's scope. One refreshes the driver
 * from the user endpoint. The other loads a trip from local storage, or else from the first trip
 * history entry fetched again by id, then renders it and stores it. Rendering joins the trip with
 * the driver saved in preferences.
 */
package app.waybill

import android.content.Context
import app.assets.RiderHelper
import app.mvp.scoped.ScopedPresenter
import app.resources.LocalStore
import app.rest.V1RestService
import com.teltanix.driver.util.AppPreferences
import help.data.HelpData
import help.view.HelpView
import kotlinx.coroutines.launch
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripListing

class WaybillPresenter : ScopedPresenter<HelpView>() {

    /**
     * Null covers an empty history, a failed fetch or a listing that is not a Trip; each of these
     * keeps the loading state instead of showing an empty waybill.
     */
    private fun updateView(trip: Trip?, context: Context?) {
        if (trip == null) {
            view.setLoading(true)
            return
        }
        view.setLoading(false)
        val driver = AppPreferences.getDriver(context)
        val helpData = createWaybillUiModel(trip, driver)
        view.showHelpData(helpData)
    }

    /**
     * Any empty step returns null silently; only a thrown exception reaches the view, with an
     * empty message when the exception has none.
     */
    private suspend fun fetchLastCompletedTripListingFromHistory(context: Context?): TripListing? {
        if (context == null) {
            return null
        }
        return try {
            val driverService = V1RestService.getOrCreate(context).service ?: return null
            val response = driverService.getTripHistory() ?: return null
            val trips = response.trips ?: return null
            if (trips.isEmpty()) {
                return null
            }
            val tripListing = trips.firstOrNull() ?: return null
            val tripId = tripListing.id ?: return null
            // Errors in this second request are swallowed there, so they return null without
            // showing an error.
            fetchTripFromTripListingId(tripId.toInt())
        } catch (exception: Exception) {
            view.showError(exception.message ?: "")
            null
        }
    }

    private suspend fun fetchTripFromTripListingId(tripListingId: Int): TripListing? {
        return try {
            val driverService = V1RestService.getInstance().service ?: return null
            val tripResponse = driverService.getTrip(tripListingId)
            tripResponse?.trip
        } catch (exception: Exception) {
            null
        }
    }

    private suspend fun fetchTripListing(context: Context?): TripListing? {
        val tripFromStorage = LocalStore.loadLastTrip(context)
        if (tripFromStorage != null) {
            return tripFromStorage
        }
        return fetchLastCompletedTripListingFromHistory(context)
    }

    fun createWaybillUiModel(trip: Trip?, driver: Driver?): HelpData? {
        if (trip == null || driver == null) {
            return null
        }

        return HelpData().apply {
            driverName = driver.displayName
            licensePlate = getDriverLicensePlate(driver)
            organizerName = formatOrganizerName(trip.organizer)
            passengerCount = RiderHelper.getUniquePassengers(trip).size

            // Pickup is the first waypoint and dropoff the last, so a one-waypoint route gets the
            // same address twice.
            val waypoints = RiderHelper.getRouteWaypoints(trip)
            if (waypoints.isNotEmpty()) {
                waypoints.getOrNull(0)?.location?.let { pickupLocation ->
                    pickupAddress = stripUsaSuffix(pickupLocation.address)
                }
                waypoints.lastOrNull()?.let { dropoffWaypoint ->
                    dropoffAddress = stripUsaSuffix(dropoffWaypoint.location?.address)
                }
            }
        }
    }

    fun formatOrganizerName(org: Organizer?): String {
        if (org == null || org.firstName == null) {
            return "Unknown"
        }
        // A last name shrinks to its initial and a period, so Sam and Reed give "Sam R."; without
        // a first name the result is "Unknown".
        return if (org.lastName != null) {
            "${org.firstName} ${org.lastName!!.first()}."
        } else {
            org.firstName!!
        }
    }

    fun stripUsaSuffix(address: String?): String? {
        if (address == null) {
            return null
        }
        // The match is case-sensitive and exactly the five characters of ", USA" are removed, so
        // "Springfield, USA" becomes "Springfield" but "Springfield, usa" stays.
        if (address.endsWith(", USA", false)) {
            return address.substring(0, address.length - 5)
        }
        return address
    }

    fun updateWaybillData(context: Context?) {
        // The button is enabled before the fetch and disabled once any result, null included,
        // arrives; updateDriver runs alongside, in no fixed order with the trip load.
        view.setButtonEnabled(true)
        updateDriver(context)
        scope.launch {
            val tripListing = fetchTripListing(context)
            view.setButtonEnabled(false)
            val trip = tripListing as? Trip
            updateView(trip, context)
            LocalStore.saveLastTrip(trip, context)
        }
    }

    private fun updateDriver(context: Context?) {
        scope.launch {
            // runCatching swallows failures, so a failed user request leaves the stored driver and
            // the shown plate as they were.
            runCatching {
                val service = V1RestService.getInstance().service
                val response = service?.getUser()
                val driver = response?.driver
                if (driver != null) {
                    AppPreferences.setDriver(driver, context)
                    view.showLicensePlate(getDriverLicensePlate(driver))
                }
            }
        }
    }

    fun getDriverLicensePlate(driver: Driver?): String {
        return driver?.primaryVehicle?.licensePlate ?: ""
    }

    companion object
}
