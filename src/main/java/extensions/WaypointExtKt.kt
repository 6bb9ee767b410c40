/*
 * Uses the location's name, then the account location's, or null if both are missing.
 */
package extensions

import us.cylevik.client.data.Waypoint

fun Waypoint.getWaypointName() = location?.name ?: accountLocation?.name
