package us.cylevik.common.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class CalendarGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GridView(context, attrs, defStyle) {

    /**
     * Int.MAX_VALUE shr 2 fits the 30-bit size field of a MeasureSpec, whose top two bits hold the
     * mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with all rows expanded so the grid never scrolls by itself
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
    }
}
