package com.teltanix.driver.util

import android.content.Context
import app.assets.TextHelper
import com.google.android.gms.maps.model.LatLng
import com.teltanix.driver.R
import app.extensions.intOrZero
import app.extensions2.getColorCompat
import app.extensions2.toLowerCaseDefault
import app.extensions2.toZone
import org.joda.time.DateTime
import us.cylevik.client.response.marketplace.PrevNextRide
import us.cylevik.client.response.marketplace.RideWaypoint
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import us.cylevik.common.map.MapOverviewData
import us.cylevik.common.map.Pin
import us.cylevik.common.map.PinGravity
import us.cylevik.common.map.PinStyle

/**
 * Utility factory for creating map overviews.
 * 
 * Primary use cases:
 * - Route maps: Use createRouteOverview() for trip routes
 * - Surrounding trips: Use createRideOverview() for individual ride overviews
 */
object RideMapOverviews {
    
    // === PRIVATE HELPER FUNCTIONS ===
    
    private fun formatTimeLabel(
        dateTime: DateTime?,
        tz: String?,
        context: Context
    ): CharSequence? {
        // Null when dateTime is null or the zone conversion gives null. The hour and the
        // lowercased am/pm get separate styles, e.g. 2:05 PM becomes "2:05" then "pm".
        return dateTime?.toZone(tz)?.let { dateItem ->
            val timeStr = dateItem.toString("h:mm")
            val amPmStr = dateItem.toString("a").toLowerCaseDefault()
            
            TextHelper.formatWithTextAppearance(
                context,
                "%1 %2",
                arrayOf(timeStr, amPmStr),
                intArrayOf(
                    R.style.Body_MineShaftBlue_Centra2_Bold,
                    R.style.Body_GreyBoulder_Centra_Bold
                )
            )
        }
    }

    /**
     * Same output as formatTimeLabel but with the small styles used by ride overview markers.
     */
    private fun formatSmallTimeLabel(
        dateTime: DateTime?,
        tz: String?,
        context: Context
    ): CharSequence? {
        return dateTime?.toZone(tz)?.let { dateItem ->
            val timeStr = dateItem.toString("h:mm")
            val amPmStr = dateItem.toString("a").toLowerCaseDefault()
            
            // Ride overview markers use small text
            TextHelper.formatWithTextAppearance(
                context,
                "%1 %2",
                arrayOf(timeStr, amPmStr),
                intArrayOf(
                    R.style.Body_SM_GreyShuttle_Centra_Bold,
                    R.style.Body_SM_GreyBoulder_Centra2_Bold
                )
            )
        }
    }

    // === SURROUNDING TRIPS ===

    /**
     * Puts overviews of the previous and next rides before the primary overviews.
     * Returns the primary overviews as they are when there is neither a previous nor a next ride.
     */
    fun createSurroundingOverviews(
        response: SurroundingTripsResponse?,
        primaryOverviews: List<MapOverview>,
        context: Context
    ): List<MapOverview> {
        // The same primaryOverviews list comes back untouched, not a copy.
        if (response == null || (response.previousRide == null && response.nextRide == null)) {
            return primaryOverviews
        }
        val color = context.getColorCompat(R.color.grey_gull)

        // Previous ride: plain marker at its pickup; next ride: plain marker at its dropoff
        val previousRide: PrevNextRide? = response.previousRide
        // Index 0 leaves the previous ride's pickup plain and index 1 leaves the next ride's
        // dropoff plain. A ride without polyline or waypoints gives null and is left out.
        val previousOverview = createRideOverview(
            previousRide?.overviewPolyline,
            color,
            previousRide?.orderedWaypoints,
            previousRide?.timeZoneName,
            0,
            context
        )
        val nextRide: PrevNextRide? = response.nextRide
        val nextOverview = createRideOverview(
            nextRide?.overviewPolyline,
            color,
            nextRide?.orderedWaypoints,
            nextRide?.timeZoneName,
            1,
            context
        )

        // The order is previous, next, then the primary overviews.
        val overviews = mutableListOf<MapOverview>()
        if (previousOverview != null) {
            overviews.add(previousOverview)
        }
        if (nextOverview != null) {
            overviews.add(nextOverview)
        }
        overviews.addAll(primaryOverviews)
        return overviews
    }
    
    // === ROUTE OVERVIEW METHODS ===
    
    /**
     * Creates a route overview with polyline and waypoint markers.
     * 
     * @param overviewPolyline The encoded polyline string for the route
     * @param color The color to use for the polyline
     * @param orderedWaypoints The waypoints in order of the route
     * @param timeZoneName The timezone name for formatting times
     * @param context The context for formatting the time labels
     * @return MapOverview configured for route display
     */
    fun createRouteOverview(
        overviewPolyline: String?,
        color: Int,
        orderedWaypoints: List<RideWaypoint>?,
        timeZoneName: String?,
        context: Context
    ): MapOverview {
        // Waypoints without both coordinates are dropped, so latLngs can be shorter than
        // orderedWaypoints.
        val latLngs = orderedWaypoints?.mapNotNull { it.location?.let { location ->
            val lat = location.lat ?: return@mapNotNull null
            val lng = location.lng ?: return@mapNotNull null
            LatLng(lat, lng)
        } }
        
        // Titles keep one entry per waypoint, null without an arrival time, so index i here
        // matches latLngs when no waypoint lacked coordinates.
        val titles = orderedWaypoints?.map {
            formatTimeLabel(it.estimatedArrivesAt, timeZoneName, context)
        }
        
        // The first and last pins share the custom anchor and the middle pins are centred. With
        // one point, index 0 is both first and last.
        val pinGravities = run {
            val triangleGravity = PinGravity.Custom(0.1f, 0.5f)
            val lastIndex = latLngs?.lastIndex.intOrZero()
            latLngs?.mapIndexed { i, _ ->
                if (i == 0 || i == lastIndex) triangleGravity else PinGravity.Center
            }
        }

        // Only the first and last markers show their arrival time
        val markerStyles = latLngs?.mapIndexed { i, _ ->
            when {
                // Middle markers only show a number. An end marker falls back to a number when it
                // has no title at its index.
                i != 0 && i != latLngs.size - 1 -> PinStyle.Number
                titles != null -> titles.getOrNull(i)?.let { PinStyle.NumberWithStaticInfo(it) } ?: PinStyle.Number
                else -> PinStyle.Number
            }
        }
        
        // -1 matches no marker index.
        val modelData = MapOverviewData(
            overviewPolyline = overviewPolyline,
            latLngs = latLngs,
            color = color,
            pinStyles = markerStyles,
            selectedIndex = -1,
            pinGravities = pinGravities
        )

        return MapHelper.buildOverviewFromModel(modelData)
    }

    /**
     * Null when neither location is known.
     */
    fun createHomeSearchOverview(
        searchLatLng: LatLng?,
        homeLatLng: LatLng?
    ): MapOverview? {
        if (searchLatLng == null && homeLatLng == null) return null

        val mapOverview = MapOverview()
        mapOverview.pins = when {
            // Two pins only when both are known and they differ. Equal or single locations give
            // one home-style pin. No pin counts toward the bounds.
            searchLatLng != homeLatLng && searchLatLng != null && homeLatLng != null -> listOf(
                Pin(homeLatLng, PinStyle.Home).gravity(PinGravity.Center).includeInBoundCalc(false),
                Pin(searchLatLng, PinStyle.SearchAddress).gravity(PinGravity.Center).includeInBoundCalc(false)
            )
            // Single home-style pin, at home if known, else at the searched place
            else -> Pin(homeLatLng ?: searchLatLng ?: return null, PinStyle.Home)
                .gravity(PinGravity.Center)
                .includeInBoundCalc(false)
                .let { listOf(it) }
        }
        
        return mapOverview
    }

    // === RIDE OVERVIEW METHODS ===

    /**
     * Creates a ride overview with start/end markers and positioned pin gravity.
     * 
     * @param overviewPolyline The encoded polyline string for the ride route
     * @param color The color for the polyline line
     * @param orderedWaypoints The waypoints in order (first=pickup, last=dropoff)
     * @param timeZoneName The timezone name for formatting times
     * @param normalMarkerIndex The index of the marker shown without a time label
     * @param context The context for formatting the time labels
     * @return MapOverview configured for ride display, or null without polyline or waypoints
     */
    fun createRideOverview(
        overviewPolyline: String?,
        color: Int,
        orderedWaypoints: List<RideWaypoint>?,
        timeZoneName: String?,
        normalMarkerIndex: Int,
        context: Context
    ): MapOverview? {
        // Null without a polyline or with null or empty waypoints.
        val polyline = overviewPolyline ?: return null
        val waypoint = orderedWaypoints.takeIf { !it.isNullOrEmpty() } ?: return null
        
        // Extract coordinates from first and last waypoints
        val pickupAndDropoff = listOf(waypoint.first(), waypoint.last())
        // Only the first and last waypoints are used, so one waypoint yields the same point twice.
        // Points without coordinates are dropped, leaving 0 to 2 locations.
        val orderedRideLocations = pickupAndDropoff.mapNotNull { rideWaypoint ->
            val lat = rideWaypoint.location?.lat ?: return@mapNotNull null
            val lng = rideWaypoint.location?.lng ?: return@mapNotNull null
            LatLng(lat, lng)
        }

        // Generate time labels for markers
        val orderedTimeLabels = pickupAndDropoff.map {
            formatSmallTimeLabel(it.estimatedArrivesAt, timeZoneName, context)
        }

        // Normal marker centered, the others anchored left-bottom
        val customLeftBottomGravity = PinGravity.Custom(0.1f, 0.5f) // Left-bottom positioning
        
        // The normal marker is centred and the others use the custom anchor.
        val indexOfNormal = normalMarkerIndex
        val pinGravities = orderedRideLocations.mapIndexed { idx, _ ->
            if (idx == indexOfNormal) PinGravity.Center else customLeftBottomGravity
        }
        
        // Style the markers: the normal marker is a plain grey gull circle,
        // the others show their arrival time.
        val markerStyles = orderedRideLocations.mapIndexed { idx, _ ->
            // Normal marker: grey gull drawable only
            if (idx == normalMarkerIndex) {
                PinStyle.CustomDrawable(
                    drawableRes = R.drawable.circle_grey_gull_white,
                    diameterDimenRes = R.dimen.map_pin_secondary_size
                )
            } else {
                // Falls back to a number when this end has no arrival time.
                val title = orderedTimeLabels[idx]
                if (title == null) PinStyle.Number else PinStyle.NumberWithStaticInfo(
                    info = title,
                    backgroundColorRes = R.drawable.circle_grey_gull_white,
                    addBorder = false
                )
            }
        }

        val modelData = MapOverviewData(
            overviewPolyline = polyline,
            latLngs = orderedRideLocations,
            color = color,
            pinStyles = markerStyles,
            selectedIndex = -1,
            pinGravities = pinGravities
        )

        return MapHelper.buildOverviewFromModel(modelData)
    }
}
