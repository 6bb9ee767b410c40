/*
 * Handles taps on calendar day cells: it reads the tapped DateTime from the adapter, lets
 * CalendarSettings decide whether the tap counts, restyles the day label, then toggles the day's
 * selection and reports the new state to monthStyle.
 */
package app.calendar.picker

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.calendar2.CalendarSettings
import app.calendar2.CalendarStyler
import app.resources.ViewIds
import org.joda.time.DateTime

class DayClickListener(private val props: CalendarSettings): AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val date = parent.getItemAtPosition(position) as DateTime
        val today = DateTime().withTimeAtStartOfDay()
        // Since && binds before ||, this returns for past days while enabled, or for any day where
        // isDayDisabled is false.
        if (date.isBefore(today) && props.enabled || !props.isDayDisabled(date)) {
            return
        }
        val alreadySelected = props.containsSelectedDay(date)
        val dayLabel = view.findViewById<TextView>(ViewIds.dayLabel)!!
        if (props.hasDayConfig(date)) {
            // handle interactions with the day, if there's a config
            val config = props.getDayConfig(date)
            if (config == null || config.ignoreClicks) {
                return
            }
            // Colors follow the pre-toggle state, so an unselected day (alreadySelected false)
            // gets backgroundSelected and textColorSelected.
            val bg = if (alreadySelected) config.backgroundDefault else config.backgroundSelected
            val fg = if (alreadySelected) config.textColorDefault else config.textColorSelected
            CalendarStyler.instance.applyStyle(dayLabel, fg, bg)
        } else if (props.selectable) {
            return
        } else if (alreadySelected) {
            CalendarStyler.instance.styleDay(date, today, dayLabel, props)
        } else {
            CalendarStyler.instance.clearStyle(dayLabel, props)
        }
        // Toggling runs after styling, so monthStyle receives the new state, !alreadySelected.
        applySelection(date, alreadySelected)
        val style = props.monthStyle
        style?.onDayToggled(date, !alreadySelected, props.maxDays)
    }

    /**
     * Here selected means currently selected, so true removes the day and false adds it.
     */
    private fun applySelection(date: DateTime, selected: Boolean) {
        if (selected) {
            props.removeSelectedDay(date)
        } else {
            props.addSelectedDay(date)
        }
    }
}
