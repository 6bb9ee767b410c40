/*
 * Describes three fixed date layouts; each parses user text into a Date and renders a '#' mask for
 * input fields. The companion object maps any pattern string back to one of the three layouts. It
 * does this by changing the pattern's separator to '/' and then comparing the result exactly.
 */
package datepicker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

enum class DateFormatPattern(val pattern: String) {
    MM_DD_YYYY("MM/dd/yyyy"),
    DD_MM_YYYY("dd/MM/yyyy"),
    YYYY_MM_DD("yyyy/MM/dd");

    val monthLength = 2
    val dayLength = 2
    val yearLength = 4
    private val padLength = 2
    /**
     * Digits plus two separators: 2+2+4+2 = 10, the length of "12/31/2024".
     */
    val totalLength = monthLength + dayLength + yearLength + padLength

    fun parse(input: String?): Date? {
        if (input == null || input.isEmpty()) {
            return null
        }

        val format = SimpleDateFormat(pattern, Locale.US)
        // Strict parsing, so "13/01/2024" under MM_DD_YYYY fails and yields null instead of
        // rolling over into the next year.
        format.isLenient = false
        return try {
            format.parse(input)
        } catch (e: Exception) {
            null
        }
    }

    fun toPlaceholderPattern(): String {
        val placeholder = placeholder.toString()

        // Letters are matched ignoring case, so "MM/dd/yyyy" becomes "##/##/####".
        return pattern
            .replace("M", placeholder, true)
            .replace("y", placeholder, true)
            .replace("d", placeholder, true)
    }

    val placeholder: Char = '#'

    companion object PatternLookup {

        private fun stripFormatChars(input: String?) : String? {
            if (input == null || input.isEmpty()) {
                return null
            }
            val stripped = input
                .replace("M", "", true)
                .replace("y", "", true)
                .replace("d", "", true)

            return if (stripped.isEmpty()) {
                null
            } else {
                stripped.trim()
            }
        }

        fun fromPattern(pattern: String?): DateFormatPattern? {

            if (pattern == null || pattern.isEmpty()) {
                return null
            }
            val separator = stripFormatChars(pattern) ?: return null
            // Only the first separator character is swapped. For example, "dd.MM.yyyy" strips to
            // "..", becomes "dd/MM/yyyy" and returns DD_MM_YYYY. The final comparison is
            // case-sensitive.
            return when (pattern.replace(separator.take(1), "/", true)) {
                MM_DD_YYYY.pattern -> MM_DD_YYYY
                DD_MM_YYYY.pattern -> DD_MM_YYYY
                YYYY_MM_DD.pattern -> YYYY_MM_DD
                else -> null
            }
        }
    }
}
