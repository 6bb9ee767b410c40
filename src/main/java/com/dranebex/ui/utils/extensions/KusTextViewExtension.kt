/*
 * Cuts a TextView's text to its maxLines after layout, keeping spans and ending it with three
 * dots.
 */
package com.dranebex.ui.utils.extensions

import android.view.ViewTreeObserver
import android.widget.TextView

fun TextView.ellipsizeSpannableTextView() {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistering first makes the truncation run only once, since setText lays the view
            // out again.
            this@ellipsizeSpannableTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val maxLines = this@ellipsizeSpannableTextView.maxLines
            val layout = this@ellipsizeSpannableTextView.layout
            if (layout.lineCount > maxLines) {
                val linesEnd = maxLines - 1
                val endOfLastLine: Int = layout.getLineEnd(linesEnd)
                // With maxLines 2, the text ends three characters before the end of line index 1,
                // leaving room for the dots.
                setText(text.subSequence(0, endOfLastLine - 3), TextView.BufferType.SPANNABLE)
                append("...")
            }
        }
    })
}
