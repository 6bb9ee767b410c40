/*
 * A list row that only hands the content model of a RideListItem to an embedded ride content view
 * and sizes itself to full width and wrapped height.
 */
package com.teltanix.driver.myRides.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.MyRidesRowBinding
import marketplace.model.RideListItem
import us.cylevik.common.contract.BindableView

class MyRidesRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BindableView<RideListItem> {

    private val binding: MyRidesRowBinding =
        MyRidesRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A null item or a null content model skips binding, so the embedded view keeps whatever it
     * showed for the previous item.
     */
    override fun setData(item: RideListItem?) {
        item ?: return

        val model = item.contentModel
        if (model != null) {
            binding.rideContentView.setData(model)
        }
    }
}
