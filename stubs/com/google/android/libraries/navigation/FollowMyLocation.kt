// Stand-in for the Navigation SDK's GoogleMap.followMyLocation(@CameraPerspective int) and GoogleMap.CameraPerspective
// (the Navigation SDK is not served; the served play-services-maps GoogleMap has neither): shows the device's location
// and moves the camera onto it, tilted or top-down, heading up or north up, as the perspective asks.
package com.google.android.libraries.navigation

import android.annotation.SuppressLint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraPerspective {
    const val TILTED = 0
    const val TOP_DOWN_HEADING_UP = 1
    const val TOP_DOWN_NORTH_UP = 2
}

private const val FOLLOW_ZOOM = 17f
private const val TILT_DEGREES = 45f

@SuppressLint("MissingPermission")
fun GoogleMap.followMyLocation(perspective: Int) {
    isMyLocationEnabled = true
    val location = myLocation ?: return
    val position = CameraPosition.Builder()
        .target(LatLng(location.latitude, location.longitude))
        .zoom(maxOf(cameraPosition.zoom, FOLLOW_ZOOM))
        .tilt(if (perspective == CameraPerspective.TILTED) TILT_DEGREES else 0f)
        .bearing(if (perspective == CameraPerspective.TOP_DOWN_NORTH_UP) 0f else location.bearing)
        .build()
    animateCamera(CameraUpdateFactory.newCameraPosition(position))
}
