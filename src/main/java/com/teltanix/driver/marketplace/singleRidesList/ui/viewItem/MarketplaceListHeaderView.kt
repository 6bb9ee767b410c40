/*
 * List row that shows the title of a RideListEntry's header model. It implements BindableView so
 * that a list can bind entries to it.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MarketplaceListHeaderBinding
import ridelist.model.RideListEntry
import us.cylevik.common.contract.BindableView

class MarketplaceListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {
    private val binding =
        MarketplaceListHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null entry, or one without a header model, leaves the previous title in place when the row
     * is reused.
     */
    override fun setData(data: RideListEntry?) {
        data?.headerModel?.let {
            binding.headerText.text = it.title
        }
    }
}
