/*
 * The two kinds of stop a WaypointItem can anchor: PICK_UP or DROP_OFF.
 */
package app.trip.item

enum class AnchorType {
    PICK_UP,
    DROP_OFF
}
