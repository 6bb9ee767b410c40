/*
 * Shows a CartItem's header as left and right texts in a full-width, non-clickable row. Each bind
 * overwrites both texts from headerModel, and nothing is cleared between binds.
 */
package com.teltanix.driver.shoppingCart.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import shoppingcart.ui.model.CartItem
import shoppingcart.ui.model.HeaderModel
import app.binding.ViewShoppingCartStatHeaderBinding
import us.cylevik.common.contract.BindableView

class ShoppingCartStatHeaderView @JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null, defStyle : Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<CartItem> {

    private val binding =
        ViewShoppingCartStatHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(cartItem : CartItem?) {
        // A null item or a missing headerModel returns early and leaves the previous texts on
        // screen.
        val header : HeaderModel = cartItem?.headerModel ?: return
        
        with(binding) {
            leftHeader.setText(header.leftHeader)
            rightHeader.setText(header.rightHeader)
        }
    }

    override fun isItemClickable() = false

    override fun unbind() = super.unbind()

    override fun reset() = super.reset()

}
