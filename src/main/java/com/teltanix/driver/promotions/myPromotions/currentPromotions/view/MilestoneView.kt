/*
 * Renders one milestone badge with its ride count, styling the badge image, its opacity and the
 * count colour from the milestone state. reset restores the opacity and colour that applyStatus
 * changes. applyStatus never sets them back itself, so a reused view keeps a faded badge or the
 * upcoming colour unless reset runs before the next setData.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MilestoneBinding
import app.extensions2.lazyContextColor
import us.cylevik.common.contract.BindableView
import com.teltanix.driver.R
import milestone.MilestoneModel
import milestone.MilestoneState

class MilestoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<MilestoneModel> {

    private val binding = MilestoneBinding.inflate(LayoutInflater.from(context), this, true)

    private val colorUpcoming by lazyContextColor(R.color.cutty_sark_green50)
    private val colorDefault by lazyContextColor(android.R.color.white)

    /**
     * IN_PROGRESS and COMPLETED use the same badge image, and COMPLETED is told apart only by half
     * opacity. Any other state leaves the badge and text as they were.
     */
    private fun applyStatus(status: MilestoneState) =
        when (status) {
            MilestoneState.IN_PROGRESS ->
                binding.rideBadge.setImageResource(R.drawable.promotions_milestone_badge)
            MilestoneState.UPCOMING -> {
                binding.rideBadge.setImageResource(R.drawable.promotions_milestone_badge_upcoming)
                binding.rideCount.setTextColor(colorUpcoming)
            }
            MilestoneState.COMPLETED -> {
                binding.rideBadge.alpha = 0.5f
                binding.rideBadge.setImageResource(R.drawable.promotions_milestone_badge)
            }
            else -> Unit
        }

    override fun reset() {
        binding.rideBadge.alpha = 1f
        binding.rideCount.setTextColor(colorDefault)
    }

    override fun setData(data: MilestoneModel?) {
        // A null model changes nothing, so text and styling from the previous bind stay visible.
        if (data != null) {
            binding.rideCount.text = data.rideCount
            applyStatus(data.milestoneState)
        }
    }

    /**
     * Reports the milestone as not clickable to the BindableView contract.
     */
    override fun isItemClickable() = false

}
