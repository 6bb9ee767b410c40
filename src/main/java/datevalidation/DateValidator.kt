/*
 * Checks a date string against a SimpleDateFormat pattern and optional millisecond bounds. isValid
 * parses the trimmed text strictly, loads the result into the shared calendar, calls
 * ensureTimeIsZeroed and then compares it with the bounds.
 */
package datevalidation

import app.calendar.ensureTimeIsZeroed
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import validation.ValidationRule2

class DateValidator(
    private val pattern: String,
    private val daysVisible: Boolean,
    private val inclusive: Boolean,
    private val minDate: Long?,
    private val maxDate: Long?
) : ValidationRule2 {

    private val errorKey: String =
        "EXPIRATION_DATE_VALIDATION_ERROR"

    override fun isValid(content: String): Boolean {
        if (content.trim().isEmpty()) return false

        return try {
            // A null bound is skipped, and inclusive decides whether a value equal to a bound
            // passes.
            getFormatter().parse(content.trim())?.let { date ->
                calendar.timeInMillis = date.time
                // With pattern MM/yyyy, "02/2024" parses as 1 February 2024 and is moved here to
                // the 29th, so the whole month counts.
                if (!daysVisible) {
                    // ensure that the day of the month is the last day if not provided
                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                }

                calendar.ensureTimeIsZeroed()
            } != null && ((minDate == null ||
                if (inclusive) calendar.timeInMillis >= minDate
                else calendar.timeInMillis > minDate
            )) && ((maxDate == null ||
                    if (inclusive) calendar.timeInMillis <= maxDate
                    else calendar.timeInMillis < maxDate
                    ))
        } catch (e: ParseException) {
            false
        }
    }

    private val formatter = lazy {
        SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
    }

    private fun getFormatter() = formatter.value

    /**
     * One instance serves every isValid call and keeps the last parsed value between calls.
     */
    private val calendar = Calendar.getInstance()

    override fun getErrorKey(): String = errorKey

    companion object
}
