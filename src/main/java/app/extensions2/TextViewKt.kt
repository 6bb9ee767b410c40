package app.extensions2

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.text2.CustomTypefaceSpan

/**
 * Makes [length] characters starting from [start] bold within the TextView.
 *
 * @param start The starting index of the range to make bold.
 * @param length The number of characters to make bold.
 */
fun TextView.boldRange(start: Int, length: Int) {
    // Spans already on the text are kept. start + length must lie within the text, or setSpan
    // throws. With exclusive edges, text inserted at either end is not bolded.
    text = SpannableStringBuilder(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Makes [textToBold] within the TextView bold. Nothing changes if the substring isn't found.
 *
 * @param textToBold The substring that will be made bold.
 */
fun TextView.boldSubstring(textToBold: String) {
    // Case-sensitive, and only the first occurrence is bolded.
    val index = text.toString().indexOf(textToBold)
    if (index < 0) return
    boldRange(index, textToBold.length)
}

/**
 * Makes [textToColor] within the TextView colored. Nothing changes if the substring isn't found.
 *
 * @param textToColor The substring that will be made colored.
 */
fun TextView.colorSubstring(color: Int, textToColor: String) {
    // Case-sensitive, and only the first occurrence is colored.
    val index = text.toString().indexOf(textToColor)
    if (index < 0) return
    text = SpannableStringBuilder(text).apply {
        setSpan(
            ForegroundColorSpan(color), index, index + textToColor.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}

/**
 * Applies the given typeface (font type) to the last occurrence of a substring within a TextView.
 *
 * @param typeface The typeface to apply to the substring.
 * @param key The substring that will be styled with the given typeface.
 */
fun TextView.applyTypefaceToSubstring(typeface: Typeface?, key: String) {
    // A null typeface leaves the text unchanged.
    if (typeface == null) return

    // Find the index of the last occurrence of the key in the TextView's text, ignoring case
    val startIdx = text.toString().lastIndexOf(key, ignoreCase = true)
    if (startIdx < 0) return

    // Because matching ignores case, the span covers key.length characters from the match,
    // whatever their case.
    text = SpannableStringBuilder(text).apply {
        setSpan(
            CustomTypefaceSpan(typeface), startIdx, startIdx + key.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}

/**
 * Sets a typeface style for the TextView.
 *
 * @param style One of the Typeface.NORMAL, BOLD, etc.
 */
fun TextView.setTypefaceStyle(style: Int) {
    // The current typeface is reset to NORMAL before the style is applied, so a bold view set to
    // ITALIC ends up italic only, not bold italic.
    setTypeface(Typeface.create(typeface, Typeface.NORMAL), style)
}

/**
 * Shows or removes strike-through canceling line.
 *
 * @param strikeThrough Whether to show or remove the strike-through line.
 */
fun TextView.setStrikeThrough(strikeThrough: Boolean) {
    paintFlags = if (strikeThrough) {
        // Only the strike-through bit changes. All other paint flags are kept.
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
