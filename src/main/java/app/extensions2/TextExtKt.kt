/*
 * Text helpers for blank checks, splitting and styling. Each styling function copies the text into
 * a new SpannableStringBuilder and sets one span over a range. The substring variants find the key
 * first and return the text unchanged when it is absent. The receiver is never modified, so
 * callers must use the returned value. The file also copies text to the clipboard with an optional
 * toast.
 */
package app.extensions2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import app.text2.LineHeightOffsetSpan
import app.text2.CustomTypefaceSpan

/**
 * Null, empty and whitespace-only text all count as blank; trim removes only leading and trailing
 * whitespace.
 */
fun CharSequence?.isBlankText() = this?.trim()?.isEmpty() ?: true

val CharSequence?.isBlankText: Boolean
    /**
     * The property and static forms call the same check; the JvmName annotations keep their Java
     * names from clashing.
     */
    @JvmName("isBlankTextValue") get() = isBlankText()

@JvmName("isBlankTextOf")
fun isBlankText(text: CharSequence?): Boolean = text.isBlankText()

/**
 * Text without the delimiter comes back whole. A leading delimiter gives an empty first segment,
 * for example " a b" yields "".
 */
fun CharSequence.firstSegment(delimiter: String = " ") = split(delimiter).firstOrNull().orEmpty()

fun CharSequence.lastSegment(delimiter: String = " ") = split(delimiter).lastOrNull().orEmpty()

/**
 * Drops every non-digit character, for example "a-1 b2" becomes "12".
 */
fun CharSequence.removeNonDigits() = this.replace(Regex("\\D"), "")

/**
 * With a null context the original text is returned unstyled, so the result is a CharSequence
 * rather than always a Spannable.
 */
fun CharSequence.textAppearance(style: Int, context: Context?) =
    context?.let {
        TextAppearanceSpan(it, style).let { appearanceSpan ->
            SpannableStringBuilder(this).apply {
                setSpan(
                    appearanceSpan,
                    0,
                    this@textAppearance.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    } ?: this

/**
 * The span covers start inclusive to start + length exclusive. The range must lie inside the text,
 * or setSpan throws.
 */
fun CharSequence.typefaceRange(typeface: Typeface, start: Int, length: Int): Spannable {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                CustomTypefaceSpan(typeface),
                start,
                start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Matches case-insensitively and styles only the first occurrence. A null typeface returns the
 * text unchanged.
 */
fun CharSequence.typefaceSubstring(typeface: Typeface?, key: String): CharSequence {
    if (typeface == null) {
        return this
    }
    val i = indexOf(string = key, ignoreCase = true)

    return if (i >= 0) {
        typefaceRange(typeface, i, key.length)
    } else {
        this
    }
}

fun CharSequence.sizeRange(lineHeight: Int, start: Int, length: Int): Spannable {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                LineHeightOffsetSpan(lineHeight),
                start,
                start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Same lookup rule as typefaceSubstring: only the first case-insensitive match is styled, and the
 * text is unchanged when the key is missing.
 */
fun CharSequence.sizeSubstring(lineHeight: Int, key: String): CharSequence {
    val i = indexOf(string = key, ignoreCase = true)

    return if (i >= 0) {
        sizeRange(lineHeight, i, key.length)
    } else {
        this
    }
}

fun CharSequence.colorRange(@ColorInt color: Int, start: Int, length: Int): Spannable {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                ForegroundColorSpan(color),
                start,
                start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Covers the whole text; empty text gives a zero-length span.
 */
fun CharSequence.withTypeface(typeface: Typeface): CharSequence {
    return typefaceRange(typeface, 0, this.length)
}

fun CharSequence.colorWhole(@ColorInt color: Int): CharSequence {
    return colorRange(color, 0, this.length)
}

fun CharSequence.colorSubstring(@ColorInt color: Int, key: String): CharSequence {
    val i = indexOf(string = key, ignoreCase = true)

    return if (i >= 0) {
        colorRange(color, i, key.length)
    } else {
        this
    }
}

fun CharSequence.makeBold(start: Int, length: Int): Spannable {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}

/**
 * Unlike the color, size and typeface variants, this search is case-sensitive.
 */
fun CharSequence.boldSubstring(key: String): CharSequence {
    val i = indexOf(key)

    return if (i >= 0) {
        makeBold(i, key.length)
    } else {
        this
    }
}

/**
 * Bolds the first occurrence of each key in turn. Each step copies the previous result along with
 * its spans, so earlier bold ranges survive later steps.
 */
fun CharSequence.boldSubstrings(keys: List<String>): CharSequence {
    return keys.fold(this) { acc, current ->
        acc.boldSubstring(current)
    }
}

fun CharSequence.copyToClipboard(
    context: Context,
    label: String = "clipboard_text",
    successMessageResId: Int? = null
) {
    // Without a clipboard service the copy is skipped silently, but the toast can still show.
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, this))

    // The toast appears only below API 33; from Android 13 the system shows its own copy
    // confirmation.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        successMessageResId?.let {
            context.showShortToast(it)
        }
    }
}
