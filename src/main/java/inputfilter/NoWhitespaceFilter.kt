package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops every whitespace character from typed or pasted text.
 */
class NoWhitespaceFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source ?: return null
        val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
        // Null keeps the source as it is.
        return if (kept.length == end - start) null else kept
    }
}
