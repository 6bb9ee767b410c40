/*
 * Renders one rider tab as a name label, a profile image or initials, and a style reflecting
 * selection and completion. setData is the entry point: it sets the first name, picks image or
 * initials, then routes to the completed or incomplete style. Completed tabs show a checkmark and
 * a half-transparent image; incomplete ones hide it and restore full opacity.
 */
package com.teltanix.driver.view.riderTab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.teltanix.driver.R
import app.binding.RiderTabItemBinding
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show

class RiderTabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RiderTabItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val selectedTextColor = Color.WHITE
    /**
     * These hold lazy color values; the colorDefault getters at the bottom read value and convert
     * it with toInt() when an unselected style is applied.
     */
    private val incompleteTextColor = lazyContextColor(R.color.theme)
    private val completeTextColor = lazyContextColor(R.color.green_mountain_meadow)

    private fun applyStyle(selected: Boolean, completed: Boolean) {
        if (completed) setCompletedStyle(selected) else setIncompleteStyle(selected)
    }

    private fun setCompletedStyle(selected: Boolean) {
        binding.completedCheckmark.apply {
            show()
        }
        // Half opacity dims a completed rider's photo; setIncompleteStyle sets it back to 1 so a
        // view reused for an incomplete item isn't left dimmed.
        binding.riderImage.alpha = .5f
        if (selected) {
            binding.riderName.setTextColor(selectedTextColor)
            binding.contentLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_green_mountain_meadow_24_ripple)
        } else {
            binding.riderName.setTextColor(colorDefaultComplete)
            binding.contentLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_green_ice_24_ripple)
        }
    }

    private fun setImage(rider: RiderTabItem) {
        if (rider.profileUrl != null) {
            Glide.with(context).load(rider.profileUrl)
                .circleCrop()
                .placeholder(R.drawable.profile_non_binary_with_background)
                .into(binding.riderImage)
            binding.riderImage.show()
        } else {
            // Without a URL the image view is hidden and the initials text is filled in; with a
            // URL the initials text is left as it was.
            binding.riderImage.hide()
            binding.riderInitials.text = rider.initials
        }
    }


    private fun setIncompleteStyle(selected: Boolean) {
        binding.completedCheckmark.apply {
            hide()
        }
        binding.riderImage.alpha = 1f
        if (selected) {
            binding.riderName.setTextColor(selectedTextColor)
            binding.contentLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_theme_24_ripple)
        } else {
            binding.riderName.setTextColor(colorDefaultIncomplete)
            binding.contentLayout.setBackgroundResource(R.drawable.solid_rectangle_rounded_blue_squeeze_24_ripple)
        }
    }

    fun setData(item: RiderTabItem) {
        binding.riderName.text = item.firstName
        setImage(item)
        // Styling runs last, so text color and background follow the item's current selected and
        // completed flags.
        applyStyle(item.selected, item.completed)
    }


    private val colorDefaultComplete: Int
        get() = completeTextColor.value.toInt()

    private val colorDefaultIncomplete: Int
        get() = incompleteTextColor.value.toInt()
}
