/*
 * Hosts a list of waypoint rows: the inflated layout's waypointsView is given one WaypointsAdapter
 * at construction, and each setData call passes a new list of TripRepository items to that
 * adapter.
 */
package com.teltanix.driver.view.riderWaypoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewRiderWaypointsBinding
import app.trip.item.WaypointItem as TripRepository
import com.teltanix.driver.view.riderWaypoints.adapter.WaypointsAdapter

class RiderWaypointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewRiderWaypointsBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = WaypointsAdapter()

    init {
        binding.waypointsView.setAdapter(adapter)
    }

    fun setData(items: List<TripRepository>) {
        // The adapter receives a new mutable copy of the list, not the caller's own list.
        adapter.setItems(items.toMutableList())
    }
}
