/*
 * Builds UI models for the confirm-pickup and early-pickup sheets and decides whether a pickup is
 * early. Both builders find the rider among the trip's unique passengers and use
 * RiderDetailsMapper for the rider details. Timing uses whole minutes until the trip's current
 * estimated arrival, or 0 when there is none.
 */
package belririo

import android.content.Context
import app.assets.RiderHelper
import app.trip.TripWaypoints
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.ConfirmPickUpSheetFragment
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.earlyPickUp.EarlyPickUpSheetFragment
import com.teltanix.driver.view.prilaRix.RiderDetailsMapper
import org.joda.time.DateTime
import org.joda.time.Minutes
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip

object PickUpSheetModelFactory {

    /**
     * Joda's minutesBetween counts whole minutes and drops any remainder, so an arrival 150
     * seconds after now gives 2, and one 30 seconds before now gives 0.
     */
    private fun minutesUntilPickUp(now: DateTime = DateTime(), trip: Trip): Int {
        val estimatedArrivalOfNextStop = TripWaypoints.currentEstimatedArrival(trip) ?: return 0
        return Minutes.minutesBetween(now, estimatedArrivalOfNextStop).minutes
    }

    fun buildConfirmPickUpSheet(
        riderUuid: String,
        trip: Trip,
        context: Context
    ): ConfirmPickUpSheetFragment.UiModel {
        val passengers: List<Passenger> = RiderHelper.getUniquePassengers(trip)
        // first throws NoSuchElementException when no unique passenger has this uuid, so callers
        // must pass a rider who is on the trip.
        val passengerData: Passenger = passengers.first { it.uuid == riderUuid }
        val firstName: String = passengerData.firstName ?: ""
        val codeWord: String = passengerData.codeWord ?: ""
        // A missing date of birth is replaced by DateTime(), so the UI model never receives null here.
        val dateOfBirth: DateTime = passengerData.dateOfBirth ?: DateTime()
        val timeZoneName: String? = passengerData.timeZoneName
        val riderDetails = passengerData.let {
            RiderDetailsMapper.createUiModel(
                rider = passengerData,
                context = context
            )
        }

        return ConfirmPickUpSheetFragment.UiModel(
            firstName,
            codeWord,
            dateOfBirth,
            riderUuid,
            timeZoneName,
            riderDetails
        )
    }

    fun buildEarlyPickUpSheet(
        riderUuid: String,
        trip: Trip,
        context: Context
    ): EarlyPickUpSheetFragment.UiModel {
        val passengers: List<Passenger> = RiderHelper.getUniquePassengers(trip)
        val passengerData: Passenger = passengers.first { it.uuid == riderUuid }
        // This uses the current clock rather than a time from the caller, so near a minute
        // boundary it can differ from an earlier isEarlyPickUp check.
        val minutesEarly = minutesUntilPickUp(trip = trip)

        return passengerData.let {
            val riderDetails = RiderDetailsMapper.createUiModel(
                rider = passengerData,
                context = context
            )

            EarlyPickUpSheetFragment.UiModel(
                minutesEarly,
                riderDetails
            )
        }
    }

    fun isEarlyPickUp(now: DateTime, trip: Trip): Boolean {
        val minutesUntilPickup = minutesUntilPickUp(now = now, trip = trip)
        val earlyPickupThresholdInMinutes = 1 // One minute or more
        // An arrival 90 seconds away truncates to 1 minute and counts as early; 59 seconds, or a
        // missing estimate, gives 0 and does not.
        return minutesUntilPickup >= earlyPickupThresholdInMinutes
    }
}
