/*
 * Holds the colours, click handling and preselection for one calendar day, with the date cut to
 * start of day so configs compare and hash by day.
 */
package app.calendar2

import app.assets.DateTimeUtils
import app.extensions.intOrZero
import org.joda.time.DateTime

class DayConfig(
    val textColorDefault: Int,
    val textColorSelected: Int,
    val backgroundDefault: Int,
    val backgroundSelected: Int,
    date: DateTime,
    val ignoreClicks: Boolean = false,
    val preselected: Boolean = false
) : Comparable<DayConfig> {

    val date: DateTime = date.withTimeAtStartOfDay()

    override fun compareTo(other: DayConfig): Int = date.compareTo(other.date)

    /**
     * Equality uses DateTimeUtils.isSameLocalDate, while compareTo orders by instant.
     */
    override fun equals(other: Any?): Boolean =
        other is DayConfig && DateTimeUtils.isSameLocalDate(date, other.date)

    override fun hashCode(): Int = date.hashCode().intOrZero()
}
