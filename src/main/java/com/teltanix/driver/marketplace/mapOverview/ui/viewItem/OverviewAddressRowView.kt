/*
 * One numbered row of a stop list, filling the width and wrapping its height, that shows a stop's
 * position followed by a period and its address. Rows report themselves as not clickable.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.OverviewAddressRowBinding
import app.driver.trips.AddressStop
import us.cylevik.common.contract.BindableView

class OverviewAddressRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
        BindableView<AddressStop> {
    private val binding: OverviewAddressRowBinding = OverviewAddressRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun setData(data: AddressStop?) {
        // A stop at position 3 renders as "3.".
        binding.addressNumber.text = "${data?.position}."
        binding.addressText.text = data?.address
    }

    /**
     * Tells the BindableView contract's user that this row takes no item clicks.
     */
    override fun isItemClickable(): Boolean = false
}
