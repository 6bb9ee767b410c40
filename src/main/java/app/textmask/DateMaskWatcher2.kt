/*
 * Masks free-typed digits into a day, month and year string joined by "/", in the order of the
 * selected DateFormatPattern. beforeTextChanged records whether the edit deletes and whether it
 * removed a separator. onTextChanged splits the digits into components, checks each one, rebuilds
 * the masked string and stores it in previousText. afterTextChanged, in INPUT mode, writes
 * previousText back into the field when the two differ. The callbacks must run in the usual
 * TextWatcher order, because each one reads state the one before it wrote.
 */
package app.textmask

import android.text.Editable
import android.widget.EditText
import datepicker.DateFormatPattern
import datepicker.DatePickerMode
import java.util.regex.Pattern
import lx.EditableUtils
import lx.digitsOnly

/**
 * Text watcher that masks date input as DD/MM/YYYY, MM/DD/YYYY or YYYY/MM/DD.
 */
class DateMaskWatcher2(private val editText: EditText?) : MaskedTextWatcher() {
  /**
   * The getter derives the placeholder from the current format. The setter ignores any value that
   * lookup cannot match, so the previous format stays in effect.
   */
  override var mask: String
    get() = dateFormat.toPlaceholderPattern()
    set(value) {
      val newDateFormat = DateFormatPattern.lookup.find(value)
      if (newDateFormat != null) {
        dateFormat = newDateFormat
      }
    }

  /**
   * Set in beforeTextChanged and read by the validators. When a component is invalid, this flag
   * decides between restoring the last accepted value (typing) and moving the cursor (deleting).
   */
  private var deleting: Boolean = false
  private var separatorDeleted: Boolean = false
  private var dateFormat: DateFormatPattern = DateFormatPattern.MM_DD_YYYY
  private var inputMode: DatePickerMode = DatePickerMode.INPUT
  private val separator = "/"
  /**
   * Holds the masked output of the last onTextChanged call. afterTextChanged writes it back, and
   * the cursor helpers measure against it before it is replaced.
   */
  private var previousText = ""
  private var pendingText: CharSequence = ""

  /**
   * These hold the last accepted day, month and year. An invalid keystroke is replaced by them;
   * for example, typing "3" and then "2" as a day gives "32", which fails, so the day stays "3".
   */
  private var lastDay = ""
  private var lastMonth = ""
  private var lastYear = ""

  override fun setMode(mode: DatePickerMode) {
    inputMode = mode
  }

  /**
   * Only INPUT mode rewrites the field. In any other mode the computed mask is kept in
   * previousText but never shown.
   */
  override fun afterTextChanged(editable: Editable?) {
    if (inputMode == DatePickerMode.INPUT && editable != null && editable.toString() != previousText) {
      EditableUtils.replaceText(editable, 0, editable.length, previousText)
    }
  }

  /**
   * An edit counts as a deletion when fewer characters come in than go out; a backspace has count
   * 1 and after 0. For "12/05" with start 2, the removed text is "/", and 2+1 is not 5, so
   * separatorDeleted is true. Deleting the trailing "/" of "12/" reaches the end of the text, so
   * it stays false.
   */
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    deleting = after < count
    if (deleting) {
      if (text != null) {
        val removed = text.subSequence(start + after, start + count).toString()
        if (removed != null) {
          separatorDeleted = removed.contains(separator) && start + count != text.length
          var modifiedText = text
          if (separatorDeleted) {
            // When the deletion removed the whole text, the pending text becomes empty instead of
            // going through the replacement.
            if (text.toString() == removed) {
              modifiedText = ""
            } else {
              modifiedText = removed.replace(separator, "").toRegex().replace(text, "")
            }
          }
          pendingText = modifiedText
        }
      }
    } else {
      // Insertions never count as separator deletions, so a flag left over from an earlier delete
      // is cleared here.
      pendingText = text ?: ""
      separatorDeleted = false
    }
  }

  override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    // When a separator was deleted, the text prepared in beforeTextChanged is used for the
    // emptiness check instead of the field's new content.
    val cleanedText = if (separatorDeleted) pendingText else text
    var currentText = ""

    if (cleanedText.isEmpty() && previousText.isEmpty()) {
      lastDay = ""
      lastMonth = ""
      lastYear = ""
    } else if (cleanedText.isEmpty()) {
      lastDay = ""
      lastMonth = ""
      lastYear = ""
    } else {
      // The formatter is chosen by dateFormat. Any other pattern yields an empty mask.
      currentText = when (dateFormat) {
        DateFormatPattern.MM_DD_YYYY -> formatMonthFirst(text)
        DateFormatPattern.DD_MM_YYYY -> formatDayFirst(text)
        DateFormatPattern.YYYY_MM_DD -> formatYearFirst(text)
        else -> {
          lastMonth = ""
          lastYear = ""
          ""
        }
      }
    }

    // This is updated even when the result is empty, so an emptied field is written back as "" in
    // afterTextChanged.
    previousText = currentText
  }

  private fun formatDayFirst(str: CharSequence): String {
    val dateComponents = splitComponents(str.toString())
    val day: String = validateDay(dateComponents.day)

    if (dateComponents.hasDay && !dateComponents.hasMonth && !dateComponents.hasYear) {
      lastMonth = ""
      lastYear = ""
      // A lone day gets a separator only when it cannot grow into a longer day. "3" may become 30
      // or 31 and is left open. "4" fails the pattern, is padded to "04" and becomes "04/".
      return if (deleting || day == "3" || day == "2" || day == "1" || day == "0") day else "$day$separator"
    }

    val month: String = validateMonth(dateComponents.month)
    val year: String = validateYear(dateComponents.year)
    var result = day.ifEmpty { "" }
    if (month.isNotEmpty()) {
      result += "$separator$month"
    }
    if (year.isNotEmpty()) {
      result += "$separator$year"
    }
    return result
  }

  private fun formatMonthFirst(str: CharSequence): String {
    val dateComponents = splitComponents(str.toString())
    val month: String = validateMonth(dateComponents.month)

    if (dateComponents.hasMonth && !dateComponents.hasDay && !dateComponents.hasYear) {
      lastDay = ""
      lastYear = ""
      // Only "1" and "0" can begin a two-digit month. "5" fails the pattern, is padded to "05" and
      // is closed as "05/".
      return if (deleting || month == "1" || month == "0") month else "$month$separator"
    }

    val day: String = validateDay(dateComponents.day)
    val year: String = validateYear(dateComponents.year)
    var result = month.ifEmpty { "" }
    if (day.isNotEmpty()) {
      result += "$separator$day"
    }
    if (year.isNotEmpty()) {
      result += "$separator$year"
    }
    return result
  }

  private fun formatYearFirst(str: CharSequence): String {
    val dateComponents = splitComponents(str.toString())
    val year: String = validateYear(dateComponents.year)

    if (dateComponents.hasYear && !dateComponents.hasMonth && !dateComponents.hasDay) {
      lastMonth = ""
      lastDay = ""
      // For the year-first format, the separator is appended only once the year reaches the
      // format's full year length.
      return if (deleting || year.length < dateFormat.yearLength) year else "$year$separator"
    }

    val month: String = validateMonth(dateComponents.month)
    val day: String = validateDay(dateComponents.day)
    var result = year.ifEmpty { "" }
    if (month.isNotEmpty()) {
      result += "$separator$month"
    }
    if (day.isNotEmpty()) {
      result += "$separator$day"
    }
    return result
  }

  private class YearValidator {
    companion object {
      /**
       * Accepts every prefix of 19xx and 20xx years so partial typing passes; "18" fails.
       */
      private val yearPattern: Pattern = Pattern.compile("^((1|19|19\\d|19\\d\\d)|(2|20|20\\d|20\\d\\d))$")

      fun isValidYear(year: String): Boolean {
        return yearPattern.matcher(year).matches()
      }
    }
  }

  private class MonthValidator {
    companion object {
      /**
       * A single "1" or "0" is accepted as the start of a month, along with the full values 01 to
       * 12.
       */
      private val monthPattern: Pattern = Pattern.compile("^([10]|0[1-9]|1[012])$")

      fun isValidMonth(month: String): Boolean {
        return monthPattern.matcher(month).matches()
      }

      /**
       * Returns null when the value does not parse or is out of range. For example, "13" gives
       * null, so validateMonth falls back to lastMonth.
       */
      fun padMonth(month: String): String? {
        return try {
          val parsed = Integer.parseInt(month)
          if (parsed in 1..12) "%02d".format(parsed) else null
        } catch (e: Exception) {
          null
        }
      }
    }
  }

  private class DayValidator {
    companion object {
      private val dayPattern: Pattern = Pattern.compile("^([0123]|0[1-9]|1\\d|2\\d|3[01])$")

      fun isValidDay(day: String): Boolean {
        return dayPattern.matcher(day).matches()
      }

      /**
       * Returns the number zero-padded to two digits when it lies in the accepted range. Otherwise
       * it returns null, and the caller uses lastDay.
       */
      fun padDay(day: String): String? {
        return try {
          val parsed = Integer.parseInt(day)
          if (parsed in 1 until 31) "%02d".format(parsed) else null
        } catch (e: Exception) {
          null
        }
      }
    }
  }

  /**
   * There are four outcomes. Empty input clears lastDay and gives "". A valid day is remembered
   * and returned. An invalid day while typing is padded or replaced by lastDay. An invalid day
   * while deleting moves the cursor and gives "".
   */
  private fun validateDay(day: String): String {
    val isValid = DayValidator.isValidDay(day)
    if (day.isEmpty()) {
      lastDay = ""
    } else if (isValid) {
      lastDay = day
      return day
    } else if (!deleting) {
      val padded = DayValidator.padDay(day)
      return padded ?: lastDay
    } else {
      placeCursorForDay()
    }
    return ""
  }

  private fun validateMonth(month: String): String {
    val isValid = MonthValidator.isValidMonth(month)
    if (month.isEmpty()) {
      lastMonth = ""
    } else if (isValid) {
      lastMonth = month
      return month
    } else if (!deleting) {
      val padded: String? = MonthValidator.padMonth(month)
      return padded ?: lastMonth
    } else {
      placeCursorForMonth()
    }
    return ""
  }

  /**
   * Unlike day and month, years are never padded. An invalid year while typing is replaced by
   * lastYear, so "1" followed by "8" stays "1".
   */
  private fun validateYear(year: String): String {
    val isValid = YearValidator.isValidYear(year)
    if (year.isEmpty()) {
      lastYear = ""
    } else if (isValid) {
      lastYear = year
      return year
    } else if (!deleting) {
      return lastYear
    } else {
      placeCursorForYear()
    }
    return ""
  }

  /**
   * The cursor goes to position 0 when the day is the first component. Otherwise it goes one
   * before the end of the previous masked text.
   */
  private fun placeCursorForDay() {
    when (dateFormat) {
      DateFormatPattern.MM_DD_YYYY, DateFormatPattern.YYYY_MM_DD -> {
        editText?.setSelection(if (previousText.isNotEmpty()) previousText.length - 1 else 0)
      }
      DateFormatPattern.DD_MM_YYYY -> editText?.setSelection(0)
    }
  }

  private fun placeCursorForMonth() {
    when (dateFormat) {
      DateFormatPattern.MM_DD_YYYY -> editText?.setSelection(0)
      DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD -> {
        editText?.setSelection(if (previousText.isNotEmpty()) previousText.length - 1 else 0)
      }
    }
  }

  private fun placeCursorForYear() {
    when (dateFormat) {
      DateFormatPattern.YYYY_MM_DD -> editText?.setSelection(0)
      DateFormatPattern.MM_DD_YYYY, DateFormatPattern.DD_MM_YYYY -> {
        editText?.setSelection(if (previousText.isNotEmpty()) previousText.length - 1 else 0)
      }
    }
  }

  /**
   * Non-digits are stripped first. Each component then takes up to its length from the front, and
   * that chunk is removed before the next one is taken. Short input therefore leaves later
   * components empty; for instance, "1205" with lengths 2, 2 and 4 leaves the year "".
   */
  private fun splitComponents(value: String): DateComponentsString {
    val dateInTokens = DateComponentsString("", "", "")
    val digitsOnly = value.digitsOnly()

    when (dateFormat) {
      DateFormatPattern.MM_DD_YYYY -> {
        dateInTokens.month = digitsOnly.take(dateFormat.dayLength)
        val remainingAfterMonth = digitsOnly.removePrefix(dateInTokens.month)
        dateInTokens.day = remainingAfterMonth.take(dateFormat.monthLength)
        val remainingAfterDay = remainingAfterMonth.removePrefix(dateInTokens.day)
        dateInTokens.year = remainingAfterDay.take(dateFormat.yearLength)
      }
      DateFormatPattern.YYYY_MM_DD -> {
        dateInTokens.year = digitsOnly.take(dateFormat.yearLength)
        val remainingAfterYear = digitsOnly.removePrefix(dateInTokens.year)
        dateInTokens.month = remainingAfterYear.take(dateFormat.dayLength)
        val remainingAfterMonth = remainingAfterYear.removePrefix(dateInTokens.month)
        dateInTokens.day = remainingAfterMonth.take(dateFormat.monthLength)
      }
      DateFormatPattern.DD_MM_YYYY -> {
        dateInTokens.day = digitsOnly.take(dateFormat.monthLength)
        val remainingAfterDay = digitsOnly.removePrefix(dateInTokens.day)
        dateInTokens.month = remainingAfterDay.take(dateFormat.dayLength)
        val remainingAfterMonth = remainingAfterDay.removePrefix(dateInTokens.month)
        dateInTokens.year = remainingAfterMonth.take(dateFormat.yearLength)
      }
    }

    return dateInTokens
  }

  /**
   * The has flags let each formatter detect input that so far holds only its first component.
   */
  private data class DateComponentsString(var day: String, var month: String, var year: String) {
    val hasDay: Boolean get() = day.isNotEmpty()
    val hasMonth: Boolean get() = month.isNotEmpty()
    val hasYear: Boolean get() = year.isNotEmpty()
  }
}
