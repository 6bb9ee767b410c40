package app.pickup2

import com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment

/**
 * Builds the mapper input from the fragment's UI model.
 */
fun PickUpRiderFragment.UiModel.toRiderInput(): PickUpRiderMapper.RiderInput =
    PickUpRiderMapper.RiderInput(riderUuid = riderUuid, trip = trip)
