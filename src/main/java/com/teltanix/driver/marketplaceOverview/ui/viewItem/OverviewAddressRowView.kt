/*
 * Binds one AddressItem into a numbered address row that fills the parent's width and wraps its
 * height. setData writes the position followed by a period, so position 3 reads "3.", and sets the
 * address text. A null item reads "null." and clears the text. isEmpty always reports false.
 */
package com.teltanix.driver.marketplaceOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import j9.AddressItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.OverviewAddressRowBinding as ViewOverviewAddressRowBinding
class OverviewAddressRowView: FrameLayout, DataView<AddressItem>{

    private val binding = ViewOverviewAddressRowBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): this(context, null)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int): super(context, set, defStyleAttr) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    // region DataView<AddressItem> Implementation
    override fun setData(data: AddressItem?) {
        binding.addressNumber.text = "${data?.position}."
        binding.addressText.text = data?.text
    }

    override fun isEmpty(): Boolean = false
    // endregion
}
