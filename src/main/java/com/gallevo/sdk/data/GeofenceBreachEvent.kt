/*
 * Carries a geofence result: success flag, optional location, transition code, error message and
 * triggering geofences.
 */
package com.gallevo.sdk.data

import android.location.Location
import androidx.annotation.Keep

@Keep
data class GeofenceBreachEvent(
    val isSuccess: Boolean,
    val location: Location?,
    val transition: Int?,
    val errorMsg: String?,
    val triggeringGeofences: String?
)
