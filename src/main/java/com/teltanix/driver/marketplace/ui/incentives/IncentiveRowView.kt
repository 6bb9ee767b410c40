/*
 * Inflates a fixed incentive layout into a full-width, content-height row and ignores any bound
 * data.
 */
package com.teltanix.driver.marketplace.ui.incentives

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RowViewMarketplaceIncentiveBinding
import marketplacerow.RowItem
import us.cylevik.common.contract.BindableView as DataView

/**
 * Incentive row whose content comes entirely from its layout.
 */
class IncentiveRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attrs, defaultStyle), DataView<RowItem> {

    init {
        // The binding is not kept because nothing in the layout is updated after inflation.
        RowViewMarketplaceIncentiveBinding.inflate(LayoutInflater.from(context), this, true)
        setLayoutParams(LayoutParams(-1, -2))
    }

    override fun isExpandable() = false
    /**
     * Any RowItem, null included, is accepted and discarded.
     */
    override fun setData(data: RowItem?) = Unit
}
