/*
 * Shows summaries of the rides before and after the current one from a NextPrevRideUiModel.
 * setData picks one of two states. When neither adjacent ride exists, only the no-rides message is
 * shown. Otherwise the divider appears, and setPrevRideStats and setNextRideStats each show either
 * a filled group or that side's own empty placeholder.
 */
package com.teltanix.driver.marketplaceRideDetails.nextPrevRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.NextPrevRideBinding as ViewNextPrevRideBinding
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.hide
import app.extensions2.show
import nextprevmodel.AdjacentRideUiModel
import nextprevmodel.NextPrevRideUiModel

internal class NextPrevRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), DataView<NextPrevRideUiModel> {

    private val binding = ViewNextPrevRideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Gives the view full width and content height by default.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Fills and shows the next-ride group for a model; for null, the elvis branch shows the empty
     * placeholder instead.
     */
    private fun setNextRideStats(nextRideStats: AdjacentRideUiModel?) = nextRideStats?.run {
        binding.nextRideEmpty.hide()
        binding.nextRideHeader.text = header
        binding.nextRideTime.text = time
        binding.nextRideAddress.text = address
        binding.nextRideStats.text = stats
        binding.nextRideGroup.show()
    } ?: run {
        binding.nextRideEmpty.show()
        binding.nextRideGroup.hide()
    }

    private fun setPrevRideStats(prevRideStats: AdjacentRideUiModel?) = prevRideStats?.run {
        binding.prevRideEmpty.hide()
        binding.prevRideHeader.text = header
        binding.prevRideTime.text = time
        binding.prevRideAddress.text = address
        binding.prevRideStats.text = stats
        binding.prevRideGroup.show()
    } ?: run {
        binding.prevRideEmpty.show()
        binding.prevRideGroup.hide()
    }

    override fun setData(nextPrevRideUiModel: NextPrevRideUiModel?) {
        // A null model yields two nulls and so falls into the no-rides state.
        val prev = nextPrevRideUiModel?.previousRide
        val next = nextPrevRideUiModel?.nextRide

        if (prev == null && next == null) {
            binding.divider.hide()
            binding.prevRideEmpty.hide()
            binding.nextRideEmpty.hide()
            binding.nextRideGroup.hide()
            binding.prevRideGroup.hide()
            binding.noRides.show()
        } else {
            binding.divider.show()
            binding.noRides.hide()
            // For example, with the previous ride absent and the next present, the previous-side
            // placeholder appears beside the filled next-ride group.
            setPrevRideStats(prev)
            setNextRideStats(next)
        }
    }

    /**
     * Always returns false for the BindableView interactivity query.
     */
    override fun isInteractive(): Boolean {
        return false
    }
}
