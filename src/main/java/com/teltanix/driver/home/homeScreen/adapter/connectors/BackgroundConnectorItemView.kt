/*
 * Inflates a fixed connector layout into a full-width home list row that takes no data from the
 * item it is bound to and reports itself as not clickable.
 */
package com.teltanix.driver.home.homeScreen.adapter.connectors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.BackgroundConnectorItemBinding
import app.home.HomeListItem
import us.cylevik.common.contract.BindableView

class BackgroundConnectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {
    /**
     * Declared before init, so the layout is inflated and attached as this view's child before the
     * layout params are set.
     */
    private val binding: BackgroundConnectorItemBinding = inflate(context)
    override fun isItemClickable() = false

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun inflate(context: Context): BackgroundConnectorItemBinding =
        BackgroundConnectorItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(item: HomeListItem?) {

    }
}
