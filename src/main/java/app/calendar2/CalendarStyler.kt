package app.calendar2

import android.widget.TextView
import org.joda.time.DateTime

/**
 * Colours a calendar day cell. The settings carry the colours the calendar set: dayWidth the
 * disabled text, rowSpacing the default text, columnSpacing today's text, cornerRadius the selected
 * text, and textSize the marked background.
 */
class CalendarStyler private constructor() {

    fun applyStyle(label: TextView, textColor: Int, backgroundRes: Int) {
        label.setTextColor(textColor)
        label.setBackgroundResource(backgroundRes)
    }

    /** A day with a config takes its colours; otherwise selected, disabled, today or plain. */
    fun styleDay(date: DateTime, today: DateTime, label: TextView, props: CalendarSettings) {
        val selected = props.containsSelectedDay(date)
        val config = props.getDayConfig(date.withTimeAtStartOfDay())
        when {
            config != null -> applyStyle(
                label,
                if (selected) config.textColorSelected else config.textColorDefault,
                if (selected) config.backgroundSelected else config.backgroundDefault
            )
            selected -> applyStyle(label, props.cornerRadius, props.textSize)
            props.isDayDisabled(date) -> applyStyle(label, props.dayWidth, 0)
            date.isEqual(today) -> applyStyle(label, props.columnSpacing, props.textSize)
            else -> clearStyle(label, props)
        }
    }

    fun clearStyle(label: TextView, props: CalendarSettings) {
        applyStyle(label, props.rowSpacing, 0)
    }

    companion object {
        val instance = CalendarStyler()
    }
}
