/*
 * A date header row in the rides list that shows the day and date, start and end time, an earnings
 * label and the earnings amount from a RideListItem's header model. setData also adjusts the
 * card's margins. A sticky header gets zero top and bottom margin; otherwise the first header gets
 * no top margin and every later one gets the standard margin on top.
 */
package com.teltanix.driver.myRides.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.TripHeaderBinding
import app.extensions2.setMargins
import app.extensions2.lazyContextDimen
import com.teltanix.driver.R
import marketplace.model.RideListItem
import us.cylevik.common.contract.BindableView

class MyRidesHeaderRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BindableView<RideListItem> {

    private val binding: TripHeaderBinding =
        TripHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read lazily from dimens and used only as the top gap above headers that are not first.
     */
    private val cardMarginTop by lazyContextDimen(R.dimen.standard_margin)

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Used for the sticky header, where any gap would show between the pinned card and the list.
     */
    private fun resetCardMargin() {
        binding.card.setMargins(topMargin = 0, bottomMargin = 0)
    }

    private fun applyCardMargin(isFirstHeader: Boolean) {
        val top = if (isFirstHeader) {
            0
        } else {
            cardMarginTop
        }

        binding.card.setMargins(topMargin = top)
    }

    /**
     * A null item or a missing header model returns early, so the previous text and margins stay.
     */
    override fun setData(item: RideListItem?) {
        item ?: return

        val model = item.headerModel ?: return
        binding.tripHeaderDate.text = model.dayAndDate
        binding.tripHeaderStartTime.text = model.startTime
        binding.tripHeaderEndTime.text = model.endTime
        binding.tripHeaderEst.text = model.earningsHeader
        binding.tripHeaderEstimatedEarnings.text = model.earnings

        // The sticky flag is checked first, so firstHeader is ignored for a sticky header.
        if (model.stickyHeader) {
            resetCardMargin()
        } else {
            applyCardMargin(model.firstHeader)
        }
    }
}
