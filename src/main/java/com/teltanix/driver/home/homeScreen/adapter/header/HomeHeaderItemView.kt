/*
 * Shows a header and sub-header text pair in the home list. setData keeps the item's HeaderModel
 * and copies its two strings into the inflated layout. The view reports itself as not clickable.
 */
package com.teltanix.driver.home.homeScreen.adapter.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.binding.HomeHeaderItemBinding
import app.ui.header.HeaderModel
import app.home.HomeListItem
import us.cylevik.common.contract.BindableView

/**
 * View with a text header
 */
class HomeHeaderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

    private val binding: HomeHeaderItemBinding = HomeHeaderItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private lateinit var header: HeaderModel

    /**
     * Full width, but only as tall as the two lines of text need.
     */
    init {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
    }

    override fun setData(item: HomeListItem?): Unit = with(binding) {
        // A null item, or one with no header, leaves the previous text on screen.
        item?.header?.let { headerModel ->
            header = headerModel
            headerText.text = headerModel.header
            subHeaderText.text = header.subHeader
        }
    }

    override fun isItemClickable(): Boolean = false
}
