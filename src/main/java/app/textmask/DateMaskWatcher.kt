/*
 * Formats typed text into a date mask chosen through setMask. onTextChanged rebuilds the formatted
 * string from the digits in the raw text, and afterTextChanged writes it back into the field, but
 * only in INPUT mode. The formatted field is the state the two callbacks share, so onTextChanged
 * must run before afterTextChanged for each edit.
 */
package app.textmask

import android.text.Editable
import datepicker.DateFormatPattern
import datepicker.DatePickerMode
import textutils.DigitUtils
import textutils.EditableUtils

class DateMaskWatcher : MaskedTextWatcher() {
    private var pattern: DateFormatPattern = DateFormatPattern.MM_DD_YYYY
    private var mode: DatePickerMode = DatePickerMode.INPUT
    private var formatted: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reformat until the result no longer changes.
        do {
            val old = formatted
            formatText(s.toString())
        } while (old != formatted)
    }

    override fun afterTextChanged(editable: Editable?) {
        // Writing into the editable starts the watcher again; the inequality check ends that cycle
        // once the field holds the formatted text.
        if (mode == DatePickerMode.INPUT && editable != null && editable.toString() != formatted) {
            EditableUtils.replaceText(
                editable = editable,
                start = 0,
                end = editable.length,
                text = formatted
            )
        }
    }

    // Places the typed digits into the date pattern, inserting its separator characters.
    private fun formatText(s: String) {
        val digits = DigitUtils.digitsOnly(s)
        // Digits beyond the pattern's total length are dropped.
        val end = if (pattern.totalLength < digits.length) pattern.totalLength else digits.length

        // patternCount counts the separators inserted so far, so i + patternCount is the current
        // position in the pattern.
        var patternCount = 0
        val result = StringBuilder()
        for (i in 0 until end) {
            if (i + patternCount < pattern.toPlaceholderPattern().length) {
                val p = pattern.toPlaceholderPattern()[i + patternCount]
                val d = digits[i]
                if (p == pattern.placeholder) {
                    result.append(d)
                } else {
                    // A separator position takes no digit, so the current digit is placed right
                    // after the separator.
                    patternCount++
                    result.append(p)
                    if (d.isDigit()) {
                        result.append(d)
                    }
                }
            }
        }
        formatted = result.toString()
    }

    override fun setMask(mask: String) {
        // A mask that cannot be parsed falls back to MM_DD_YYYY.
        this.pattern = DateFormatPattern.parse(mask) ?: DateFormatPattern.MM_DD_YYYY
    }

    override fun getMask(): String {
        return this.pattern.toPlaceholderPattern()
    }

    override fun setMode(mode: DatePickerMode) {
        this.mode = mode
    }
}
