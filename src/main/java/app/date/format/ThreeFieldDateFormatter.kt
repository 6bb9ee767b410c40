/*
 * Parses a date string with a caller-given pattern in the US locale, then renders it through three
 * base-class formats, pairing each result with its label; any failure yields an empty list.
 */
package app.date.format

import http.request.logError
import ui.styleable.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThreeFieldDateFormatter : DateFormatter<ThreeFieldDateFormatter.Params, List<Pair<String, String>>>() {
    /**
     * All three labels must be set before format runs; reading an unset one throws, and the catch
     * returns an empty list.
     */
    private lateinit var firstLabel: String
    private lateinit var secondLabel: String
    private lateinit var thirdLabel: String

    /**
     * @param params date to format and the format to parse it with
     */
    @Suppress("SwallowedException")
    override fun format(params: Params): List<Pair<String, String>> {
        return try {
            // A null pattern makes this constructor throw, which also ends in the catch and an
            // empty list.
            val dateObj: Date = SimpleDateFormat(params.dateFormat, Locale.US)
                .parse(params.date) ?: run {
                Logger.log(ThreeFieldDateFormatter::class.java.simpleName, "Can't parse date!")
                return emptyList()
            }
            listOf(
                firstLabel to firstFormat(params.dateFormat).format(dateObj),
                secondLabel to secondFormat(params.dateFormat).format(dateObj),
                thirdLabel to thirdFormat(params.dateFormat).format(dateObj)
            )
        } catch (e: Exception) {
            logError(e)
            emptyList()
        }
    }

    data class Params(val date: String, val dateFormat: String?)
}
