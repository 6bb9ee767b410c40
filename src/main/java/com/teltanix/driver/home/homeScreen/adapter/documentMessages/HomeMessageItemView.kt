/*
 * Renders one HomeMessage as a tinted card holding text, an optional status icon and an optional
 * action button. Taps on the card or the button both become a click on this view, so one listener
 * set on it handles both. setData only ever shows the optional parts and reset hides them, so a
 * reused view must be reset before rebinding, or an icon or button from an earlier message stays
 * visible.
 */
package com.teltanix.driver.home.homeScreen.adapter.documentMessages

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.HomeMessageItemBinding
import app.extensions2.hide
import app.extensions2.show
import home.messages.HomeMessage
import us.cylevik.common.contract.BindableView

class HomeMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeMessage> {

    private val binding: HomeMessageItemBinding = inflate(context)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.cardView.setOnClickListener { onContainerClick(it) }
        binding.actionButton.setOnClickListener { onActionClick(it) }
    }

    private fun inflate(context: Context): HomeMessageItemBinding {
        return HomeMessageItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onContainerClick(view: View) {
        // Runs this view's own click listener; the tapped child passed in is not read.
        callOnClick()
    }

    private fun onActionClick(view: View) {
        callOnClick()
    }

    override fun reset() {
        binding.statusIcon.hide()
        binding.actionButton.hide()
    }

    /**
     * A null message leaves every field as it was.
     */
    override fun setData(item: HomeMessage?) {
        item?.let { data ->
            data.statusIcon?.let { icon ->
                binding.statusIcon.setImageResource(icon)
                binding.statusIcon.show()
            }
            data.buttonText?.let { text ->
                binding.actionButton.text = text
                binding.actionButton.show()
            }
            binding.message.text = data.message
            binding.message.setTextColor(data.textColor)
            binding.actionButton.setTextColor(data.textColor)
            binding.cardView.setBackgroundTintList(ColorStateList.valueOf(data.backgroundColor))
        }
    }
}
