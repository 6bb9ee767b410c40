/*
 * Month, day and year of a chosen date; -1 means the value is unset.
 */
package models

class SelectedDate(val selectedCalendarMonth: Int = -1, val selectedDay: Int = -1, val selectedYear: Int = -1)
