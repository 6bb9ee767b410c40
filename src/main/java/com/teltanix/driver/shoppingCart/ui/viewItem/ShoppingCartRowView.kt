/*
 * Shows one cart entry's ride details: start and end times, estimated earnings, date, a nested
 * list of stop addresses and optional tags. A remove button passes the bound item to a listener,
 * which only the two-argument constructor supplies. setData stores the item, fills the views and
 * then freezes the address list's layout. reset undoes that freeze and hides the tags, so it must
 * run before the view is bound to a new item.
 */
package com.teltanix.driver.shoppingCart.ui.viewItem

import adapters.AddressRowAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import shoppingcart.ui.model.CartItem
import app.binding.ShoppingCartRowBinding
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView

class ShoppingCartRowView @JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null, defStyle : Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<CartItem> {

    /**
     * Inflated with attachToParent true, so the row layout becomes a child of this FrameLayout.
     */
    private val binding = ShoppingCartRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = AddressRowAdapter()
    private var cartItem : CartItem? = null
    /**
     * Stays null when the view is built through the XML-style constructors, so taps on remove then
     * do nothing.
     */
    private var clickListener : OnCartItemClickListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.stopAddressList.adapter = adapter
        binding.removeButton.setOnClickListener { handleClick(it) }
    }

    constructor(context : Context, listener : OnCartItemClickListener) : this(context) {
        clickListener = listener
    }

    private fun handleClick(view : View) = notifyClickListener()
    private fun notifyClickListener() {
        // Taps before any setData, or after setData(null), are ignored.
        cartItem ?: return
        clickListener?.onCartItemClick(cartItem!!)
    }

    override fun unbind() = super.unbind()

    override fun isItemClickable() = false

    /**
     * Lets the address list lay out new items again and hides tags, because setData only shows the
     * tag view when tags are non-null.
     */
    override fun reset() {
        binding.stopAddressList.suppressLayout(false)
        binding.tagView.hide()
    }

    override fun setData(data : CartItem?) {
        cartItem = data

        // cartItem is stored before this return, so an item without rideModel still reaches the
        // listener while the views keep their earlier text.
        val rideDetails = data?.rideModel ?: return
        val addressList = rideDetails.addressList.toMutableList()
        binding.tripStartTime.setText(rideDetails.startTime)
        binding.tripEndTime.setText(rideDetails.endTime)
        binding.estEarnings.setText(rideDetails.estEarnings)
        binding.tripDate.setText(rideDetails.date)
        adapter.setItems(addressList)

        rideDetails.tags?.let { tagList ->
            binding.tagView.setTags(tagList)
            binding.tagView.show()
        }

        // Lock the layout from changing after all the views been loaded
        binding.stopAddressList.suppressLayout(true)
    }

    interface OnCartItemClickListener {
        fun onCartItemClick(cartItem : CartItem)
    }
}
