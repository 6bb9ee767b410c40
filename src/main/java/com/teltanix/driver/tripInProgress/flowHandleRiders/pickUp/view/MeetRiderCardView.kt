/*
 * Card view that inflates its layout straight into itself and lets callers fill in a header, notes
 * and tags and toggle a checked look. The notes and tags setters call show() on their views after
 * filling them. Nothing in this class calls show()'s counterpart, so once shown they stay shown
 * for the life of this view.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GreetRiderCardBinding
import app.extensions2.show
import com.teltanix.driver.R

class MeetRiderCardView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = GreetRiderCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var checked = false

    /**
     * The check mark and the card background always switch together. For example, true gives the
     * green check circle on the green-ice background, and false gives the grey outline on the
     * link-water background.
     */
    fun setAsChecked(checked: Boolean) {
        this.checked = checked
        val checkMarkRes = if (checked) R.drawable.check_circle_green else R.drawable.outline_casper_grey
        val layoutRes = if (checked) R.drawable.solid_rectangle_rounded_green_ice_4 else R.drawable.solid_rectangle_rounded_blue_link_water_4
        binding.meetCheckMark.setImageResource(checkMarkRes)
        binding.contentLayout.setBackgroundResource(layoutRes)
    }

    fun setHeader(header: CharSequence) {
        binding.meetText.text = header
    }

    fun setNotes(notes: String) {
        with(binding.dorvaNexView) {
            text = notes
            show()
        }
    }

    /**
     * The tag list is handed whole to the tag view's own setTags, and an empty list is passed on
     * as it is.
     */
    fun setTags(tags: List<String>) {
        with(binding.tagView) {
            setTags(tags)
            show()
        }
    }
}
