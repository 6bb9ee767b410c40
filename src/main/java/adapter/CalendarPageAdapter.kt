package adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.calendar.picker.DayClickListener
import app.calendar2.CalendarSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import us.cylevik.common.calendar.view.CalendarGridView

/**
 * One page per month, counted from the settings' today (the first displayable month). Each page is
 * a grid of six weeks tagged with its position, so the calendar can find and refresh it.
 */
class CalendarPageAdapter(private val props: CalendarSettings) : PagerAdapter() {

    private var pageCount = 0

    /** 1 is Monday, 7 is Sunday. */
    private var firstDayOfWeek = DateTimeConstants.MONDAY

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setFirstDayOfWeek(day: Int) {
        firstDayOfWeek = day
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // Every page is rebuilt on notifyDataSetChanged, as months and the first weekday may change.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val month = (props.today ?: DateTime().withTimeAtStartOfDay()).withDayOfMonth(1).plusMonths(position)
        val grid = CalendarGridView(container.context).apply {
            numColumns = 7
            tag = position
            adapter = CalendarDayAdapter(container.context, props, month, daysOfPage(month))
            onItemClickListener = DayClickListener(props)
        }
        container.addView(grid)
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun daysOfPage(month: DateTime): List<DateTime> {
        val offset = (month.dayOfWeek - firstDayOfWeek + 7) % 7
        val start = month.minusDays(offset)
        return List(DAYS_PER_PAGE) { start.plusDays(it) }
    }

    companion object {
        private const val DAYS_PER_PAGE = 42
    }
}
