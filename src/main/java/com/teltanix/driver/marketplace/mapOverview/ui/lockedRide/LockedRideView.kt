/*
 * A FrameLayout row that inflates its binding into itself and fills three texts from the
 * qualification info on a RideDetailModel. Its width is fixed once, in init, at 88% of the
 * screen's x size.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.lockedRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LockedRideRowBinding
import app.qualification.QualificationInfo
import app.driver.trips.RideDetailModel
import app.assets.ViewHelper
import us.cylevik.common.contract.BindableView

class LockedRideView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attr, defStyle), BindableView<RideDetailModel> {

    private val binding = LockedRideRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Example: an x of 1080 gives 950.4, which is truncated to 950 pixels wide, and the height
        // matches the parent.
        val dp = ViewHelper.getScreenSize(context).x * 0.88
        val pixels = dp.toInt()
        val params = LayoutParams(pixels, LayoutParams.MATCH_PARENT)
        layoutParams = params
    }

    override fun setData(data: RideDetailModel?) {
        // A null model or a null lockedRideModel leaves the current texts unchanged.
        setData(data?.lockedRideModel)
    }

    private fun setData(data: QualificationInfo?) {
        data ?: return
        binding.lockedRideBody.text = data.bodyText
        binding.estEarnings.text = data.potentialEarnings
        // A null qualification clears the label to empty.
        binding.qualificationLabel.text = data.qualification ?: ""
    }
}
