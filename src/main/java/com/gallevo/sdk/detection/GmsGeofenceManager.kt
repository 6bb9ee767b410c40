/*
 * Implements GeofenceManager on Google Play Services, using its GeofencingClient for geofences and
 * its fused location client for the last location. Adding, removing and the active check each
 * build the same Intent to receiverClass with one action and request code, so they all refer to
 * one PendingIntent. Each Task-based call becomes a suspend function through suspendCoroutine,
 * resumed once from the completion listener. Failures come back as a Response with success false
 * and an exception, or as a null location, rather than being thrown.
 */
package com.gallevo.sdk.detection

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.Response
import com.gallevo.sdk.manager.GeofenceManager
import com.gallevo.sdk.manager.GeofenceTransitionType
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GmsGeofenceManager(
  context: Context,
  receiverClass: Class<out BroadcastReceiver>
) : GeofenceManager(context, receiverClass) {

  /**
   * The action and the request code together identify the PendingIntent, so changing either makes
   * later checks and removals miss intents registered before the change.
   */
  companion object {
    /**
     * The intent action which will be fired on geofence transition, if Google Play Services location
     * provider is used.
     */
    private const val GEOFENCE_UPDATE_ACTION = "GMS_GEOFENCE_UPDATE_INTENT"
    private const val REQUEST_CODE = 1
  }

  private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

  /**
   * Lint's permission check is silenced and nothing is checked here, so location permission must
   * already be granted before calling.
   */
  @SuppressLint("MissingPermission")
  override suspend fun addGeofence(type: GeofenceTransitionType, home: GPS, geofenceRadiusMeters: Int): Response {
    val transition = when (type) {
      GeofenceTransitionType.EXIT -> GeofenceTransition.EXIT
      GeofenceTransitionType.ENTRY -> GeofenceTransition.ENTRY
      GeofenceTransitionType.DWELL -> GeofenceTransition.DWELL
    }

    // With a fixed request id, a later add with this id replaces the earlier geofence instead of
    // adding a second one. Since it never expires, it stays until it is removed.
    val geofence = Geofence.Builder()
      .setCircularRegion(home.latitude, home.longitude, geofenceRadiusMeters.toFloat())
      .setTransitionTypes(transition.triggerValue())
      .setRequestId("com.gallevo.sdk.geofence.id")
      .setExpirationDuration(Geofence.NEVER_EXPIRE)
      .build()

    val geofences = listOf(geofence)
    val request = GeofencingRequest.Builder()
      .addGeofences(geofences)
      .setInitialTrigger(when (transition) {
        GeofenceTransition.EXIT -> GeofencingRequest.INITIAL_TRIGGER_EXIT
        GeofenceTransition.ENTRY -> GeofencingRequest.INITIAL_TRIGGER_ENTER
        GeofenceTransition.DWELL -> GeofencingRequest.INITIAL_TRIGGER_DWELL
      }).build()
    val context: Context = context

    return suspendCoroutine {
      val intent = Intent(context, receiverClass).apply { action = GEOFENCE_UPDATE_ACTION }
      // FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one exists, keeping the same intent
      // that removal and the active check look up.
      val pendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, intent, REQUEST_CODE,
          PendingIntent.FLAG_UPDATE_CURRENT, true)
      geofencingClient.addGeofences(request, pendingIntent).
          addOnCompleteListener { task -> if (task.isSuccessful) it.resume(Response(true, null))
      else it.resume(Response(false, Exception("Failed to add geofences using GMS with " +
        "exception: ${task.exception}"))) }
    }
  }

  @SuppressLint("MissingPermission")
  override suspend fun getLastKnownLocation(): Location? {
    val context: Context = context

    return suspendCoroutine {
      // A failed task and a successful one with no cached fix both give null, so callers can't
      // tell them apart.
      LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnCompleteListener { task ->
          if (task.isSuccessful) it.resume(task.result) else it.resume(null) }
    }
  }

  /**
   * The function to check if the Pending Intent from which the corresponding receiver gets the
   * geofence transition as an intent, is still active or not.
   *
   * @return boolean indicating if the pending intent is still active.
   */
  override fun isPendingIntentActive(context: Context): Boolean {
    // FLAG_NO_CREATE asks only for an existing match; a null result is read as inactive.
    val intent = Intent(context, receiverClass).apply { action = GEOFENCE_UPDATE_ACTION }
    val pendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, intent, REQUEST_CODE,
        PendingIntent.FLAG_NO_CREATE, true)
    return pendingIntent != null
  }

  override suspend fun removeGeofencesAsync(cancelPendingIntent: Boolean): Response {
    val context: Context = context

    return suspendCoroutine {
      val intent = Intent(context, receiverClass).apply { action = GEOFENCE_UPDATE_ACTION }
      val gmsPendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, intent,
          REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT, true)

      geofencingClient.removeGeofences(gmsPendingIntent).addOnCompleteListener { task ->
        if (cancelPendingIntent) {
          val intent = Intent(context, receiverClass).apply { action = GEOFENCE_UPDATE_ACTION }
          val pendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, intent,
              REQUEST_CODE, PendingIntent.FLAG_NO_CREATE, true)
          pendingIntent?.cancel()
        }
        if (task.isSuccessful) it.resume(Response(true, null)) else
          it.resume(Response(false, Exception("Failed to remove geofences using GMS with " +
          "exception: ${task.exception}")))
      }
    }
  }

  /**
   * Geofence transitions with their GMS transition type values.
   */
  enum class GeofenceTransition(private val value: Int) {
    EXIT(2),
    ENTRY(1),
    DWELL(4);

    fun triggerValue(): Int = value
  }
}
