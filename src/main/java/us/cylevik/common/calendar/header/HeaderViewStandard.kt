/*
 * Renders a calendar header with the month name and left and right arrow buttons, and acts as a
 * DayView. highlightDay shows the month of the given date and hides any arrow that would move past
 * the first or last of count pages. Arrow clicks go to the DayViewInteraction passed to
 * setInteraction. The binding is protected so subclasses can restyle the arrows.
 */
package us.cylevik.common.calendar.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.assets.DateTimeUtils
import app.calendar.picker.DayView
import app.calendar.picker.DayViewInteraction
import app.extensions2.hide
import app.extensions2.show
import app.resources.ViewIds
import org.joda.time.DateTime
import app.binding.HeaderStandardBinding
open class HeaderViewStandard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), DayView, View.OnClickListener {

    /**
     * This stays null until setInteraction is called, so arrow clicks before then are ignored.
     */
    private var interaction : DayViewInteraction?   = null
    protected val binding   = HeaderStandardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        binding.buttonLeft.setOnClickListener(this)
        binding.buttonRight.setOnClickListener(this)
    }

    override fun highlightDay(date: DateTime, index: Int, count: Int) {
        binding.monthText.text =
            formatMonth(
                date
            )

        val buttonLeft  = binding.buttonLeft
        val buttonRight = binding.buttonRight

        // With count 3, index 0 shows only the right arrow, index 2 only the left arrow, and index
        // 1 both. A single page hides both arrows.
        if (count <= 1) {
            buttonLeft.hide()
            buttonRight.hide()
        } else {
            if (index == 0) {
                buttonLeft.hide()
                buttonRight.show()
            } else if (index == count - 1) {
                buttonLeft.show()
                buttonRight.hide()
            } else {
                buttonLeft.show()
                buttonRight.show()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.buttonLeft  -> interaction?.onInteractionStarted()
            ViewIds.buttonRight -> interaction?.onInteractionEnded()
        }
    }

    override fun setInteraction(interaction: DayViewInteraction) {
        this.interaction = interaction
    }

    private fun formatMonth(date: DateTime): String {
        // The "MMMM" pattern gives the full month name, such as "March", with no year.
        val month = DateTimeUtils.formatDate(date, null, "MMMM")
        return month
    }
}
