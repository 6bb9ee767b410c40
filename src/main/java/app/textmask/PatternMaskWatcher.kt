/*
 * Formats typed text into a digit pattern in which each '#' takes one digit and every other
 * character is inserted as a separator. onTextChanged rebuilds formatted from the digits, and
 * afterTextChanged writes it back into the field only in INPUT mode.
 */
package app.textmask

import android.text.Editable
import datepicker.DatePickerMode
import textutils.EditableUtils

class PatternMaskWatcher : MaskedTextWatcher() {
    companion object {
        private val notDigitsPattern: Regex = "[^\\d]".toRegex()
    }

    private var pattern: String = "##/####"
    private var mask: String = "MM/yyyy"
    /**
     * Caps how many digits formatText reads.
     */
    private var maxLength: Int = 7
    private var formatted: String = ""
    private var mode: DatePickerMode = DatePickerMode.INPUT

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
        // Writing back starts the watcher again; the inequality check ends that cycle.
        if (mode == DatePickerMode.INPUT && editable != null && editable.toString() != formatted) {
            EditableUtils.replaceText(
                editable = editable,
                start = 0,
                end = editable.length,
                text = formatted
            )
        }
    }

    // Places the typed digits into the pattern, inserting its separator characters.
    private fun formatText(s: String) {
        // Example: with ##/#### and input 1220, 1 and 2 fill the first two slots, the slash is
        // inserted before the second 2, and 0 follows, giving 12/20.
        val digits = s.replace(notDigitsPattern, "")
        val end = if (maxLength < digits.length) maxLength else digits.length

        var patternCount = 0
        val result = StringBuilder()
        for (i in 0 until end) {
            // Once the pattern is full, the remaining digits are skipped.
            if (i + patternCount < pattern.length) {
                val p = pattern[i + patternCount]
                val d = digits[i]
                if (p == '#') {
                    result.append(d)
                } else {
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
        // The letters M and y, in either case, become '#', so MM/yyyy gives ##/####.
        this.pattern = mask
            .replace("M", "#", true)
            .replace("y", "#", true)
        this.mask = mask
    }

    override fun getMask(): String {
        return this.pattern
    }

    override fun setMode(mode: DatePickerMode) {
        this.mode = mode
    }
}
