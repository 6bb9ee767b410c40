/*
 * List row that only displays the show-more layout. It implements BindableView but binds nothing
 * from the entry.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MarketplaceShowMoreBinding
import ridelist.model.RideListEntry
import us.cylevik.common.contract.BindableView

class MarketplaceListShowMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {
    private val binding =
        MarketplaceShowMoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any entry, including null, leaves the view unchanged, so its content comes only from the
     * inflated layout.
     */
    override fun setData(data: RideListEntry?) {
        // not really any data to bind in here
    }
}
