/*
 * Renders one trip stop as a card whose style depends on the stop's phase. Past stops get a
 * checkmark and green completion text. Current and future stops get bold headers, the time, and
 * either a nested rider list or stop text. Colors and font sizes are resolved lazily from
 * resources on first use. reset hides the checkmark and rider list, and setData then shows what
 * the phase needs, choosing the background last for every phase, including null.
 */
package com.teltanix.driver.tripInProgress.overview.adapterSteps

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.assets.TypefaceProvider
import app.binding.TripStepRowBinding
import app.extensions2.getColorCompat
import app.extensions2.getDimensionPixels
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView
import app.rider.info.RiderInfoAdapter
import app.trip.model.TripPhase
import app.sellerio.TripStepItem
import com.teltanix.driver.R

class TripStepRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<TripStepItem> {
    private val binding = TripStepRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val greenEmerald by lazy { context.getColorCompat(R.color.green_emerald) }
    private val colorMineShaft by lazy { context.getColorCompat(R.color.mine_shaft) }
    private val fontSizeSM by lazy { context.getDimensionPixels(R.dimen.font_size_SM).toFloat() }
    private val fontSizeMedSM by lazy {
        context.getDimensionPixels(R.dimen.font_size_MED_SM).toFloat()
    }

    private val riderInfoAdapter = RiderInfoAdapter()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.riderInfoRv.adapter = riderInfoAdapter
    }

    /**
     * Maps a phase to its card background. A null phase uses the same drawable as FUTURE.
     */
    private fun stateBackgroundRes(state: TripPhase?): Int {
        return when (state) {
            TripPhase.PAST -> R.drawable.rectangle_rounded_gallery_grey_4
            TripPhase.CURRENT -> R.drawable.solid_rectangle_rounded_picton_blue_white_ice_4
            TripPhase.FUTURE -> R.drawable.solid_rectangle_rounded_blue_link_water_4
            null -> R.drawable.solid_rectangle_rounded_blue_link_water_4
        }
    }

    override fun reset() {
        binding.checkmark.hide()
        binding.riderInfoRv.hide()
    }

    override fun setData(item: TripStepItem?) {
        with(binding) {
            header.text = item?.header
            val state = item?.stepState
            if (state == TripPhase.FUTURE || state == TripPhase.CURRENT) {
                // The size is passed in raw pixels with COMPLEX_UNIT_PX, so it is not scaled again
                // as sp.
                stopInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeMedSM)
                stopInfo.setTextColor(colorMineShaft)
                header.typeface = TypefaceProvider.getCentraNo2Bold(context)
                stopInfo.text = item?.rideInfo
                time.text = item?.time

                val riderInfoItems = item?.riderInfoItems
                // Without rider items, stopInfo is shown instead of the rider list.
                if (riderInfoItems != null) {
                    // Layout is unsuppressed so the new items can lay out, then suppressed again
                    // to freeze the nested list's layout and scrolling.
                    riderInfoRv.suppressLayout(false)
                    riderInfoAdapter.setItems(riderInfoItems.toMutableList())
                    riderInfoRv.show()
                    riderInfoRv.suppressLayout(true)
                    stopInfo.hide()
                } else {
                    stopInfo.show()
                }
            } else if (state == TripPhase.PAST) {
                header.typeface = TypefaceProvider.getCentraNo2Book(context)
                time.text = ""
                stopInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSM)
                stopInfo.setTextColor(greenEmerald)
                // With no completedDescription, the text falls back to the completed string
                // resource.
                stopInfo.text = item?.completedDescription ?: context.getString(R.string.completed)
                stopInfo.show()
                checkmark.show()
            }
            // For a null item or phase, only the header text and this default background change,
            // and other views keep their earlier content.
            contentLayout.setBackgroundResource(stateBackgroundRes(state))
        }
    }
}
