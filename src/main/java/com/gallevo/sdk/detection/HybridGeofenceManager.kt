/*
 * Combines an HMS and a GMS geofence manager built by ManagerFactory for the same receiver class,
 * running each operation on GMS first and then on HMS, one after the other. Adding succeeds if
 * either provider succeeds, while removal and the active check need both. The last location comes
 * from GMS, with HMS as the fallback.
 */
package com.gallevo.sdk.detection

import android.content.BroadcastReceiver
import android.content.Context
import android.location.Location
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.Response
import com.gallevo.sdk.manager.GeofenceManager
import com.gallevo.sdk.manager.GeofenceTransitionType
import com.gallevo.sdk.utilities.GallevoLogger

internal class HybridGeofenceManager(context: Context, receiverClass: Class<out BroadcastReceiver>
) : GeofenceManager(context, receiverClass) {

  private val hmsManager = ManagerFactory.createGeofenceManager2(context, receiverClass, LocationProvider.HMS)
  private val gmsManager = ManagerFactory.createGeofenceManager2(context, receiverClass, LocationProvider.GMS)

  override suspend fun addGeofence(type: GeofenceTransitionType, home: GPS, geofenceRadiusMeters: Int): Response {
    // These suspend calls run in sequence, and the HMS attempt runs even when GMS failed, so one
    // provider's failure never skips the other.
    val gmsResponse = gmsManager.addGeofence(type, home, geofenceRadiusMeters)
    val hmsResponse = hmsManager.addGeofence(type, home, geofenceRadiusMeters)

    // For example, if GMS succeeds and HMS fails, the failure is only logged and the method still
    // returns success.
    when {
        gmsResponse.isSuccess && hmsResponse.isSuccess -> return Response(true, null)

        gmsResponse.isSuccess -> GallevoLogger.logDebugTagged("HybridGeofenceManager",
          "addGeofence", "Added geofences successfully using GMS but failed to add geofences using " +
          "HMS with exception: ${hmsResponse.exception}")

        hmsResponse.isSuccess -> GallevoLogger.logDebugTagged("HybridGeofenceManager",
          "addGeofence", "Added geofences successfully using HMS but failed to add geofences using " +
          "GMS with exception: ${gmsResponse.exception}")

        else -> return Response(false, Exception("Failed to add geofences using both HMS and GMS with " +
          "exceptions\nHMS: ${hmsResponse.exception}\nGMS: ${gmsResponse.exception}"))
    }

    // Reaching here means one of the two providers succeeded, which counts as success.
    return Response(true, null)
  }

  /**
   * HMS is queried only when GMS returns null.
   */
  override suspend fun getLastKnownLocation(): Location? = gmsManager.getLastKnownLocation() ?:
    hmsManager.getLastKnownLocation()

  /**
   * This needs both to be true, and HMS is not checked once GMS reports false. If an add succeeded
   * on only one provider, this reports false.
   */
  override fun isPendingIntentActive(context: Context): Boolean = gmsManager.isPendingIntentActive(context) &&
    hmsManager.isPendingIntentActive(context)

  /**
   * Removal is stricter than adding: a removal that succeeds on only one provider returns failure,
   * with a message naming which provider succeeded.
   */
  override suspend fun removeGeofencesAsync(cancelPendingIntent: Boolean): Response {
    val gmsResponse = gmsManager.removeGeofencesAsync(cancelPendingIntent)
    val hmsResponse = hmsManager.removeGeofencesAsync(cancelPendingIntent)

    return when {
        gmsResponse.isSuccess && hmsResponse.isSuccess -> Response(true, null)
        gmsResponse.isSuccess -> Response(false, Exception("Removed geofences successfully " +
          "using GMS but failed to remove geofences using HMS with exception: ${hmsResponse.exception}"))
        hmsResponse.isSuccess -> Response(false, Exception("Removed geofences successfully " +
          "using HMS but failed to remove geofences using GMS with exception: ${gmsResponse.exception}"))
        else -> Response(false, Exception("Failed to remove geofences using both HMS and GMS with " +
          "exceptions\nHMS: ${hmsResponse.exception}\nGMS: ${gmsResponse.exception}"))
    }
  }
}
