package us.cylevik.client

import us.cylevik.client.data.ClientObject
import org.joda.time.b_2
import java.util.Date

open class DateRange(
    var startDate: b_2?,
    var endDate: b_2?
) : ClientObject() {

    constructor(start: Date?, end: Date?) : this(startDate = b_2(start), endDate = b_2(end))

    /**
     * Is 0f when either end is null. Otherwise the difference is divided by 86,400,000
     * (24*60*60*1000), so 129,600,000 gives 1.5f.
     */
    val numDays get() = if(startDate == null || endDate == null) 0f else {
        val s = startDate!!.s()
        val e = endDate!!.s()
        val millisPerSecond = 1000
        val millisPerMin = 60 * millisPerSecond
        val millisPerHour = 60 * millisPerMin
        val millisPerDay = 24 * millisPerHour

        (e - s).toFloat() / millisPerDay.toFloat()
    }

    /**
     * Compares s() values, so distinct instances with matching values are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is DateRange -> startDate?.s() == other.startDate?.s()
                && endDate?.s() == other.endDate?.s()
        else -> false
    }

    override fun hashCode(): Int = (31 * startDate.hashCode()) + endDate.hashCode()
}
