/*
 * Returns true only when an active trip UUID exists and differs from this trip's non-null UUID.
 */
package app.ixsato

fun TripLeaveModel.isActiveTripChanged() =
    activeTripUuid != null
            && activeTripUuid != trip.uuid
            && trip.uuid != null
