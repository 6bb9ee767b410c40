/*
 * Renders one confirm-pick-up row. It inflates its layout into itself, fills the header and
 * confirm word from the bound item, and swaps the background and indicator images by the item's
 * checked flag.
 */
package com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.pickup.confirm.ConfirmPickUpItem
import com.teltanix.driver.R
import app.binding.ConfirmItemBinding
import us.cylevik.common.contract.BindableView

class ConfirmPickUpItemView : FrameLayout, BindableView<ConfirmPickUpItem> {

    private val binding: ConfirmItemBinding =
        ConfirmItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Each constructor path ends here, so the row always fills its parent's width and wraps
        // its content height.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: ConfirmPickUpItem?) {
        // A null item leaves the row showing whatever was bound before.
        item?.let {
            binding.header.text = it.header
            binding.confirmWord.text = it.confirmText

            setChecked(it.checked)
        }
    }

    /**
     * Both branches set the background and the indicator together, so a reused row never mixes the
     * two states.
     */
    private fun setChecked(checked: Boolean) {
        if (checked) {
            binding.rootLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_green_ice_4_ripple)
            binding.checkIndicator.setImageResource(R.drawable.check_circle_green)
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_blue_squeeze_4_ripple)
            binding.checkIndicator.setImageResource(R.drawable.outline_casper_grey)
        }
    }
}
