/*
 * Shows ride and commute distance and duration, booster and label text and a rider description
 * from a RideInfoUiModel, and passes the riders to a RiderAdapter behind a horizontal list. The
 * list is wired once in init. Each non-null setData call runs reset and then overwrites every text
 * field.
 */
package com.teltanix.driver.marketplaceRideDetails.common.rideInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltanix.driver.R
import app.binding.RideInfoViewBinding
import us.cylevik.common.contract.BindableView as DataView
import decoration.OffsetItemDecoration
import extensions.dimensionPixelSize
import rideinfomodel.RideInfoUiModel
import riders.RiderAdapter
import uh.j_2

/**
 * A view displaying ride info such as ride and commute stats and the riders' information.
 */
class RideInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), DataView<RideInfoUiModel> {

    private val binding = RideInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val riderAdapter = RiderAdapter()

    init {
        // The offset dimension is negated before it goes to the decoration, so a 6px dimension
        // gives -6.
        val profileImageOverlap = -dimensionPixelSize(context, R.dimen.profile_image_offset)
        binding.riderList.adapter = riderAdapter
        binding.riderList.h(
            OffsetItemDecoration(profileImageOverlap)
        )
        // Horizontal and not reversed, so riders follow adapter order from the start edge.
        binding.riderList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A null model leaves the view as it was.
     */
    override fun setData(rideInfoUiModel: RideInfoUiModel?) {
        rideInfoUiModel?.run {
            reset()
            binding.rideMilesValue.text = rideMiles
            binding.rideMinutesValue.text = rideMinutes
            binding.commuteMilesValue.text = commuteMiles
            binding.commuteMinutesValue.text = commuteMinutes

            riderAdapter.s(j_2.b0(riders))
            binding.riderDescription.text = riderDescription

            binding.boosterValue.text = booster
            binding.commuteStatsLabel.text = commuteStatsLabel
        }
    }
}
