/*
 * Incentive row in the ride list: it inflates its layout into itself, spans the parent's width
 * with wrapped height, and is never clickable.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.incentives

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.RowViewMarketplaceIncentiveBinding
import ridelist.model.RideListEntry
import us.cylevik.common.contract.BindableView

class IncentiveRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {

    /**
     * Passing this with attachToRoot true adds the inflated layout as this FrameLayout's own
     * child.
     */
    private val binding = RowViewMarketplaceIncentiveBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(model: RideListEntry?) {
    }

    override fun isItemClickable(): Boolean = false
}
