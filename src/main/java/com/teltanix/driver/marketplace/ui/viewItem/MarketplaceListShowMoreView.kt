/*
 * Provides a fixed full-width show-more row whose content comes entirely from its inflated layout.
 */
package com.teltanix.driver.marketplace.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView as DataView
import r8.RowItem
import app.binding.MarketplaceShowMoreBinding as MarketplaceListShowMoreViewBinding
/**
 * This view will display a show-more row of the marketplace list
 */
class MarketplaceListShowMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<RowItem> {

    init {
        // The binding is not stored because no child view is changed after inflation.
        MarketplaceListShowMoreViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Binding does nothing, so the row looks the same for every RowItem, including null.
     */
    override fun setData(data: RowItem?) {
    }
}
