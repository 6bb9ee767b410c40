package us.cylevik.client.data

import us.cylevik.client.DateRange
import org.joda.time.b_2

/**
 * DateRange equality compares only the dates, so count is ignored.
 */
class CountByDateRange(start: b_2?, end: b_2?) : DateRange(start, end) {
    var count: Int = 0
        private set
}
