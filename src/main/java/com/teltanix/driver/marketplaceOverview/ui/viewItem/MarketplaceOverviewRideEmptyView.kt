/*
 * Shows an empty-state entry in the overview list that passes taps on its action view to an
 * optional RideActionListener. Only the constructor that takes a listener stores one. It first
 * runs the three-argument constructor, which wires the click handler, and then assigns the
 * listener. setData ignores its item, so the view looks the same for every bind.
 */
package com.teltanix.driver.marketplaceOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import i9.RideActionListener
import j9.OverviewItem
import us.cylevik.common.contract.BindableView as DataView
import app.binding.RideEmptyViewBinding as MarketplaceOverviewRideEmptyViewBinding
class MarketplaceOverviewRideEmptyView : FrameLayout,
    DataView<OverviewItem> {

    private val binding = MarketplaceOverviewRideEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: RideActionListener? = null


    // region Constructors
    constructor(context: Context): this(context, null)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    /**
     * Views built through the other constructors keep a null listener and ignore taps.
     */
    constructor(context: Context, listener: RideActionListener?): this(context, null, 0) {
        this.listener = listener
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int): super(context, set, defStyleAttr) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        binding.actionView.setOnClickListener(object: OnClickListener {
            override fun onClick(view: View?) {
                notifyListener()
            }
        })
    }
    // endregion

    // region DataView<OverviewItem> Implementation
    override fun setData(data: OverviewItem?) {}
    // endregion

    fun notifyListener() {
        // With no listener, a tap does nothing.
        listener?.onEmptyActionClicked()
    }
}
