package rider.dropoff

import com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment

/**
 * Carries the fragment's rider and trip into the input for DorvaNexMapper.buildModel.
 */
internal fun DropOffRiderFragment.UiModel.toDataModel() =
    DorvaNexMapper.RiderDataModel(
        riderUuid,
        trip
    )
