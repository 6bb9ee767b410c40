/*
 * Models map updates as either a route of waypoints with separate points to zoom to, or a ready
 * MapOverview.
 */
package app.map.trip

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.navigation.Waypoint
import us.cylevik.common.map.MapOverview

/**
 * Updates to the map display.
 */
sealed interface MapUpdate {
    class RouteWaypoints(
        val waypoints: List<Waypoint>,
        val zoomPoints: List<LatLng>
    ) : MapUpdate

    class OverviewMap(val overview: MapOverview) : MapUpdate
}
