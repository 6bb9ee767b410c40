/*
 * Holds a moment split into GMT calendar fields plus its millisecond timestamp, which alone drives
 * ordering.
 */
package app.time2

data class GmtDate(
        val seconds: Int,
        val minutes: Int,
        val hours: Int,
        val dayOfWeek: WeekDay,
        val dayOfMonth: Int,
        val dayOfYear: Int,
        val month: Month,
        val year: Int,
        val timestamp: Long
): Comparable<GmtDate> {
    /**
     * Dates with equal timestamps compare as 0, while the data class equals still checks every
     * field.
     */
    override fun compareTo(other: GmtDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    companion object {
        private val EPOCH = fromTimestamp(timestamp = 0L)
    }
}
