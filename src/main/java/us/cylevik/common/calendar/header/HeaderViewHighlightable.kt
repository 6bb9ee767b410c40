/*
 * Extends the standard calendar header so its arrow buttons can mark highlighted neighbouring
 * pages. setHighlightedIndices stores the page indices and restyles the arrows at once from the
 * last index seen. highlightDay restyles them whenever the shown page changes and then records
 * that index. Until indices are set, the arrows keep the style from the inflated layout.
 */
package us.cylevik.common.calendar.header

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.extensions2.getDimensionPixels
import app.resources.DrawableIds
import org.joda.time.DateTime

class HeaderViewHighlightable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : HeaderViewStandard(context, attrs, defStyle) {

    /**
     * This stays null until setHighlightedIndices is called, and while it is null updateButtons
     * does nothing.
     */
    private var highlightedIndices : List<Int>? = null
    private val highlightedPadding = context.getDimensionPixels(R.dimen.cv_button_padding_highlighted)
    private val padding = context.getDimensionPixels(R.dimen.cv_button_padding)
    private var currentIndex = 0

    /**
     * Both branches set all four padding sides, so switching between states never leaves padding
     * from the other style behind.
     */
    private fun applyButtonStyle (imageButton : ImageView, highlighted : Boolean) {
        if (highlighted) {
            imageButton.setImageResource(DrawableIds.carrot_blue_highlighted)
            imageButton.setPadding(
                highlightedPadding,
                highlightedPadding,
                highlightedPadding,
                highlightedPadding
            )
        } else {
            imageButton.setImageResource(DrawableIds.carrot_blue)
            imageButton.setPadding(
                padding, padding,
                padding, padding)
        }
    }

    private fun updateButtons (index : Int) {
        highlightedIndices?.let {
            // The left arrow points to index - 1 and the right arrow to index + 1. With indices
            // [2, 5] and index 4, only the right arrow is highlighted.
            val isLeftHighlighted   = it.contains(index - 1)
            val isRightHighlighted  = it.contains(index + 1)

            applyButtonStyle(binding.buttonLeft, isLeftHighlighted)
            applyButtonStyle(binding.buttonRight, isRightHighlighted)
        }
    }

    override fun highlightDay(date: DateTime, index: Int, count: Int) {
        super.highlightDay(date, index, count)
        updateButtons(index)
        currentIndex = index
    }

    fun setHighlightedIndices (indices: List<Int>) {
        highlightedIndices = indices
        updateButtons(currentIndex)
    }
}
