/*
 * Contract for a day cell that can be recolored for a date and given an interaction callback.
 */
package app.calendar.picker

import org.joda.time.DateTime

interface DayView {
    fun highlightDay(date: DateTime, bg: Int, fg: Int)
    fun setInteraction(i: DayViewInteraction)
}
