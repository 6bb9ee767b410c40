/*
 * Builds setup models for the rider contact, rider notes, contact-riders, drop-off and pick-up
 * screens, mostly from TripStateManager's active trip, which is read again on each call.
 */
package app.ride

import android.content.Context
import app.rider.contact.toSetUpModel
import app.trip.TripStateManager
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity
import com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import rider.details.RiderDetailsItem
import rider.details.createUiSetUpModel
import welnoRel.RiderInfoMapper
import us.cylevik.client.data.Trip

class TripModelFactory(private val context: Context) {
    private val currentTrip: Trip? get() = TripStateManager.activeTrip

    fun buildRiderContactModel(item: RiderDetailsItem): RiderContactActivity.SetUpModel {
        // Throws NullPointerException when no trip is active or the trip's uuid is null, so call
        // it only while a trip with a uuid is active.
        return item.riderInfo.toSetUpModel(currentTrip!!.uuid!!)
    }

    fun buildRiderNotesModel(item: RiderDetailsItem): DorvaNexActivity.UiSetUpModel {
        // The only builder that does not read the active trip, so it still works when no trip is
        // active.
        return item.createUiSetUpModel(context)
    }

    /**
     * Throws NullPointerException when no trip is active, as do the drop-off and pick-up builders
     * below.
     */
    fun buildContactRidersModel(): MeltaFenActivity.SetUpModel =
        RiderInfoMapper.buildSetUpModel(currentTrip!!, context)

    fun buildDropOffModel(): DropOffRiderActivity.UiSetUpModel =
        DropOffRiderActivity.UiSetUpModel(trip = currentTrip!!)

    fun buildPickUpModel(): PickUpRiderActivity.UiSetUpModel =
        PickUpRiderActivity.UiSetUpModel(trip = currentTrip!!)
}
