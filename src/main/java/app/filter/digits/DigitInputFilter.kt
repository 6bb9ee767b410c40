/*
 * Android InputFilter for digit-by-digit entry into a fixed-position pattern, deciding each
 * keystroke by dend, the end of the replaced range in the current text. A single digit may be
 * rejected, passed through, zero-padded or preceded by the separator. A multi-character paste is
 * broken into characters, and each one is run back through filter against the text built so far.
 */
package app.filter.digits

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

internal open class DigitInputFilter(private val separator: String) : InputFilter {

    companion object DEFAULTS {
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        if (source.isNullOrEmpty()) {
            return ""
        }

        // paste: accept input junk and filter bad characters out
        if (end - start > 1) {
            return StringBuilder().apply {
                var filteredOutStart = 0
                for (index in 0 until source.length) {
                    val subSource: CharSequence = source[index].toString()
                    val filteredOutEnd = filteredOutStart + 1
                    val filteredOut = this@DigitInputFilter.filter(
                        subSource,
                        filteredOutStart,
                        filteredOutEnd,
                        SpannableString.valueOf(this),
                        length - 1,
                        length
                    )
                    append(filteredOut)
                    filteredOutStart = filteredOutEnd
                }
            }
        }

        // we need the number the user typed
        if (!TextUtils.isDigitsOnly(source) || dend >= 10) {
            return ""
        }

        val num: Int = source.toString().toInt()
        // Examples: at dend 0, 5 gives 05; at dend 1, after a leading 1, 3 is rejected; at dend 2,
        // with dest 02, the digit 3 gives the separator then 03; at dend 4, after a 3 at index 3,
        // 2 is rejected; dend 6 to 9 pass the digit through.
        when (dend) {
            0 -> return prependZeroIfAboveOne(num, source)
            1 -> return filterHourFirstDigit(dest!!, num, source)
            2 -> return separator.toString().plus(prependZeroIfNeeded(num, dest, source))
            3 -> return prependZeroIfNeeded(num, dest, source)
            4 -> return filterMinutes(num, dest!!, source)
            5 -> return separator.toString().plus(source)
        }

        return source
    }

    private fun prependZeroIfNeeded(num: Int, dest: Spanned?, source: CharSequence): String {
        return if (isDayOutOfRange(num, dest!!)) "0$source" else source.toString()
    }

    private fun prependZeroIfAboveOne(num: Int, source: CharSequence) =
        if (num > 1) "0$source" else source

    private fun filterMinutes(num: Int, dest: Spanned, source: CharSequence) =
        if (num > 9 || (dest[3] == '3' && num > 1)) "" else source

    private fun filterHourFirstDigit(dest: Spanned, num: Int, source: CharSequence) =
        if (dest[0] == '1' && num > 2) "" else source

    private fun isDayOutOfRange(num: Int, dest: Spanned) =
        num > 3 || (dest.subSequence(0, 2).toString() == "02" && num == 3)

}
