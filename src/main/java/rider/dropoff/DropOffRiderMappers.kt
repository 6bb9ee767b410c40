/*
 * Turns a drop-off rider fragment's UI model into rider-notes input.
 */
package rider.dropoff

import com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment

internal fun DropOffRiderFragment.UiModel.toDataModel() =
    RiderNotesMapper.RiderDataModel(
        riderUuid,
        trip
    )
