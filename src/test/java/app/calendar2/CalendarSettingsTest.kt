/*
 * Drives CalendarSettings through its enabled, disabled and selected day lists and its per-day
 * configs. Every lookup matches by calendar day, so times within the same day are treated as
 * equal.
 */
package app.calendar2

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CalendarSettingsTest {

    private val monday = DateTime(2024, 3, 4, 0, 0)

    @Test
    fun enabledDaysWinOverDisabledOnes() {
        val settings = CalendarSettings()
        settings.setEnabledDays(mutableListOf(monday))
        // Monday is in both lists, and the following assertions show that the enabled entry wins.
        settings.setDisabledDays(mutableListOf(monday, monday.plusDays(1)))

        assertFalse(settings.isDayDisabled(monday.plusHours(5)))
        assertTrue(settings.isDayDisabled(monday.plusDays(1)))
        // A day in neither list is allowed while the disabled list is non-empty.
        assertFalse(settings.isDayDisabled(monday.plusDays(2)))

        settings.setDisabledDays(mutableListOf())
        // Once the disabled list is empty, a day missing from the enabled list counts as disabled.
        assertTrue(settings.isDayDisabled(monday.plusDays(2)))
    }

    @Test
    fun selectsEachDayOnceAndKeysConfigsByDay() {
        val settings = CalendarSettings()
        settings.addSelectedDay(monday)
        // Adding the same day at a later hour does not add a second entry.
        settings.addSelectedDay(monday.plusHours(3))
        assertEquals(1, settings.selectedDays?.size)

        // Removing at a different hour still removes that day's entry.
        settings.removeSelectedDay(monday.plusHours(8))
        assertFalse(settings.containsSelectedDay(monday))

        // The fourth argument, 4, is the backgroundSelected value read back below. The config is
        // keyed by its date's day, whatever the hour.
        settings.putDayConfig(DayConfig(1, 2, 3, 4, monday.plusHours(9)))
        assertTrue(settings.hasDayConfig(monday))
        assertEquals(4, settings.getDayConfig(monday)?.backgroundSelected)
    }
}
