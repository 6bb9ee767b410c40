/*
 * Shows a vehicle's title as a header above a nested list of its properties. The list uses one
 * VehiclePropertyListAdapter per row, attached once in init. Each setData call replaces the
 * adapter's items, and the row reports itself as not clickable.
 */
package com.teltanix.driver.profile.vehicles.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.VehicleItemRowBinding
import us.cylevik.common.contract.BindableView
import app.vehicle.VehicleSelection
import app.profile.vehicles.VehiclePropertyListAdapter

class VehicleItemRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<VehicleSelection> {

    private val binding = VehicleItemRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = VehiclePropertyListAdapter()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.vehiclePropertiesList.setAdapter(adapter)
    }

    //region BindableView
    override fun setData(vehicleSelection: VehicleSelection?) {
        // A null selection returns early and keeps the header and items from the earlier bind.
        vehicleSelection ?: return
        binding.header.text = vehicleSelection.title
        // A null property list becomes an empty list, so rows left from an earlier binding are
        // cleared. toMutableList hands the adapter a new list instead of the selection's own.
        adapter.setItems(vehicleSelection.vehicleProperties?.toMutableList() ?: mutableListOf())
    }

    override fun isItemClickable(): Boolean {
        return false
    }
    //endregion
}
