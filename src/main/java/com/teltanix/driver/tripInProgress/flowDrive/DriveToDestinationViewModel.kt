package com.teltanix.driver.tripInProgress.flowDrive

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ride.arrival.ArrivalInfo
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.GsonConfig
import app.analytics.events2.CopyAddressEvent
import extensions.getAnalytics
import featureflags.NavFeatureFlags
import app.trip.state2.TripStateFormatter
import app.driver.profile2.DriverHomeInfo
import app.trip.state.TripProgress
import app.selection.SelectionViewModel
import app.trip.ActiveTripState
import app.trip.TripAnalytics
import app.trip.TripWaypoints
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.PinStyle
import app.trip.model.WaypointUiState

/**
 * Holds the arrival overview, last known location and selected pin index for the
 * drive-to-destination screen, rebuilding the overview on each trip progress event.
 */
class DriveToDestinationViewModel(
        application: Application,
        private val repo: NavFeatureFlags,
        private val commonPrefs: DriverHomeInfo
) : SelectionViewModel(application) {
    /**
     * Written only by handleEvent and exposed read-only through getOverviewState.
     */
    private val overviewState = MutableLiveData<ArrivalInfo>()
    private val mutableLocation = MutableLiveData<Location>()

    val location: LiveData<Location> = mutableLocation

    /**
     * Mirrors pickUpWaypoint of the selected waypoint from the last event that resolved one; it
     * keeps its old value when the lookup fails.
     */
    var driveFinished = false
        private set

    var selectedPinIndex = 0
        private set


    fun getOverviewState(): LiveData<ArrivalInfo> = overviewState

    /**
     * Exits early without touching any state when the event has no map overview, so observers keep
     * the previous ArrivalInfo.
     */
    override fun handleEvent(e: TripProgress) {
        val timeZoneName = e?.timeZoneName

        // Deep copy of the overview through a Gson round trip so the pin changes below don't touch the event's instance
        val mapOverview = e?.mapOverview?.let {
            GsonConfig.instance.gson.run {
                val json = toJson(it)
                fromJson<MapOverview>(json, object:TypeToken<MapOverview>(){}.type)
            }
        }

        if (mapOverview == null) {
            return
        }

        // Assigned before the waypoint lookup, so the index changes even when the lookup below
        // returns early and leaves the overview unchanged.
        selectedPinIndex = selectedItemId
        val waypoint = e?.waypointIndexMap?.get(selectedPinIndex) ?: return
        driveFinished = waypoint.pickUpWaypoint

        // The selected-pin changes go to the copied overview, which is then published inside the
        // new ArrivalInfo.
        mapOverview.setSelectedPinIndex(selectedPinIndex)
        mapOverview.setPinStyle(PinStyle.NormalLarge, selectedPinIndex)

        overviewState.value = buildOverviewState(waypoint, timeZoneName, mapOverview)
    }

    fun sendDestinationAddress(address: String?) {
        val trip = ActiveTripState.currentTrip()

        // Without an active trip the index falls back to 0, and the null trip is still passed to
        // buildWaypointParams.
        val currentWaypointIndex = if (trip == null) 0 else TripWaypoints.currentWaypointIndex(trip)

        TripAnalytics
            .buildWaypointParams(
                trip,
                currentWaypointIndex, commonPrefs.getDriver()?.slug ?: ""
            ).toMutableMap().run {
                // A null address is tracked as an empty string, as is a missing driver slug above.
                this["address"] = address ?: ""
                this@DriveToDestinationViewModel.getAnalytics().track(CopyAddressEvent(this))
            }
    }

    fun buildOverviewState(waypoint: WaypointUiState, timeZoneName: String?, mapOverview: MapOverview) =
            ArrivalInfo(
                time = TripStateFormatter.formatTime(waypoint.estimatedArrivesAt, timeZoneName),
                locationName = waypoint.location.name,
                addressShort = waypoint.location.fullAddress,
                addressLong = TripStateFormatter.formatAddressLine(waypoint.location.fullAddress),
                targetPlaceId = waypoint.location.placeId,
                mapOverview = mapOverview,
                showMustBeMetViews = !waypoint.pickUpWaypoint && waypoint.riders.any { it.isMustBeMet }
            )

    fun setLocation(location: Location) {
        mutableLocation.value = location
    }

    /**
     * Both feature flags must be enabled.
     */
    fun isReadyToNavigate() : Boolean = repo.isInAppNavEnabled() && repo.isInsecurePrefEnabled()
}
