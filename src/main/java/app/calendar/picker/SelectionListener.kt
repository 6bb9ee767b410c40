/*
 * Callback for a toggled day, given its new selected state and the maxDays value.
 */
package app.calendar.picker

import org.joda.time.DateTime

interface SelectionListener {
    fun onDayToggled(date: DateTime, selected: Boolean, maxDays: Int)
}
