/*
 * Turns the trip's remaining waypoints into navigation Waypoints keyed by place id, and collects
 * map points for zooming, adding the driver's position when it is known.
 */
package ride.navigation.viewmodel

import android.location.Location
import app.extensions.intOrZero
import app.extensions2.toLatLng
import app.extensions2.toLatLngNonNull
import app.trip.TripWaypoints
import com.google.android.libraries.navigation.Waypoint
import app.map.trip.MapUpdate.RouteWaypoints
import us.cylevik.client.data.Trip

class RouteMapper {
    fun buildRoute(dataModel: RouteInput): RouteWaypoints {
        val currentIndex = TripWaypoints.currentWaypointIndex(dataModel.trip)
        val totalWaypoints = dataModel.trip.waypoints?.size.intOrZero()

        // subList needs the current index to lie between 0 and the waypoint count or it throws,
        // and waypoints without a location are dropped.
        val remainingLocations = dataModel.trip.waypoints
            ?.subList(currentIndex, totalWaypoints)
            ?.mapNotNull { it.location }
            ?: emptyList()

        // Every remaining location must carry a place id, otherwise !! throws.
        val placeIds = remainingLocations.map { it.placeId!! }
        val mapLatLngs = remainingLocations.map { it.toLatLngNonNull() }.toMutableList()

        // The driver position goes only into the zoom points, at the end, so 3 stops plus a known
        // driver give 4 zoom points but 3 waypoints.
        dataModel.driverLocation?.let { mapLatLngs.add(it.toLatLng()) }

        val waypoints = placeIds.map { placeId ->
            Waypoint.builder()
                .setPlaceIdString(placeId)
                .setPreferSameSideOfRoad(true)
                .build()
        }

        return RouteWaypoints(
            waypoints = waypoints,
            zoomPoints = mapLatLngs
        )
    }

    class RouteInput(
        val trip: Trip,
        val driverLocation: Location?,
    )
}
