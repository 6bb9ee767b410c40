/*
 * Locked-ride row in the ride list: it takes the locked-ride info from the bound entry and writes
 * its body, estimated earnings and qualification name into the row.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.lockedRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LockedRideRowViewBinding
import app.qualification.QualificationInfo
import ridelist.model.RideListEntry
import us.cylevik.common.contract.BindableView

class LockedRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {

    private val binding = LockedRideRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(model: RideListEntry?) {
        // The QualificationInfo? argument selects the private overload below, so this is not a
        // recursive call.
        this.setData(model?.lockedRideModel)
    }

    private fun setData(info: QualificationInfo?) {
        // A null info changes nothing, so the row keeps whatever text it last showed.
        info?.let {
            binding.lockedRideBody.text = it.bodyText
            binding.estEarnings.text = it.potentialEarnings
            binding.qualificationLabel.text = it.qualification ?: ""
        }
    }
}
