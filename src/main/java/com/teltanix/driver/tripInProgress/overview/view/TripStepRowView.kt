/*
 * Binds one trip step item into a row whose look follows the step's status. setData sets the
 * header, then picks a style branch: FUTURE and CURRENT show stop info, time and tags with a
 * regular header, while PAST shows a bold header, an emptied time and a green completed label with
 * the checkmark. The background is chosen last from the same status, so a null item or status
 * still gets the link-water drawable. clear() hides the checkmark and tags, which setData itself
 * only ever shows.
 */
package com.teltanix.driver.tripInProgress.overview.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.overview.model.TripStepStatus
import app.sellerio.TripStepItem
import jl.boldTypeface
import jl.regularTypeface
import us.cylevik.common.contract.BindableView as DataView
import utils.ResourceUtils
import app.extensions2.hide
import app.extensions2.show
import app.binding.SelleRioRowViewBinding
class TripStepRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), DataView<TripStepItem> {

    /**
     * attachToRoot is true, so the inflated layout is added as this frame's child during
     * construction.
     */
    private val binding = SelleRioRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each colour and size is resolved on first use and then kept, so resources are read at most
     * once per row.
     */
    private val greenEmerald: Int by lazy { ResourceUtils.getColor(context, R.color.green_emerald) }
    private val colorMineShaft: Int by lazy { ResourceUtils.getColor(context, R.color.mine_shaft) }
    private val fontSizeSM: Float by lazy { ResourceUtils.getDimension(context, R.dimen.font_size_SM) }
    private val fontSizeMedSM: Float by lazy { ResourceUtils.getDimension(context, R.dimen.font_size_MED_SM) }


    private fun backgroundForStatus(status: TripStepStatus?): Int = when (status) {
        TripStepStatus.PAST -> R.drawable.rectangle_rounded_gallery_grey_4
        TripStepStatus.CURRENT -> R.drawable.solid_rectangle_rounded_picton_blue_white_ice_4
        else -> R.drawable.solid_rectangle_rounded_blue_link_water_4
    }

    /**
     * A null or empty list hides the tag view rather than handing it no tags.
     */
    private fun setTags(tagNames: List<String>?) {
        val tagContainer = binding.tagView

        if (tagNames.isNullOrEmpty()) {
            tagContainer.hide()
            return
        }

        tagContainer.show()
        tagContainer.setTags(tagNames)
    }

    override fun clear() {
        binding.checkmark.hide()
        binding.tagView.hide()
    }

    override fun setData(data: TripStepItem?) {
        binding.header.text = data?.header
        when (data?.status) {
            // This branch leaves the checkmark as it is; clear() is the call that hides it.
            TripStepStatus.FUTURE, TripStepStatus.CURRENT -> {
                // getDimension returns pixels, hence COMPLEX_UNIT_PX. Both branches set size and
                // colour, so a reused row drops the other status's style.
                binding.stopInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeMedSM)
                binding.stopInfo.setTextColor(colorMineShaft)
                binding.header.typeface = regularTypeface(context)
                binding.stopInfo.text = data?.stopInfo
                binding.time.text = data?.time
                setTags(data?.tags)
            }
            TripStepStatus.PAST -> {
                binding.header.typeface = boldTypeface(context)
                // Tags are left untouched in this branch.
                binding.time.text = ""
                binding.stopInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSM)
                binding.stopInfo.setTextColor(greenEmerald)
                binding.stopInfo.setText(R.string.completed)
                binding.checkmark.show()
            }
            else -> Unit
        }

        // Example: CURRENT gives the picton-blue drawable, while null data falls to the else case
        // and gets link-water.
        binding.container.setBackgroundResource(backgroundForStatus(data?.status))
    }
}
