/*
 * Adds an internally set count to a date range; equality ignores the count.
 */
package us.cylevik.client.data

import us.cylevik.client.DateRange
import org.joda.time.DateTime

class CountByDateRange(start: DateTime?, end: DateTime?) : DateRange(start, end) {
    var count: Int = 0
        private set
}
