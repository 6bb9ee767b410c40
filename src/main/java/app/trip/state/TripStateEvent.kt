/*
 * Lists the event kinds that the trip manager's LiveData state can carry.
 */
package app.trip.state

enum class TripStateEvent {
    CANCELED,
    COMPLETED,
    GENERIC_STATE_CHANGE
}
