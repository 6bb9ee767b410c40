/*
 * Adds a trips list to a date range; nothing here assigns it, so it starts null.
 */
package us.cylevik.client.data

import org.joda.time.DateTime
import us.cylevik.client.DateRange

class TripsByDateRange : DateRange {
    constructor(startDate: DateTime?, endDate: DateTime?) : super(startDate, endDate)

    var trips: List<Trip>? = null
        private set
}
