/*
 * Fills a locked-ride row from a RowItem. The public `setData` unwraps the item's details and
 * passes them to a private overload, which writes the body, estimated earnings and qualification
 * label into the inflated layout.
 */
package com.teltanix.driver.marketplace.ui.lockedRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LockedRideRowViewBinding
import lockedride.LockedRideDetails
import marketplacerow.RowItem
import us.cylevik.common.contract.BindableView as DataView

/**
 * Row shown for a locked ride offer: body text, estimated earnings and qualification label.
 */
class LockedRideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attrs, defaultStyle), DataView<RowItem> {

    private val binding = LockedRideRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setLayoutParams(LayoutParams(-1, -2))
    }

    override fun isExpandable() = super.isExpandable()
    override fun hideDescription() = super.hideDescription()

    override fun setData(data: RowItem?) {
        // A null item skips binding, so text from earlier binding stays in place.
        data?.run { setData(details) }
    }

    private fun setData(data: LockedRideDetails?) {
        // Null details likewise leave every field untouched.
        data?.run {
            binding.lockedRideBody.text = body
            binding.estEarnings.text = estEarnings
            // A missing qualification label clears the text instead of keeping a stale value.
            binding.qualificationLabel.text = qualificationLabel ?: ""
        }
    }
}
