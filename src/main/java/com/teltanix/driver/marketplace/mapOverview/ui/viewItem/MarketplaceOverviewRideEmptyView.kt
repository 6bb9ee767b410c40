/*
 * An empty-state ride card that fills the parent's width and wraps its height, showing fixed
 * content whatever RideDetailModel it is bound to. Its close-map button forwards each click to the
 * optional ActionCallback given through the secondary constructor.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.RideEmptyViewBinding
import app.callback3.ActionCallback
import app.driver.trips.RideDetailModel
import us.cylevik.common.contract.BindableView

class MarketplaceOverviewRideEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    BindableView<RideDetailModel> {

    private val binding: RideEmptyViewBinding = RideEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ActionCallback? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.closeMapButton.setOnClickListener { notifyListener() }
    }

    /**
     * Delegates to the primary constructor, so init wires the button before the listener is
     * stored; this is harmless because notifyListener reads the field only when a click happens.
     */
    constructor(context: Context, listener: ActionCallback?) : this(context) {
        this.listener = listener
    }

    /**
     * Does nothing when no callback was supplied.
     */
    fun notifyListener() {
        listener?.onAction()
    }

    /**
     * The bound model is ignored, so rebinding never changes what this card shows.
     */
    override fun setData(data: RideDetailModel?) = Unit
}
