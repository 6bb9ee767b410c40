package app.extensions2

import app.callbacks3.MarkerListener
import app.extensions.intOrZero
import camera.CameraInsets
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import us.cylevik.client.util.TaggedLogger.logException

/**
 * Show the info window of a clicked marker and notify the listener.
 */
fun GoogleMap.setOnMarkerClick(listener: MarkerListener? = null) {
    // Returning true consumes the click, so the map's default marker handling doesn't run. That's
    // why the info window is shown here.
    setOnMarkerClickListener {
        // show info window if not null
        it?.showInfoWindow()
        // call listener, if not null
        listener?.onMarkerClick(it)
        // return consume
        true
    }
}

/** move camera to US center */
fun GoogleMap.moveToUsCenter(zoom: Float) {
    try {
        // center the map on the contiguous US
        moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.8283, -98.5795), zoom))
    } catch (e: Exception) {
        // Failures are logged and swallowed, leaving the camera where it was.
        logException(e)
    }
}

/** padding rect for googlemaps */
fun GoogleMap.setPaddingRect(
    left: Int = 0,
    right: Int = 0,
    top: Int = 0,
    bottom: Int = 0,
) {
    // set padding from box
    setPadding(left, top, right, bottom)
}

/** custom [setPadding] method for [CameraInsets] */
fun GoogleMap.setPaddingFrom(padding: CameraInsets) {
    // set padding
    setPadding(padding.left.intOrZero(), padding.top.intOrZero(),
        padding.right.intOrZero(), padding.bottom.intOrZero())
}
