/*
 * Span that makes each line it covers taller by adding height to both the bottom and the descent
 * of the font metrics. For example, a height of 8 moves both down by 8. Nothing changes when no
 * metrics are passed.
 */
package app.text2

import android.graphics.Paint
import android.text.style.LineHeightSpan

class LineHeightOffsetSpan(
    private val height: Int,
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        top: Int,
        bottom: Int,
        fontMetrics: Paint.FontMetricsInt?
    ) {
        fontMetrics?.apply {
            this.bottom += height
        }

        fontMetrics?.apply {
            this.descent += height
        }
    }
}
