package meltaFen

import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity

/**
 * Maps each rider detail to its uuid, keeping the order and size of prilaRix.
 */
val MeltaFenActivity.SetUpModel.riderNames: List<String>
    get() = prilaRix.map { it.uuid }
