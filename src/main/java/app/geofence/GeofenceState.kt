/*
 * Per-waypoint flags for whether the 400 m zone was entered and then left.
 */
package app.geofence

class GeofenceState(
  var enteredGeofence: Boolean = false,
  var exitedGeofence: Boolean = false,
)
