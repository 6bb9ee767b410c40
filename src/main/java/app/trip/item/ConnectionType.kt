/*
 * Held by WaypointItem as connectionType, which is always one of these three values.
 */
package app.trip.item

enum class ConnectionType {
    NONE,
    CONNECTING,
    TERMINATING
}
