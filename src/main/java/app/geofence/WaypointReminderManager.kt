/*
 * Watches location updates during an active trip and shows a reminder to complete the current
 * pickup or drop-off, plus an analytics event, at most once per waypoint. onLocationUpdate runs at
 * most once per 5 s and stops once both geofence flags are set for the waypoint. It refreshes the
 * reference location, waypoint and trip id from ActiveTripState when no location is held or 30 s
 * have passed since the last refresh. Distance from that reference then drives GeofenceState:
 * within 400 m marks entry, where slow movement triggers checkArrival, and 400 m or more after
 * entry marks exit and triggers checkDeparture. Both checks skip waypoints already reminded,
 * already arrived at, or no longer current.
 */
package app.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.app.NotificationCompat
import app.analytics.geofence.EnterGeofenceReminderEvent
import app.analytics.geofence.ExitGeofenceReminderEvent
import app.notifications.TripNotificationBuilder
import app.trip.ActiveTripState
import app.trip.TripIntents
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.geofenceReminder.DisableNotificationsReceiver
import com.teltanix.driver.util.DriverPreferences
import extensions.getAnalytics

class WaypointReminderManager(context: Context) {

  private val minIntervalMillis = 5000L
  /**
   * Age after which the reference location, waypoint and trip id are read again.
   */
  private val reminderDelayMillis = 30000L
  private val geofenceRadiusMeters = 400
  private val speedThresholdMps = 2.2352 // 5 mph

  /**
   * Both start at construction, so no update is processed in the first 5 s, and if init found a
   * location the first refresh waits 30 s.
   */
  private var lastUpdateMillis = System.currentTimeMillis()
  private var lastReminderMillis = System.currentTimeMillis()

  private var lastLocation: Location? = null
  private var waypointId: Int? = null
  private var tripId: Int? = null

  private val geofenceStates = mutableMapOf<Int, GeofenceState>()
  /**
   * Entries are only ever set to true, which keeps each waypoint id to one reminder.
   */
  private val reminderSent = mutableMapOf<Int, Boolean>()

  private val appContext = context.applicationContext
  private val locationSettings = DriverPreferences(appContext)

  init {
    lastLocation = ActiveTripState.currentLocation()
    waypointId = ActiveTripState.currentWaypoint()?.id
  }

  private fun shouldRemind(currentMillis: Long = System.currentTimeMillis()): Boolean {
    // Elvis binds tighter than &&. A null state, meaning no waypoint id, counts as remindable, and
    // otherwise entered plus exited stops reminders. In both cases 5 s must have passed since the
    // last processed update.
    return getGeofenceState()
      ?.let { it.enteredGeofence && it.exitedGeofence }
      ?.not()
      ?: true &&
        currentMillis - lastUpdateMillis >= minIntervalMillis
  }

  private fun onGeofenceEntered() {
  }

  private fun checkDeparture() {
    if (isReminderSent()) return
    // Once ActiveTripState reports arrival at the waypoint, no reminder is shown.
    if (isWaypointValid()) return
    if (waypointId != ActiveTripState.currentWaypoint()?.id) return
    showCompleteRideNotification()
    markReminderSent()
    sendDepartureEvent()
  }

  private fun checkArrival(location: Location) {
    if (isReminderSent()) return
    // Above about 5 mph the driver is still moving, so there is no arrival reminder; locations
    // without a speed pass this test.
    if (location.hasSpeed() && location.speed > speedThresholdMps) return
    if (isWaypointValid()) return
    if (waypointId != ActiveTripState.currentWaypoint()?.id) return
    showCompleteRideNotification()
    markReminderSent()
    // The notification and sent flag come first, so a missing lastLocation only drops the
    // analytics event.
    val distance = location.distanceTo(lastLocation ?: return)
    sendLocationEvent(location.speed, distance)
  }

  private fun markReminderSent(waypointID: Int? = waypointId) {
    if (waypointID == null) return
    reminderSent[waypointID] = true
  }

  /**
   * A missing entry yields a fresh, unstored state; callers must put it back into the map to keep
   * changes.
   */
  private fun getGeofenceState(waypointID: Int? = waypointId): GeofenceState? =
    waypointID?.let { geofenceStates[it] ?: GeofenceState() }

  private fun isReminderStale(currentMillis: Long = System.currentTimeMillis()) =
    currentMillis - lastReminderMillis >= reminderDelayMillis

  private fun isWaypointValid(waypoint: Int? = waypointId) =
    waypoint?.let { ActiveTripState.hasArrivedAt(it) } ?: false

  private fun isReminderSent(waypointID: Int? = waypointId) =
    waypointID?.let { reminderSent[it] } ?: false

  private fun showCompleteRideNotification() {
    val isPickUp = ActiveTripState.isCurrentPickUp()
    val title = when (isPickUp) {
      true -> R.string.waypoint_reminder_notif_pu_title
      else -> R.string.waypoint_reminder_notif_do_title
    }
    val content = when (isPickUp) {
      true -> R.string.waypoint_reminder_notif_pu_message
      else -> R.string.waypoint_reminder_notif_do_message
    }
    val disableAction = appContext.run {
      val disableReceiverIntent = Intent(this, DisableNotificationsReceiver::class.java)
      val text = getString(R.string.disable_this_reminder)
      // A fixed request code and identical intent mean every reminder shares one PendingIntent.
      val pendingIntent = PendingIntent.getBroadcast(this, 0, disableReceiverIntent, PendingIntent.FLAG_IMMUTABLE)
      NotificationCompat.Action(0, text,  pendingIntent)
    }
    val intentToTripOverview = ActiveTripState.currentTrip()?.let {
      TripIntents.createOverviewIntent(appContext, it, fromNotification = true)
    } ?: Intent(appContext, LaunchActivity::class.java)
    TripNotificationBuilder(appContext)
      .setTitleResource(title)
      .setMessageResource(content)
      .setIntent(intentToTripOverview)
      .setNotificationId(104)
      .setChannelId("COMPLETE_RIDE_REMINDER")
      .addAction(disableAction)
      .show()
  }

  private fun sendLocationEvent(speed: Float?, distance: Float?) {
    EnterGeofenceReminderEvent(
      buildEventData(speed, distance),
    ).also { getAnalytics(appContext).track(it) }
  }

  private fun sendDepartureEvent() {
    ExitGeofenceReminderEvent(
      buildEventData()
    ).also { getAnalytics(appContext).track(it) }
  }

  /**
   * Optional fields are added only when non-null; for example, a departure event carries the type
   * plus waypointId and tripID when known, but never speed or distance.
   */
  private fun buildEventData(speed: Float? = null, distance: Float? = null) =
    mutableMapOf<String, Any>("waypointType" to if (ActiveTripState.isCurrentPickUp()) "pickUp" else "dropOff")
      .also { waypointId?.also { id -> it["waypointId"] = id } }
      .also { tripId?.also { id -> it["tripID"] = id } }
      .also { speed?.also { s -> it["speedMetersPerSecond"] = s } }
      .also { distance?.also { d -> it["distanceMeters"] = d } }

  fun onLocationUpdate(location: Location) {
    if (
      shouldRemind()
      && locationSettings.waypointStatusRemindersEnabled()
    ) {
      if (
        lastLocation == null
        || isReminderStale()
      ) {
        // Without a current location the whole update is abandoned, and lastUpdateMillis is left
        // unchanged so the next update retries at once.
        lastLocation = ActiveTripState.currentLocation() ?: return
        waypointId = ActiveTripState.currentWaypoint()?.id
        lastReminderMillis = System.currentTimeMillis()
        tripId = ActiveTripState.currentTripId()
      }
      // Local copies give the non-null values the geofence checks need.
      val lastLocation = lastLocation ?: return
      val waypointId = waypointId ?: return

      // The state is never null here because waypointId is non-null.
      getGeofenceState(waypointId)?.also { geofenceState ->
          if (!geofenceState.enteredGeofence && location.distanceTo(lastLocation) <= geofenceRadiusMeters) {
            onGeofenceEntered()
            geofenceState.enteredGeofence = true
            geofenceStates[waypointId] = geofenceState
          }
          // The same distance is used as for entry, so entry and exit fire in one pass only at
          // exactly 400 m.
          if (
            geofenceState.enteredGeofence
            && !geofenceState.exitedGeofence
            && location.distanceTo(lastLocation) >= geofenceRadiusMeters
          ) {
            checkDeparture()
            geofenceState.exitedGeofence = true
            geofenceStates[waypointId] = geofenceState
          }
          // Arrival is checked on every processed pass while inside, including the pass that
          // entered.
          if (geofenceState.enteredGeofence && !geofenceState.exitedGeofence) {
            checkArrival(location)
          }
        }

      // Only processed passes move the throttle timestamp.
      lastUpdateMillis = System.currentTimeMillis()
    }
  }

}
