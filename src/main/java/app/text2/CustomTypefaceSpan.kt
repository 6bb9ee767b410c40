/*
 * Span that swaps in a given typeface both when text is drawn and when it is measured, so widths
 * match what is painted, and that fakes bold or italic when the previous style had them but the
 * new typeface does not.
 */
package app.text2

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    private fun applyTypeface(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps only the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 3 and inv(2) = 1, so only fake bold is
        // applied. A paint with no typeface counts as style 0, so nothing is faked.
        val fakeStyle = oldStyle and typeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(drawState: TextPaint) = applyTypeface(drawState)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)
}
