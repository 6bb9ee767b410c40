/*
 * Parses the date string the same way as the three-field formatter but yields two labelled
 * strings, rendered through the base class's second and third formats; any parse or format failure
 * returns an empty list.
 */
package app.date.format

import http.request.logError
import ui.styleable.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TwoFieldDateFormatter : DateFormatter<TwoFieldDateFormatter.Params, List<Pair<String, String>>>() {
    /**
     * Both labels must be set before format runs; an unset one throws and is caught as an empty
     * list.
     */
    private lateinit var firstLabel: String
    private lateinit var secondLabel: String

    /**
     * @param params date to format and the format to parse it with
     */
    @Suppress("SwallowedException")
    override fun format(params: Params): List<Pair<String, String>> {
        return try {
            val dateObj: Date = SimpleDateFormat(params.dateFormat, Locale.US)
                .parse(params.date) ?: run {
                Logger.log(TwoFieldDateFormatter::class.java.simpleName, "Can't parse date!")
                return emptyList()
            }
            listOf(
                firstLabel to secondFormat(params.dateFormat).format(dateObj),
                secondLabel to thirdFormat(params.dateFormat).format(dateObj)
            )
        } catch (e: Exception) {
            logError(e)
            emptyList()
        }
    }

    data class Params(val date: String, val dateFormat: String?)
}
