/*
 * Shows one key and value pair of a vehicle property as a full-width row that is not clickable.
 */
package com.teltanix.driver.profile.vehicles.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.VehiclePropertyRowBinding
import us.cylevik.common.contract.BindableView
import app.vehicle.VehicleProperty

class VehiclePropertyRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<VehicleProperty> {

    private val binding = VehiclePropertyRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    //region BindableView
    override fun setData(vehicleProperty: VehicleProperty?) {
        // Unlike the other rows, a null property is not skipped. Both texts are set to empty, so a
        // reused view shows nothing stale.
        binding.vehicleKey.text = vehicleProperty?.key ?: ""
        binding.vehicleValue.text = vehicleProperty?.value ?: ""
    }

    override fun isItemClickable(): Boolean {
        return false
    }
    //endregion
}
