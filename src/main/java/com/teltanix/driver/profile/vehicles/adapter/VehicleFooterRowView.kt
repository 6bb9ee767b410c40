/*
 * Shows a footer row with a description and an action button, both filled from the actionModel of
 * a VehicleSelection. A press on the button is passed on as a click on the whole row, so a
 * listener set on the row view receives it.
 */
package com.teltanix.driver.profile.vehicles.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewVehicleFooterRowBinding
import us.cylevik.common.contract.BindableView
import app.vehicle.VehicleSelection

class VehicleFooterRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
    BindableView<VehicleSelection> {

    private val binding = ViewVehicleFooterRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.actionButton.setOnClickListener(::onRowClick)
    }

    //region BindableView
    override fun setData(data: VehicleSelection?) {
        // A null selection, or one without an actionModel, returns early and leaves the texts from
        // the previous bind in place.
        val actionModel = data?.actionModel ?: return

        binding.description.text = actionModel.header
        binding.actionButton.text = actionModel.buttonText
    }
    //endregion

    private fun onRowClick(view: View) {
        // callOnClick runs the row's own OnClickListener, if one is set, rather than handling the
        // press inside the button.
        callOnClick()
    }
}
