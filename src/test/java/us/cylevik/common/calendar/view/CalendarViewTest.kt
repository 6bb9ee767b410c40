/*
 * Builds a calendar view inside a live activity and gives it a date range and two selected times.
 * It checks the selected month, that the selected times collapse to one day at midnight, and the
 * layout of a month page.
 */
package us.cylevik.common.calendar.view

import android.app.Activity
import android.app.Application
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarViewTest {

    @Test
    fun showsTheMonthPagesAndKeepsTheSelectedDays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calendar = CalendarView(activity)
        activity.setContentView(calendar)

        calendar.setDateAndDisplayableMonths(DateTime(2024, 1, 15, 9, 0), DateTime(2024, 3, 3, 9, 0), 1)
        // Both times fall on February 10, so they reduce to a single selected day at midnight.
        calendar.addSelectedDates(listOf(DateTime(2024, 2, 10, 14, 30), DateTime(2024, 2, 10, 8, 0)))
        // Runs posted view work before the assertions read the calendar's state.
        ShadowLooper.idleMainLooper()

        // The selected month is reported as its first day at midnight.
        assertEquals(DateTime(2024, 2, 1, 0, 0), calendar.selectedMonth)
        assertEquals(listOf(DateTime(2024, 2, 10, 0, 0)), calendar.getSelectedDates())
        // February 2024 starts on a Thursday, so its Monday-first page opens on January 29.
        val page = calendar.findViewWithTag<CalendarGridView>(1)
        // 42 cells is six weeks of seven days.
        assertEquals(42, page.adapter.count)
        assertEquals(DateTime(2024, 1, 29, 0, 0), page.adapter.getItem(0))
    }
}
