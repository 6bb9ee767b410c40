/*
 * Converts a TripLeaveInput either into a TripLeaveModel by copying fields, or into a
 * TripStateInfo.
 */
package app.ixsato

fun TripLeaveInput.toTripLeaveModel() = TripLeaveModel(
    trip = trip,
    leaveBy = leaveBy,
    activeTripUuid = activeTripUuid,
    didScrollToBottom = didScrollToBottom,
)

/**
 * Throws NullPointerException if the trip's state or planned start is null.
 */
fun TripLeaveInput.toTripStateInfo() = TripStateInfo(
    state = trip.state!!,
    plannedStartsAt = trip.plannedStartsAt!!,
    timeZoneName = trip.timeZoneName,
    leaveBy = leaveBy
)
