/*
 * Builds a full-width home list row from a fixed rounded connector layout; binding leaves it
 * unchanged, since setData reads nothing from the item.
 */
package com.teltanix.driver.home.homeScreen.adapter.connectors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.RoundedConnectorItemBinding
import app.home.HomeListItem
import us.cylevik.common.contract.BindableView

class RoundedConnectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {
    private val binding: RoundedConnectorItemBinding = inflate(context)
    override fun isItemClickable() = false

    init {
        // Full parent width and content height, so the row's height comes from the inflated
        // layout.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun inflate(context: Context): RoundedConnectorItemBinding =
        RoundedConnectorItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Any item, including null, renders the same row.
     */
    override fun setData(item: HomeListItem?) {

    }
}
