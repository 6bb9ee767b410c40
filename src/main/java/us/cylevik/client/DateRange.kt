/*
 * Represents a start and end instant, either of which may be null, built from Joda DateTime or
 * java.util.Date. It gives a fractional day count and equality based on the millisecond
 * timestamps.
 */
package us.cylevik.client

import us.cylevik.client.data.ClientObject
import org.joda.time.DateTime
import java.util.Date

open class DateRange(
    var startDate: DateTime?,
    var endDate: DateTime?
) : ClientObject() {

    /**
     * Null Dates stay null instead of failing the conversion.
     */
    constructor(start: Date?, end: Date?) : this(startDate = start?.let { DateTime(it) }, endDate = end?.let { DateTime(it) })

    /**
     * Yields 0 when either end is missing. Otherwise it divides the millisecond difference by
     * 86,400,000, so a 36-hour span gives 1.5 and an end before the start gives a negative value.
     */
    val numDays get() = if(startDate == null || endDate == null) 0f else {
        val s = startDate!!.millis
        val e = endDate!!.millis
        val millisPerSecond = 1000
        val millisPerMin = 60 * millisPerSecond
        val millisPerHour = 60 * millisPerMin
        val millisPerDay = 24 * millisPerHour

        (e - s).toFloat() / millisPerDay.toFloat()
    }

    /**
     * Compares the millis of both ends, so distinct instances with matching values are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is DateRange -> startDate?.millis == other.startDate?.millis
                && endDate?.millis == other.endDate?.millis
        else -> false
    }

    /**
     * Matches equals by hashing only the two millis values, and a null end contributes 0.
     */
    override fun hashCode(): Int = (31 * startDate?.millis.hashCode()) + endDate?.millis.hashCode()
}
