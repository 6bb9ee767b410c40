/*
 * Builds, draws and frames map content, reads the device's last known location and opens driving
 * directions. Trip or model data becomes a MapOverview of pins plus an encoded route line.
 * renderOverviews clears the map, adds every overview's markers and polylines, and then posts a
 * camera move to the main thread. The camera move frames the combined bounds, optionally widened
 * by padBounds. The location helpers feed navigateFromCurrentLocation, which builds a directions
 * URI and launches it in the Maps app when present, else in any viewer.
 */
package us.cylevik.common.map

import com.teltanix.driver.R

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.net.Uri
import android.os.Handler
import android.os.Looper
import camera.CameraInsets
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import app.extensions.intOrZero
import app.extensions2.boundsOf
import app.extensions2.isFalseOrNull
import app.extensions2.setPaddingFrom
import app.extensions2.toLatLng
import app.extensions2.toLatLngBounds
import app.extensions2.urlEncode
import app.assets.DateTimeUtils
import app.assets.RiderHelper
import polyline.PolylineDecoder
import app.resources.DrawableIds
import us.cylevik.client.data.TripListing
import us.cylevik.client.data.Waypoint
import us.cylevik.client.util.TaggedLogger
import app.assets.PermissionUtils
import java.util.Locale

object MapHelper {

    /**
     * Applies the caller's insets to the map's own padding only when at least one margin is set.
     * It then uses the insets' cameraPadding value, or 0 when absent, as the pixel padding for
     * framing the bounds of all overviews.
     */
    private fun moveCameraToOverviews(
        cameraPadding: CameraInsets?,
        map: GoogleMap,
        overviews: List<MapOverview>,
        animatePan: Boolean,
        cameraMinZoomCoefficient: Double?,
    ) {
        if (cameraPadding?.hasAnyMargin() == true)
            map.setPaddingFrom(cameraPadding)
        val padding = cameraPadding?.cameraPadding.intOrZero
        moveCameraToBounds(map, overviews.boundsOf(), animatePan, padding, cameraMinZoomCoefficient)
    }

    /**
     * Only logs a missing coordinate; buildOverview itself skips the waypoint afterwards.
     */
    private fun logMissingCoordinates(trip: TripListing?, waypoint: Waypoint) {
        val location = waypoint.location
        if (location?.lat == null || location.lng == null) {
            TaggedLogger.logError("getMapOverview() - no lat/lng values for waypoint ID ${waypoint.id} on trip ID ${trip?.id}")
        }
    }

    // widens bounds narrower than zoomCoefficient in latitude, or else in longitude
    fun padBounds(bounds: LatLngBounds, zoomCoefficient: Double): LatLngBounds {
        // Only one axis is ever widened, latitude first. Example: latitudes 10.0 to 10.2 with
        // coefficient 0.5 give latDiff 0.2 and delta 0.5 - 0.1 = 0.4, so the result spans 9.6 to
        // 10.6. Bounds already at least the coefficient wide on both axes are returned unchanged.
        var result = bounds
        val sw = bounds.southwest
        val ne = bounds.northeast
        val latDiff = Math.abs(sw.latitude - ne.latitude)
        val lngDiff = Math.abs(sw.longitude - ne.longitude)
        if (latDiff < zoomCoefficient) {
            val delta = (zoomCoefficient - latDiff / 2)
            val newSw = LatLng(sw.latitude - delta, sw.longitude)
            val newNe = LatLng(ne.latitude + delta, ne.longitude)
            result = LatLngBounds(newSw, newNe)
        } else if (lngDiff < zoomCoefficient) {
            val delta = (zoomCoefficient - lngDiff / 2)
            val newSw = LatLng(sw.latitude, sw.longitude - delta)
            val newNe = LatLng(ne.latitude, ne.longitude + delta)
            result = LatLngBounds(newSw, newNe)
        }
        return result
    }

    fun createCarMarker(userLocation: LatLng, bearing: Float?, pinTitle: String, context: Context,): MarkerOptions {
        val res = context.resources
        val icon = MarkerIcons.createIcon(res, R.dimen.max_car_marker_size, DrawableIds.car_nav)
        val marker = MarkerOptions()
            .position(userLocation)
            .anchor(.5f, .5f)
            .icon(icon)
            .title(pinTitle)
        // Rotation is set only when a bearing is known; otherwise the marker keeps its default
        // rotation.
        bearing?.let { marker.rotation(it) }
        return marker
    }

    fun drawEncodedPolyline(googleMap: GoogleMap, overviewPolyline: String, color: Int, width: Float,) {
        val points = PolylineDecoder.decode(overviewPolyline)
        addPolyline(googleMap, points, color, width)
    }

    fun addPolyline(googleMap: GoogleMap, points: List<LatLng>, color: Int, width: Float,) {
        val polyline = PolylineOptions()
        polyline.width(width)
        polyline.color(color)
        polyline.addAll(points)
        googleMap.addPolyline(polyline)
    }

    /**
     * Permission is checked just below through PermissionUtils before any location call, so the
     * lint warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun findLastLocation(context: Context?, highAccuracyOnly: Boolean): Location? {
        if (context == null) return null
        if (!PermissionUtils.hasPermissions(context, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) return null
        val locationService = context.getSystemService(LOCATION_SERVICE) as LocationManager
        val network = locationService.getLastKnownLocation(NETWORK_PROVIDER)
        val gps = locationService.getLastKnownLocation(GPS_PROVIDER)
        // In high-accuracy mode only the GPS fix is returned, which may be null even if a network
        // fix exists. Otherwise the fix with the newer timestamp wins.
        return if (highAccuracyOnly) gps else pickLatestLocation(network, gps)
    }

    /**
     * creates a MapOverview, using a single set of colors for the route polyline and all pins
     */
    fun buildOverview(
        trip: TripListing?,
        color: Int,
        style: PinStyle = PinStyle.Normal,
        selectedIndex: Int = 0,
        pinGravity: PinGravity? = null,
        pinZIndex: Float? = null,
    ): MapOverview {
        // A null trip yields an empty overview with no colour, polyline or pins.
        if (trip == null) return MapOverview()
        val map = MapOverview()
        map.polyLineColor = color
        map.overviewPolyline = trip.overviewPolyline
        val pins = mutableListOf<Pin>()
        val timezone = trip.timeZoneName
        val waypoints = RiderHelper.getRouteWaypoints(trip)
        val legTimes = trip.legTimes()
        waypoints!!.forEachIndexed { i, waypoint ->
            logMissingCoordinates(trip, waypoint!!)
            val location = waypoint.location ?: return@forEachIndexed
            val lat = location.lat ?: return@forEachIndexed
            val lng = location.lng ?: return@forEachIndexed
            val latLng = LatLng(lat, lng)
            // The waypoint's own estimate takes precedence; the leg time at the same index is the
            // fallback. That time is formatted in the trip's time zone for the pin label.
            val time = waypoint.estimatedArrivesAt ?: legTimes?.getOrNull(i)
            val eta = DateTimeUtils.toShortAmPm(DateTimeUtils.compactTime(time, timezone))
            // Pin indices count every route waypoint, including skipped ones. The default
            // selectedIndex of 0 therefore selects the first waypoint only if it has coordinates.
            val selected = i == selectedIndex
            val pin = Pin(latLng, style).infoText(eta!!).selected(selected).color(color).gravity(pinGravity).zIndex(pinZIndex)
            pins += pin
        }
        map.pins = pins
        return map
    }

    fun buildOverviewFromModel(model: MapOverviewData): MapOverview {
        val map = MapOverview()
        map.polyLineColor = model.color
        map.overviewPolyline = model.overviewPolyline
        val pins = mutableListOf<Pin>()
        // Each per-pin list is optional and indexed in step with latLngs. A list that is absent or
        // too short falls back to the model-wide style, gravity or an empty label.
        model.latLngs?.forEachIndexed { i, latLng ->
            val infoText = model.infoTexts?.getOrNull(i) ?: ""
            val style = model.pinStyles?.getOrNull(i) ?: model.pinStyle
            val gravity = model.pinGravities?.getOrNull(i) ?: model.pinGravity
            val selected = i == model.selectedIndex
            // A null boundCalcIndices list gives a null contains result, which is passed through
            // isFalseOrNull as is.
            val applyToBounds = model.boundCalcIndices?.contains(i).isFalseOrNull()
            val pin = Pin(latLng, style)
                .infoText(infoText)
                .selected(selected)
                .color(model.color)
                .gravity(gravity)
                .includeInBoundCalc(applyToBounds)
                .zIndex(model.pinZIndex)
                .tag(model.tags?.getOrNull(i))
            pins += pin
        }
        map.pins = pins
        return map
    }

    fun buildDirectionsUri(startLatLng: LatLng?, endAaddress: String?, endPlaceId: String?): Uri {
        val end = endAaddress?.urlEncode()
        val url = StringBuilder("https://www.google.com/maps/dir/?api=1&travelmode=driving")
        // Locale.US keeps a dot as the decimal separator in the coordinates. %f writes six decimal
        // places.
        startLatLng?.let { url.append("&origin=%f,%f".format(Locale.US, it.latitude, it.longitude)) }
        end?.let { url.append("&destination=%s".format(Locale.US, it)) }
        // The address is URL-encoded above, but the place ID is appended exactly as given.
        endPlaceId?.let { url.append("&destination_place_id=%s".format(Locale.US, it)) }
        return Uri.parse(url.toString())
    }

    fun renderOverviews(map: GoogleMap, overviews: List<MapOverview>, updateCamera: Boolean, animatePan: Boolean, cameraPadding: CameraInsets?, cameraMinZoomCoefficient: Double?, context: Context) {
        // All markers and polylines already on the map are removed, so each call redraws the full
        // set from scratch.
        map.clear()
        var selectedMarker: Marker? = null
        var numberedMarkerIndex = 0
        overviews.forEach { overview ->
            overview.pins?.forEach { pin ->
                if (pin.style.usesNumber) numberedMarkerIndex++
                val icon = MarkerIcons.createPinIcon(pin, context, numberedMarkerIndex)
                val marker = MarkerOptions().position(pin.location).icon(icon)
                pin.infoText?.let { marker.title(it) }
                val googleMarker = map.addMarker(marker)
                pin.gravity?.let { googleMarker?.setAnchor(it.u, it.v) }
                pin.tag?.let { googleMarker?.tag = it }
                pin.zIndex?.let { googleMarker?.zIndex = it.toFloat() }
                // If several pins are selected, the last one drawn wins and is the only one whose
                // info window opens.
                if (pin.selected) selectedMarker = googleMarker
            }
            if (overview.overviewPolyline != null && overview.polyLineColor != null) {
                drawEncodedPolyline(map, overview.overviewPolyline!!, overview.polyLineColor!!, overview.polylineWidth)
            }
        }
        selectedMarker?.showInfoWindow()
        if (updateCamera) {
            // The camera move is posted as a later message on the main looper instead of running
            // inline, after all markers and lines are added.
            Handler(Looper.getMainLooper()).post {
                moveCameraToOverviews(cameraPadding, map, overviews, animatePan, cameraMinZoomCoefficient)
            }
        }
    }

    fun renderOverview(map: GoogleMap, overview: MapOverview, updateCamera: Boolean, animatePan: Boolean, cameraPadding: CameraInsets?, cameraMinZoomCoefficient: Double?, context: Context) {
        renderOverviews(map, listOf(overview), updateCamera, animatePan, cameraPadding, cameraMinZoomCoefficient, context)
    }

    fun pickLatestLocation(vararg locationEvents: Location?): Location? {
        if (locationEvents.isEmpty()) return null
        // The sentinel -1 means no timestamp has been taken yet. A non-null fix is chosen when its
        // time is greater than the best so far. On equal times the earlier argument is kept, and
        // all-null input returns null.
        var latestTimeStamp = -1L
        var latest = -1
        locationEvents.forEachIndexed { i, location ->
            if (location == null) return@forEachIndexed
            val timeStamp = location.time
            if (latestTimeStamp == -1L && timeStamp > 0 || timeStamp > latestTimeStamp) {
                latest = i
                latestTimeStamp = timeStamp
            }
        }
        return if (latest >= 0) locationEvents[latest]
        else null
    }

    fun openDirections(start: LatLng?, endAaddress: String?, endPlaceId: String?, context: Context?): Uri {
        val uri = buildDirectionsUri(start, endAaddress, endPlaceId)
        val intent = Intent(ACTION_VIEW, uri)
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        // Targeting the Maps package is attempted only when it is installed.
        if (isGoogleMapsInstalled(context)) {
            intent.setPackage("com.google.android.apps.maps")
        }
        // If no activity resolves the targeted intent, a plain view intent without the package or
        // the new-task flag is started instead. With a null context nothing is launched, but the
        // URI is still returned.
        if (context != null && intent.resolveActivity(context.packageManager) != null) {
            context?.startActivity(intent)
        } else {
            context?.startActivity(Intent(ACTION_VIEW, uri))
        }
        return uri
    }

    fun navigateFromCurrentLocation(endAaddress: String?, endPlaceId: String?, context: Context?): Uri {
        // Uses the newer of the network and GPS fixes; with no fix or no permission, the origin is
        // omitted and the directions start wherever the handling app chooses.
        val currentLocation = findCurrentLocation(context)
        val currentLatLng = currentLocation?.toLatLng()
        return openDirections(currentLatLng, endAaddress, endPlaceId, context)
    }

    fun moveCameraToBounds(map: GoogleMap, bounds: LatLngBounds?, animate: Boolean, padding: Int, cameraMinZoomCoefficient: Double?,) {
        if (bounds == null) {
            TaggedLogger.logError("updateCamera() - no bounds included - will not update map camera")
            return
        }
        // padBounds is applied only when a minimum-zoom coefficient is given.
        val boundsAdjusted = cameraMinZoomCoefficient?.let { padBounds(bounds, it) } ?: bounds
        val update = CameraUpdateFactory.newLatLngBounds(boundsAdjusted, padding)
        // Bounds-with-padding updates can throw when the map has not been laid out yet. Such
        // failures are logged and the camera stays where it was.
        try {
            if (animate) {
                map.animateCamera(update)
            } else {
                map.moveCamera(update)
            }
        } catch (e: Exception) {
            TaggedLogger.logException(e, "updateCamera()")
        }
    }

    fun moveCameraToPoints(map: GoogleMap, latLngs: List<LatLng>?, animate: Boolean, padding: Int, cameraMinZoomCoefficient: Double? = null) {
        // Null or empty lists leave the camera untouched rather than reaching the null-bounds log
        // in moveCameraToBounds.
        if (latLngs.isNullOrEmpty()) return
        val bounds = latLngs.toLatLngBounds()
        moveCameraToBounds(map, bounds, animate, padding, cameraMinZoomCoefficient)
    }

    fun findCurrentLocation(context: Context?): Location? {
        return findLastLocation(context, false)
    }

    fun isGoogleMapsInstalled(context: Context?): Boolean {
        if (context == null) return false
        return try {
            // A missing package raises NameNotFoundException, which is mapped to false.
            context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
