/*
 * Binds the header part of a RowItem to a single title view inside a full-width, wrap-height row.
 */
package com.teltanix.driver.marketplace.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView as DataView
import r8.RowItem
import app.binding.MarketplaceListHeaderBinding as MarketplaceListHeaderViewBinding
/**
 * This view will display a header row of the marketplace list
 */
class MarketplaceListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<RowItem> {

    private val binding = MarketplaceListHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: RowItem?) {
        // When data or its header is null, the title keeps whatever text it had from an earlier
        // bind.
        data?.header?.let {
            binding.headerTitle.text = it.title
        }
    }
}
