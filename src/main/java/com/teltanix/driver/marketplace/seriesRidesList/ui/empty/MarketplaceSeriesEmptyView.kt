/*
 * Placeholder view for an empty series list. It inflates its binding directly into itself and, in
 * init, sets its own layout params to fill the parent's width and wrap its content height; it
 * takes no data.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MarketplaceSeriesEmptyBinding

class MarketplaceSeriesEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private val binding = MarketplaceSeriesEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These params are set on the view itself, so a parent that assigns its own params after
        // construction replaces them.
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
