/*
 * Show-more row of the series list, bound through BindableView over SeriesListItem like the header
 * and ride rows. Its content comes from the inflated layout; in init it sets its own params to
 * fill the parent's width and wrap its height.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MarketplaceSeriesShowMoreBinding
import app.marketplace.seriesrides.SeriesListItem
import us.cylevik.common.contract.BindableView

class MarketplaceSeriesShowMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<SeriesListItem> {
    private val binding =
        MarketplaceSeriesShowMoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: SeriesListItem?) {
    }
}
