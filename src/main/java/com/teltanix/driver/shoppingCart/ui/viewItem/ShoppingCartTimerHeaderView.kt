/*
 * Shows a single timer string in a full-width, non-clickable header row.
 */
package com.teltanix.driver.shoppingCart.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShoppingCartHeaderBinding
import us.cylevik.common.contract.BindableView

class ShoppingCartTimerHeaderView @JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null, defStyle : Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<String> {

    private val binding = ShoppingCartHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null string becomes empty, so it clears the old text rather than keeping it.
     */
    override fun setData(headerString : String?) = binding.timerText.setText(headerString.orEmpty())

    override fun isItemClickable() = false

    override fun unbind() = super.unbind()

    override fun reset() = super.reset()
}
