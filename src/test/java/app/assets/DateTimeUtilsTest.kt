/*
 * Pins the results of DateTimeUtils' pure helpers: day, week and month counts between two
 * DateTimes, minute differences between millisecond values, weekend and same-day checks, and
 * formatting in a named zone.
 */
package app.assets

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeUtilsTest {

    @Test
    fun countsDaysWeeksAndMonthsBetweenDates() {
        val start = DateTime(2024, 3, 4, 10, 0)
        val end = DateTime(2024, 3, 7, 9, 0)

        // The two dates are 71 hours apart. The flag false gives 3, true gives 4, and swapping the
        // dates gives -4.
        assertEquals(3, DateTimeUtils.daysBetween(start, end, false))
        assertEquals(4, DateTimeUtils.daysBetween(start, end, true))
        assertEquals(-4, DateTimeUtils.daysBetween(end, start, true))
        // Even a one-hour span counts as one day when the flag is true.
        assertEquals(1, DateTimeUtils.daysBetween(start, start.plusHours(1), true))
        // A null start returns -1 instead of throwing.
        assertEquals(-1, DateTimeUtils.daysBetween(null, end, false))
        assertEquals(2, DateTimeUtils.weeksBetween(start, start.plusWeeks(2), false))
        // The later date comes first here, yet the result is positive 3.
        assertEquals(3, DateTimeUtils.monthsBetween(start.plusMonths(3), start))
    }

    @Test
    fun roundsMinutesAndTellsWeekends() {
        // With both flags true, 59,600 ms counts as 1 minute and 59,400 ms as 0. The next line
        // pins that cut-off.
        assertEquals(1L, DateTimeUtils.minutesBetween(0L, 59_600L, true, true))
        assertEquals(0L, DateTimeUtils.minutesBetween(0L, 59_400L, true, true))
        // The end is before the start, so 90 seconds counts as -1 minute with both flags false.
        assertEquals(-1L, DateTimeUtils.minutesBetween(90_000L, 0L, false, false))
        // This date is a Saturday, and the next line's date is the Friday before it.
        assertTrue(DateTimeUtils.isWeekend(DateTime(2024, 3, 9, 12, 0)))
        assertFalse(DateTimeUtils.isWeekend(DateTime(2024, 3, 8, 12, 0)))
        assertTrue(DateTimeUtils.isSameLocalDate(DateTime(2024, 3, 8, 1, 0), DateTime(2024, 3, 8, 23, 0)))
        assertEquals("Mar 8", DateTimeUtils.formatDate(DateTime(2024, 3, 8, 12, 0), "UTC", "MMM d"))
    }
}
