/*
 * Single-method callback that receives a WaypointRow. The adapter hands it to each row view it
 * creates.
 */
package app.waypoint

interface WaypointListener {
    fun bind(waypointRow: WaypointRow)
}
