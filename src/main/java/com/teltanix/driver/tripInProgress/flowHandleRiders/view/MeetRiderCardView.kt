/*
 * A card for the meet-rider step that inflates its layout into itself. A single checked flag
 * drives both the check icon and the card background, which keeps the two in step. The header text
 * setter leaves visibility as it is, while setting notes or tags also makes that view visible.
 * Nothing here hides those views again.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.GreetRiderCardBinding as GreetRiderCardViewBinding
import app.extensions2.show

class MeetRiderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // region Members

    private val binding = GreetRiderCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    // endregion

    // region Setters

    fun setAsChecked(isChecked: Boolean) {
        // Checked uses the green circle with the green background, and unchecked uses the grey
        // outline with the blue background.
        val iconResId = if (isChecked) {
            R.drawable.check_circle_green
        } else R.drawable.outline_casper_grey

        val backgroundResId = if (isChecked) {
            R.drawable.solid_rectangle_rounded_green_ice_4
        } else R.drawable.solid_rectangle_rounded_blue_link_water_4

        binding.checkImage.setImageResource(iconResId)
        binding.cardBackground.setBackgroundResource(backgroundResId)
    }

    fun setHeader(header: CharSequence) {
        binding.meetTv.text = header
    }

    fun setNotes(notes: String) {
        binding.dorvaNexView.text = notes
        binding.dorvaNexView.show()
    }

    /**
     * The list is handed straight to the tag view, and the view is shown even when the list is
     * empty.
     */
    fun setTags(tags: List<String>) {
        binding.tagView.setTags(tags)
        binding.tagView.show()
    }

    // endregion
}
