package com.teltanix.driver.marketplaceOverview.ui.lockedRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LockedRideRowBinding as MapOverviewLockedRideRowBinding
import overview.OverviewItem
import rides.LockedRideDetails
import screen.ScreenMetrics
import us.cylevik.common.contract.BindableView as DataView

/**
 * A View that presents the LockedRide trip item.
 */
class LockedRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<OverviewItem> {

    private val binding: MapOverviewLockedRideRowBinding

    init {

        binding = MapOverviewLockedRideRowBinding
            .inflate(LayoutInflater.from(context), this, true)

        // the row takes 88% of the screen width
        val layoutWidth = (ScreenMetrics.getScreenSize(context).x * 0.88).toInt()
        layoutParams = LayoutParams(layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Sets data from [item] into the view
     *
     * @param item a [OverviewItem]
     */
    override fun setData(item: OverviewItem?) {
        // A null item or null lockedRideDetails leaves the views showing their previous text.
        setData(item?.lockedRideDetails)
    }

    /**
     * Sets data from [details] into the view
     *
     * @param details a [LockedRideDetails] or null
     */
    private fun setData(details: LockedRideDetails?) {

        details?.let {
            binding.lockedRideBody.text = it.body
            binding.estEarnings.text = it.estimatedEarnings
            // A null label clears the text instead of keeping the label from an earlier item.
            binding.qualificationLabel.text = it.qualificationLabel ?: ""
        }
    }
}
