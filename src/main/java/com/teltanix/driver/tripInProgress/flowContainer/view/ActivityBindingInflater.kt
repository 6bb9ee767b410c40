/*
 * Gives the activity a reusable function that inflates its TripFlowBinding from the activity's own
 * layout inflater.
 */
package com.teltanix.driver.tripInProgress.flowContainer.view

import androidx.appcompat.app.AppCompatActivity
import app.binding.TripFlowBinding

internal class ActivityBindingInflater(
    private val activity: AppCompatActivity
) : () -> TripFlowBinding {
    override fun invoke(): TripFlowBinding = activity.layoutInflater.let { TripFlowBinding.inflate(it) }
}
