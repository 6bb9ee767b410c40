/*
 * Supplies one grid cell per date on a month page, labelled with its day of month. While
 * props.visible is true, dates outside the page's month are made invisible and unclickable.
 * Otherwise they stay shown and are recoloured after CalendarStyler styles them.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.calendar2.CalendarSettings
import app.calendar2.CalendarStyler
import app.resources.ViewIds
import com.teltanix.driver.R
import org.joda.time.DateTime

/**
 * The day cells of one month page. Items are the page's dates; days of the neighbouring months
 * are hidden when the settings say so.
 */
class CalendarDayAdapter(
    context: Context,
    private val props: CalendarSettings,
    private val month: DateTime,
    private val days: List<DateTime>,
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = days.size

    override fun getItem(position: Int): DateTime = days[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = isInMonth(days[position]) || !props.visible

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.calendar_day, parent, false)
        val label = view.findViewById<TextView>(ViewIds.dayLabel)!!
        val day = days[position]
        label.text = day.dayOfMonth.toString()
        val inMonth = isInMonth(day)
        // Always reset, since a recycled convertView may still be INVISIBLE. INVISIBLE keeps the
        // cell's space, so the columns do not shift.
        view.visibility = if (!inMonth && props.visible) View.INVISIBLE else View.VISIBLE
        CalendarStyler.instance.styleDay(day, DateTime().withTimeAtStartOfDay(), label, props)
        // Runs after styleDay, overriding its text colour.
        if (!inMonth) label.setTextColor(props.dayHeight)
        return view
    }

    /**
     * Month and year must both match, so January of another year is outside.
     */
    private fun isInMonth(day: DateTime) =
        day.monthOfYear == month.monthOfYear && day.year == month.year
}
