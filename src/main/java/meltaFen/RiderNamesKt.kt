/*
 * Exposes a setup model's rider details as their uuid values.
 */
package meltaFen

import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity

val MeltaFenActivity.SetUpModel.riderNames: List<String>
    get() = riderDetails.map { it.uuid }
